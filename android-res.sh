#!/bin/sh
# Run by maven-antrun-plugin in generate-sources, in the project dir; $1 = target dir.
# maven-dependency-plugin has copied every AAR to $1/aars/<scope>/<groupId>.<artifactId>.aar.
#  1. unpack each AAR to $1/aar/<scope>/<name>/ and unzip its classes.jar and libs/*.jar
#     into target/classes (compile scope) or target/test-classes (test scope);
#  2. aapt: R.java for the app and for every AAR package that has resources (androidx.*
#     AARs: package only, not their res), and a resources apk;
#  3. com/android/tools/test_config.properties for Robolectric.
set -eu
T=$1
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
for f in "$T"/aars/*/*.aar; do
  [ -e "$f" ] || continue
  scope=${f%/*}; scope=${scope##*/}
  d=$T/aar/$scope/$(basename "$f" .aar)
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  mkdir -p "$d" "$out"
  unzip -qou "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -e "$j" ] || unzip -qou "$j" -d "$out"; done
done
APK=$T/resources.ap_
R=$T/generated-sources/r/$(pkg src/main/AndroidManifest.xml | tr . /)/R.java
if [ ! -f "$R" ] || [ ! -f "$APK" ] || [ -n "$(find "$0" src/main/AndroidManifest.xml src/main/res "$T/aars/compile" -newer "$APK" | head -n1)" ]; then
  S=""; P=""
  for d in "$T"/aar/compile/*/; do
    [ -n "$(find "${d}res" -type f 2>/dev/null | head -n1)" ] || continue
    P="$P:$(pkg "${d}AndroidManifest.xml")"
    # AndroidX 1.0 AARs repeat the support 28.0.0 resources under the same names (aapt rejects
    # the duplicate attrs): leave their res out, their R classes still get every field.
    case ${d%/} in */androidx.*) continue ;; esac
    S="$S -S ${d}res"
  done
  mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
    -I "$FW" -J "$T/generated-sources/r" -F "$APK" --extra-packages "${P#:}"
fi
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$(pkg src/main/AndroidManifest.xml)
EOP
