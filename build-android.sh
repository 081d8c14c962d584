#!/bin/bash
# Unpacks the AARs Maven copied to target/aar: their classes go to target/classes,
# their resources are linked with ours by aapt into R.java and target/resources.ap_.
set -e
T=target; rm -rf $T/aar-x; mkdir -p $T/aar-x $T/classes $T/generated-sources/r
S=""; P=""
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename $a .aar); mkdir -p $d; (cd $d && unzip -q -o ../../../$a)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../../$d/classes.jar -x 'META-INF/*')
  for j in $d/libs/*.jar; do [ -f $j ] && (cd $T/classes && unzip -q -o ../../$j -x 'META-INF/*'); done
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
# BuildConfig, as Gradle would write it for the app's build settings
B=$T/generated-sources/r/com/example/stockprolite; mkdir -p $B
printf 'package com.example.stockprolite;\npublic final class BuildConfig {\n  public static final boolean pos_app = true;\n}\n' > $B/BuildConfig.java
