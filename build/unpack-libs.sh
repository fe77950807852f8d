#!/usr/bin/env bash
# Unpacks the AAR and apklib dependencies that Maven copied to target/libs (pom.xml, initialize):
# an AAR's classes.jar (and libs/*.jar) into target/classes, or target/test-classes for test-only AARs;
# an apklib's src/ into target/generated-sources/apklib; and makes the libraries' R classes with aapt2
# from their res/ into target/generated-sources/r, with the program's resource APK (see the end).
set -euo pipefail
target=$1
framework=$2
x=$target/libs/x
rm -rf "$x" "$target/generated-sources/apklib" "$target/generated-sources/r"
mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/apklib" "$target/generated-sources/r"

res=()
packages=()
for lib in "$target"/libs/main/*.aar "$target"/libs/main/*.apklib; do
  [ -e "$lib" ] || continue
  name=$(basename "$lib")
  d=$x/$name
  mkdir -p "$d"
  unzip -q -o "$lib" -d "$d"
  jars=("$d"/classes.jar)
  [[ $name == *.aar ]] && jars+=("$d"/libs/*.jar)  # an apklib's libs/ holds an old support-v4: not taken
  for jar in "${jars[@]}"; do
    [ -e "$jar" ] || continue
    unzip -qq -o "$jar" -d "$target/classes" || [ $? = 11 ]  # 11: nothing inside
  done
  [ -d "$d/src" ] && cp -r "$d/src/." "$target/generated-sources/apklib/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=("$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# the program keeps its own changed copies of some library classes in src/main/java: they replace the apklib's
main=$(dirname "$target")/src/main/java
(cd "$target/generated-sources/apklib" && find . -name '*.java') | while read -r f; do
  if [ -e "$main/$f" ]; then rm "$target/generated-sources/apklib/$f"; fi
done

# ViewPagerIndicator 2.4.1 hides a method that LinearLayout has made protected since API 29
ics=$target/generated-sources/apklib/com/viewpagerindicator/IcsLinearLayout.java
[ -e "$ics" ] && sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' "$ics"

for lib in "$target"/libs/test/*.aar; do
  [ -e "$lib" ] || continue
  [ -e "$target/libs/main/$(basename "$lib")" ] && continue
  d=$x/test-$(basename "$lib")
  mkdir -p "$d"
  unzip -q -o "$lib" classes.jar -d "$d" 2>/dev/null || continue
  unzip -qq -o "$d/classes.jar" -d "$target/test-classes" || [ $? = 11 ]
done

# The program's resource APK: its manifest, res/ (over the libraries' res/) and assets, packaged by aapt2 with
# the ids of res/values/public.xml; the libraries' R classes come from the same run, so their ids match it.
# aapt2, not aapt: public.xml keeps the R classes' type ids (anim 0x01, attr 0x03), and aapt wants attr first.
# Robolectric finds the APK through com/android/tools/test_config.properties on the test classpath.
base=$(dirname "$target")
apk=$target/resources.apk
extra=$(IFS=:; echo "${packages[*]}")
flat=$target/libs/flat
rm -rf "$flat"
mkdir -p "$flat"
overlays=()
for i in "${!res[@]}"; do
  aapt2 compile --dir "${res[$i]}" -o "$flat/lib$i.flata"
  overlays+=(-R "$flat/lib$i.flata")
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/main.flata"
# overlays: a later one wins, so the program's res/ comes last
aapt2 link -o "$apk" --manifest "$base/src/main/AndroidManifest.xml" "${overlays[@]}" -R "$flat/main.flata" \
  -A "$base/src/main/assets" --auto-add-overlay --non-final-ids --java "$target/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} -I "$framework"
rm -f "$target/generated-sources/r/com/syvitix/AndroidNew/R.java"  # the program's own R classes are in src/main/java
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$apk
android_custom_package=com.syvitix.AndroidNew
CFG
