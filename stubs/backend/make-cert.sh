#!/usr/bin/env bash
# Makes the backend stand-in's TLS key (backend.p12) and the trust store the app's JVM uses
# (truststore.p12), both PKCS12 with password "changeit". The certificate names every host in
# stubs/backend/hosts. Usage: make-cert.sh OUT-DIR (does nothing when both files are newer than hosts).
set -euo pipefail
HOSTS="$(dirname "$0")/hosts"
OUT=$1
if [ "$OUT/truststore.p12" -nt "$HOSTS" ] && [ -f "$OUT/backend.p12" ]; then exit 0; fi
mkdir -p "$OUT"
rm -f "$OUT/backend.p12" "$OUT/truststore.p12" "$OUT/backend.cer"
SAN=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) print "DNS:" $i }' "$HOSTS" | sort -u | paste -sd, -)
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" \
  -ext "SAN=DNS:*.example,$SAN" -storetype PKCS12 -keystore "$OUT/backend.p12" -storepass changeit -noprompt
keytool -exportcert -alias backend -keystore "$OUT/backend.p12" -storepass changeit -file "$OUT/backend.cer"
keytool -importcert -alias backend -file "$OUT/backend.cer" -storetype PKCS12 -keystore "$OUT/truststore.p12" \
  -storepass changeit -noprompt
