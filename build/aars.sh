#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes and compiles R with aapt (generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  case "$name" in androidx.test*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  work=$T/aar-res/$name
  if [ ! -d "$work" ]; then
    mkdir -p "$work"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$work" 2>/dev/null || true
    for jar in "$work"/classes.jar "$work"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
  fi
  rm -rf "$dest/META-INF"
  [ -d "$work/res" ] && res_args+=(-S "$work/res")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res -S stubs/res "${res_args[@]}" \
  --extra-packages com.weltetia.common:android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.constraint:com.facebook.drawee:com.airbnb.lottie \
  -J $T/generated-sources/r -F $T/worthbuy.apk
# R is compiled here: the committed R.java (an old second copy) is excluded from the compiler by its path
find $T/generated-sources/r -name '*.java' > $T/r-sources.txt
javac -nowarn -source 8 -target 8 -d $T/classes @$T/r-sources.txt 2>&1 | grep -v '^warning\|^1 warning' || true
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/worthbuy.apk
android_custom_package=com.jd.lib.worthbuy
PROPS
