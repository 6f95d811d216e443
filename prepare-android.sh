#!/usr/bin/env bash
# Run by Maven (generate-sources). What the Android Gradle plugin would do, done with Debian's aapt:
#  1. each AAR that Maven fetched into target/aar is unpacked; its classes.jar goes into target/aar-classes,
#     linked into target/classes, so that kotlinc, javac, kapt and the tests see it;
#  2. aapt links src/main/res with every AAR's res/ against Debian's framework-res.apk, writes R.java for
#     the app and each library package, and the resource APK that Robolectric reads
#     (com/android/tools/test_config.properties);
#  3. src/main/java is copied to target/src-main, less the files that build-excludes.txt names.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-classes" "$t/aar-x" "$t/generated-sources/r"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/aar-classes" || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$t/aar-classes" || true; done
    # Debian's aapt knows the framework of API 29: drop what names a newer framework attribute.
    if [ -d "$dir/res" ]; then
      (grep -rlE 'android:(lStar|fontVariationSettings|ttcIndex|dialogCornerRadius|appComponentFactory|requestLegacyExternalStorage|windowLayoutInDisplayCutoutMode|preferMinimalPostProcessing|enforceNavigationBarContrast|enforceStatusBarContrast|forceDarkAllowed|isLightTheme|accessibilityDataSensitive|handwritingBoundsOffset|windowSplashScreen|windowOptOutEdgeToEdgeEnforcement)' "$dir/res" 2>/dev/null || true) \
        | xargs -r sed -i -E '/android:(lStar|fontVariationSettings|ttcIndex|dialogCornerRadius|appComponentFactory|requestLegacyExternalStorage|windowLayoutInDisplayCutoutMode|preferMinimalPostProcessing|enforceNavigationBarContrast|enforceStatusBarContrast|forceDarkAllowed|isLightTheme|accessibilityDataSensitive|handwritingBoundsOffset|windowSplashScreen|windowOptOutEdgeToEdgeEnforcement)/d'
      # Nor the <id name=".."/> form of an id.
      (grep -rl '<id name=' "$dir/res" || true) | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g'
      # Resource folders for API levels past 29 are not read by this aapt.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)' -exec rm -rf {} +
      # Nor AAPT2's <macro> aliases, nor a framework attribute given a format in a styleable.
      python3 "$base/fix-aar-res.py" "$dir/res"
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then packages+=("$pkg"); fi
done
# AARs only the tests use: their classes go into target/test-classes.
mkdir -p "$t/test-classes"
for aar in "$t"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir="$t/aar-x/test-$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/test-classes" || true
  fi
done
packages+=(com.valdero.harbincommon)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$fw" \
  -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"
# Put back into R the newer framework attributes that library code reads (dropped above for this aapt).
python3 "$base/fix-r-styleables.py" "$t/generated-sources/r" "$t"/aar-x/*/R.txt

# The output folder starts anew each build, with the AARs' classes as links: classes of an earlier build would
# stand beside the new ones. kapt reads the AARs' classes from aar-classes alone.
rm -rf "$t/classes"
mkdir -p "$t/classes"
cp -al "$t/aar-classes/." "$t/classes/"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.valdero.vtccustomer
EOF

rm -rf "$t/src-main" "$t/generated-sources/kapt" "$t/kaptStubs"
cp -r "$base/src/main/java" "$t/src-main"
grep -vE '^\s*(#|$|!)' "$base/build-excludes.txt" | while read -r p; do
  find "$t/src-main" -path "$t/src-main/$p" -prune -exec rm -rf {} +
done
# A line '!path' takes a file back in that an earlier line left out.
{ grep -E '^!' "$base/build-excludes.txt" || true; } | while read -r p; do
  (cd "$base/src/main/java" && find . -path "./${p#!}" -exec cp --parents {} "$t/src-main" \;)
done
