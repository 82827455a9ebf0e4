#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the AARs in
# target/aars/{main,test}. Needs: aapt + android-framework-res (Debian), unzip, java.
#  - classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test AARs -> target/test-classes
#  - aapt over app res + every AAR's res -> R.java (app) + target/resources.ap_ (for Robolectric)
#  - an R stub per AAR package, and com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
T=${1:-$BASE/target}
APP_PACKAGE=${2:-com.soltatia.doctor}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
ASSETS=$T/merged-assets

rm -rf "$T/aar-x" "$GEN" "$ASSETS"
mkdir -p "$T/aar-x" "$GEN" "$ASSETS" "$T/classes" "$T/test-classes/com/android/tools"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"

res_args=(-S "$BASE/src/main/res")   # first -S wins; library res are overlays (--auto-add-overlay)
pkgs=()
for scope in main test; do
  [ -d "$T/aars/$scope" ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      # aapt2-only syntax that aapt 1 rejects: <id name=.../>, a format on an android: attr,
      # and forward references "@id/x" to ids declared later with "@+id/x"
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
        -e 's#<attr (name="android:[^"]+") format="[^"]*"#<attr \1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
    # the AAR's code references <its package>.R if its R.txt is non-empty
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    [ -d "$d/assets" ] && cp -rn "$d/assets/." "$ASSETS/"
  done
done

# SmartRefreshLayout 2.x on Maven Central is still compiled against the support library
java "$BASE/tools/Jetify.java" "$T/classes"

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_"

# Library R classes: instead of aapt --extra-packages (a full copy of R.java per library: +10 s aapt,
# +25 s javac here) each library package gets a stub R whose nested classes extend the app's R
# classes; the JVM resolves e.g. getstatic androidx/core/R$attr.alpha through the superclass.
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
inner=$(sed -n 's/.*public static class \([A-Za-z_0-9]*\).*/\1/p' "$APP_R")
pkgs+=(com.netease.nim.uikit)   # the app's own UI-kit classes (com.netease.nim.uikit.*) use its R
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = "$APP_PACKAGE" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $APP_PACKAGE.R.$c {}"; done
    echo "}"; } > "$GEN/${pkg//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-res.sh: $((${#res_args[@]} / 2)) res dirs, R stubs for $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages"
