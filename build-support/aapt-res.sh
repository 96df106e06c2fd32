#!/usr/bin/env bash
# Merges the app's res/ with the AARs' res/ through Debian's aapt (v1), writes the resource package that
# Robolectric reads and R classes for the library packages. The app's own R is the tree's R.java:
# res/values/public.xml pins its numbers, and aapt's R for the app package is dropped.
# usage: aapt-res.sh <aar-dir> <framework-res.apk> <src/main> <out-java-dir> <out-ap_>
set -euo pipefail
AAR_DIR=$1 FW=$2 MAIN=$3 OUT_JAVA=$4 OUT_AP=$5
WORK=$(dirname "$OUT_AP")/aapt-work
rm -rf "$WORK" "$OUT_JAVA"; mkdir -p "$WORK/res" "$OUT_JAVA"
S=(); PKGS=()
[ -d "$MAIN/res" ] && S+=(-S "$MAIN/res")
for d in "$AAR_DIR"/*/; do
  n=$(basename "$d")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && PKGS+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$WORK/res/$n"
    S+=(-S "$WORK/res/$n")
  fi
done
# aapt v1 does not know the <id name=".."/> shorthand of newer AAR values.xml
grep -rl '<id name=' "$WORK/res" | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
A=(); [ -d "$MAIN/assets" ] && A=(-A "$MAIN/assets")
aapt package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" -I "$FW" "${S[@]}" "${A[@]}" \
  --extra-packages "$EXTRA" -J "$OUT_JAVA" -F "$OUT_AP"
rm -rf "$OUT_JAVA/com/daldeto/GlooTV1"
