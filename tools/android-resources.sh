#!/bin/bash
# Unpacks the AAR libraries that Maven copied to target/aars, puts their classes into target/classes,
# and runs aapt over the app's resources and theirs: R.java for every package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target; rm -rf $out/aar $out/generated-sources/r; mkdir -p $out/aar $out/classes $out/generated-sources/r
# the packages besides the manifest's whose code reads R
res=(-S src/main/res); pkgs=(com.aldedor.library.common com.aldedor.library.store com.cysafen.cbp.library com.cysafen.cbp.boot.context.work.manager app.payment payment com.tapadoo.alerter)
for f in $out/aars/*.aar; do
  d=$out/aar/$(basename "$f" .aar); mkdir -p "$d"; (cd "$d" && jar xf "../../aars/$(basename "$f")")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd $out/classes && jar xf "../aar/$(basename "$d")/${j#$d/}"); done
  if [ -d "$d/res" ]; then
    # aapt 1 reads neither <id> tags nor a format given to an android: attribute, which aapt2 allows
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[a-z|]*" name="(android:[A-Za-z]*)"/<attr name="\1"/g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
# Kotlin finds the top-level functions of the AARs (viewModelScope, lifecycleScope, ...) through their .kotlin_module files
find $out/classes/META-INF -type f ! -name '*.kotlin_module' -delete
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r -F $out/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# Robolectric reads the resources and manifest from this file on the test class path, as Android's own build writes it
mkdir -p $out/test-classes/com/android/tools
cat > $out/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
EOT
