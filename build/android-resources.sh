#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into
# target/classes, their resources are linked with the app's by aapt into target/app.apk (loaded by
# Robolectric) and the R classes into target/gen.
set -euo pipefail
FRAMEWORK_RES=$1
cd "$(dirname "$0")/.."
rm -rf target/aar-unpacked target/gen
mkdir -p target/aar-unpacked target/gen target/classes
res_args=() packages=()
for aar in target/aars/*.aar; do
  dir=target/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rejects the <id name="x"/> short form
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf target/aars
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK_RES" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/gen -F target/app.apk
