#!/usr/bin/env bash
# Runs the app: the backend stand-in (stubs/backend) serving DATA-FOLDER on 443/80, then the app under
# Robolectric (stubs/device) driven by SCRIPT, one command a line (no SCRIPT or "-": standard input).
# Usage: ./run.sh DATA-FOLDER [SCRIPT]    e.g. ./run.sh stubs/backend/sample-data
# Out (target/run): the screenshots, log.txt (the app's log), requests.jsonl (what the backend got).
# Binding ports 443 and 80 needs root (or CAP_NET_BIND_SERVICE).
set -euo pipefail
cd "$(dirname "$0")"
if [ $# -lt 1 ] || [ ! -d "$1" ]; then
  sed -n '2,6p' "$0" | cut -c3- >&2
  exit 2
fi
DATA=$(realpath "$1")
SCRIPT=${2:--}
[ "$SCRIPT" = - ] || SCRIPT=$(realpath "$SCRIPT")
OUT=target/run

# Build when a source is newer than the last build; then the test class path, once per pom.
STAMP=target/test-classes/stub/device/DeviceSession.class
if [ ! -f "$STAMP" ] || [ -n "$(find src stubs pom.xml -newer "$STAMP" -print -quit)" ]; then
  mvn -q -o test-compile || mvn -q test-compile
fi
if [ ! target/classpath.txt -nt pom.xml ]; then
  mvn -q -o dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt \
    || mvn -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
fi
CP=target/test-classes:target/classes:$(cat target/classpath.txt)
REPO=${MAVEN_REPO:-$HOME/.m2/repository} # Robolectric finds android-all there

rm -rf "$OUT" && mkdir -p "$OUT"
java -cp "$CP" -Dstub.keystore=target/stub-certs/backend.p12 stub.backend.BackendStub "$DATA" "$OUT" > "$OUT/backend.txt" 2>&1 &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null || true' EXIT
for _ in $(seq 100); do
  grep -qs '^backend ready' "$OUT/backend.txt" && break
  kill -0 $BACKEND 2>/dev/null || { cat "$OUT/backend.txt" >&2; exit 1; }
  sleep 0.2
done

java -cp "$CP" \
  -Djdk.net.hosts.file=stubs/backend/hosts \
  -Djavax.net.ssl.trustStore=target/stub-certs/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -Djavax.net.ssl.trustStoreType=PKCS12 \
  -Dmaven.repo.local="$REPO" -Drobolectric.usePreinstrumentedJars=false \
  -Ddevice.out="$OUT" stub.device.DeviceSession "$SCRIPT"
