#!/usr/bin/env bash
# Maven runs this in generate-sources: it unpacks each AAR's classes into target/classes, packs the
# app's and the AARs' resources and assets with Debian's aapt into target/res.apk, writes R for every
# package into target/r, and tells Robolectric where the apk is.
set -euo pipefail
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=com.zm.share
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $t/classes
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then
    # aapt v1 reads no <id name="x"/> in values files.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$d/res")
  fi
done
# AARs that only the tests use (androidx.test's) go onto the test classpath.
for a in $t/test-aars/*.aar; do
  [ -f $t/aars/${a##*/} ] || { unzip -qo "$a" classes.jar -d $t/aar/test && unzip -qo $t/aar/test/classes.jar -d $t/test-classes; }
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  --extra-packages "$pkgs" -J $t/r -F $t/res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.br.lelehaow\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/res.apk" > $t/test-classes/com/android/tools/test_config.properties
