#!/usr/bin/env bash
# Build step that Maven runs in generate-sources: unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class paths, and runs Debian's aapt over the app's resources and theirs.
# It makes R for the app and for each AAR package with resources, and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
# Usage: android-prepare.sh <basedir> <target dir>
set -euo pipefail
base=$1
target=$2
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r" "$target/generated-sources/apt"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  dest=$target/classes
  case $name in androidx.test.*) dest=$target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_dirs[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" "${assets[@]}"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
# aapt also writes Manifest.java for the permissions the manifest declares: the committed one stands.
rm -f "$target/generated-sources/r/com/quatetix/mysystem/Manifest.java"
