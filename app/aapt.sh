#!/bin/bash
# Runs Debian's aapt once over every part's res folder (one id space for the one program):
# makes R for each R package the code imports and the resource apk Robolectric reads.
# Usage: aapt.sh TARGET_DIR
set -e
cd "$(dirname "$0")/.."
out=$1
# React Native 0.55.4 is served by npm only: its aar sits inside the package
rn="$out/aars/react-native.aar"
if [ ! -f "$rn" ]; then
  (cd "$out" && npm pack -q react-native@0.55.4 >/dev/null && tar xzf react-native-0.55.4.tgz \
    package/android/com/facebook/react/react-native/0.55.4/react-native-0.55.4.aar)
  mv "$out/package/android/com/facebook/react/react-native/0.55.4/react-native-0.55.4.aar" "$rn"
  rm -rf "$out/package" "$out/react-native-0.55.4.tgz"
fi
# each aar: its classes.jar (unzipped into the class path; monitor's kept for the tests), its res,
# and its R package (the manifest's package) when it has resources
libs=()
mkdir -p "$out/classes"
for a in "$out"/aars/*.aar; do
  n=$(basename "$a" .aar); mkdir -p "$out/aar/$n"; (cd "$out/aar/$n" && jar xf "$a")
  [ "$n" = monitor ] && continue
  (cd "$out/classes" && jar xf "../aar/$n/classes.jar" && rm -rf META-INF)
  [ -s "$out/aar/$n/R.txt" ] && libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/aar/$n/AndroidManifest.xml" | head -1)")
done
args=()
# androidx.core (for DFU) repeats support-compat's resources under the same names: support-compat's serve both
for d in 00*/src/main/res "$out"/aar/*/res; do [ -d "$d" ] && [ "$d" != "$out/aar/androidx.core.core/res" ] && args+=(-S "$d"); done
assets=()
for d in 00*/src/main/assets; do [ -d "$d" ] && assets+=(-A "$d"); done
extra=$( (cat app/r-packages.txt; printf '%s\n' "${libs[@]}") | tr '\n' ':')
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "${extra%:}" \
  -J "$out/generated-sources/r" -M 001_com/src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$out/resources.ap_" "$PWD/001_com/src/main/AndroidManifest.xml" \
  > "$out/test-classes/com/android/tools/test_config.properties"
