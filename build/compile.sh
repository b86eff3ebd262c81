#!/usr/bin/env bash
# Builds the app the way an Android build would, inside Maven's compile phase:
# unpacks the AAR/apklib libraries, runs aapt for the R classes and the resource package that
# Robolectric reads, then kotlinc (with the kotlin-android-extensions plugin) and javac.
# Source files named in build/excluded.txt are not yet brought into the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=ralletor.com.mobile_middle3_android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/libs $T/generated-sources/r $T/libclasses && mkdir -p $T/libs $T/generated-sources/r $T/libclasses $T/classes

# 1. libraries: classes.jar on the class path, res/ and package for aapt
res_args=() packages=() libjars=()
for f in $T/android-libs/*.aar $T/android-libs/*.apklib; do
  name=$(basename "$f"); d=$T/libs/${name%.*}
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && { cp "$d/classes.jar" "$T/libclasses/${name%.*}.jar"; libjars+=("$T/libclasses/${name%.*}.jar"); }
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && { cp "$j" "$T/libclasses/"; libjars+=("$T/libclasses/$(basename "$j")"); }; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
apklib_src=$(ls -d $T/libs/*pulltorefresh*/src)

# 2. aapt: R.java for the app and every library package, and the resource package
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
CFG

# 3. sources brought in: everything under the source roots but the excluded list
excluded=$(grep -v '^#' build/excluded.txt | sed '/^$/d' || true)
sources() { find "$@" -name '*.java' -o -name '*.kt' | sort | grep -vxF -f <(printf '%s\n' "$excluded" | sed 's|^|src/main/java/|') ; }
mapfile -t srcs < <(sources src/main/java stubs/android $T/generated-sources/r "$apklib_src")
cp=$(cat $T/compile-classpath.txt):$(IFS=:; echo "${libjars[*]}")

# 4. kotlinc, then javac
java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -Xskip-metadata-version-check \
  -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xnullability-annotations=@android.annotation:ignore \
  -Xnullability-annotations=@androidx.annotation:ignore -classpath "$cp" -d $T/classes \
  -Xplugin=$T/kotlinc/android-extensions-plugin.jar \
  -P plugin:org.jetbrains.kotlin.android:package=$PKG \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" "${srcs[@]}"
mapfile -t javas < <(printf '%s\n' "${srcs[@]}" | grep '\.java$')
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xlint:none -proc:none -cp "$T/classes:$cp" -d $T/classes "${javas[@]}" \
  > $T/javac.log 2>&1 || { grep -v '^warning' $T/javac.log; exit 1; }
# the libraries' classes beside the app's, where surefire finds them
for j in "${libjars[@]}"; do unzip -qo "$j" -d $T/classes; done
# Robolectric's own androidx.test libraries (test scope) on the test class path
for f in $T/test-android-libs/*.aar; do unzip -qo "$f" classes.jar -d $T/test-libs && unzip -qo $T/test-libs/classes.jar -d $T/test-classes; done
