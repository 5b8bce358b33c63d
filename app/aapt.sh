#!/bin/bash
# Runs Debian's aapt once over every part's res folder (one id space for the one program):
# makes R for each R package the code imports and the resource apk Robolectric reads.
# Usage: aapt.sh TARGET_DIR
set -e
cd "$(dirname "$0")/.."
out=$1
# each aar: its classes.jar (unzipped into the class path; monitor's kept for the tests) and its res
for a in "$out"/aars/*.aar; do
  n=$(basename "$a" .aar); mkdir -p "$out/aar/$n"; (cd "$out/aar/$n" && jar xf "$a")
done
args=()
for d in 00*/src/main/res "$out"/aar/*/res; do [ -d "$d" ] && args+=(-S "$d"); done
assets=()
for d in 00*/src/main/assets; do [ -d "$d" ] && assets+=(-A "$d"); done
extra=$(tr '\n' ':' < app/r-packages.txt)
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "${extra%:}" \
  -J "$out/generated-sources/r" -M 001_com/src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$out/resources.ap_" "$PWD/001_com/src/main/AndroidManifest.xml" \
  > "$out/test-classes/com/android/tools/test_config.properties"
