#!/usr/bin/env bash
# Android resource + AAR step for a plain-Maven build (no Gradle, no Android SDK).
# Called by maven-antrun-plugin in the generate-sources phase:
#   android-build.sh <basedir> <buildDir> <appPackage>
# maven-dependency-plugin (copy-dependencies, includeTypes=aar, prependGroupId=true) has copied every AAR to
#   <buildDir>/aar/main/*.aar   (compile/runtime scope)
#   <buildDir>/aar/test/*.aar   (test scope only)
set -euo pipefail

BASE=$1
OUT=$2
APP_PACKAGE=$3
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# The icon font (assets/iconfont.ttf) is a copy of a font the machine has, made at build time like the
# placeholder media (tools/PlaceholderMedia.java), so that the repository keeps no binary file.
ICON_FONT=${ICON_FONT:-/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf}

# 1. Debian's aapt + framework-res.apk (API 29) + unzip, installed on demand (CI is root on a fresh machine).
MISSING=()
command -v aapt >/dev/null 2>&1 || MISSING+=(aapt)
[ -f "$FRAMEWORK_RES" ] || MISSING+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || MISSING+=(unzip)
[ -f "$ICON_FONT" ] || MISSING+=(fonts-dejavu-core)
if [ ${#MISSING[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[android-build] installing ${MISSING[*]} with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq
    apt-get install -y -qq --no-install-recommends "${MISSING[@]}" >/dev/null
  else
    echo "[android-build] missing ${MISSING[*]}: run as root: apt-get update && apt-get install -y ${MISSING[*]}" >&2
    exit 1
  fi
fi

# Explode each AAR next to itself and collect the folders into the named array.
explode_aars() {
  local from=$1 a d
  local -n dirs=$2
  dirs=()
  [ -d "$from" ] || return 0
  for a in "$from"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; touch "$d"
    fi
    dirs+=("$d")
  done
}
explode_aars "$OUT/aar/main" MAIN_AARS
explode_aars "$OUT/aar/test" TEST_AARS

# 2. classes.jar (and libs/*.jar) of each AAR -> target/classes or target/test-classes.
unpack_classes() {
  local to=$1 d j; shift
  mkdir -p "$to"
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # rc 11: the jar holds nothing but META-INF (support-v4 is such an umbrella)
      { unzip -qo "$j" -d "$to" -x "META-INF/*" 2>&1 || [ $? -eq 11 ]; } | { grep -v "excluded filename not matched" || true; } >&2
    done
  done
}
unpack_classes "$OUT/classes" "${MAIN_AARS[@]}"
unpack_classes "$OUT/test-classes" "${TEST_AARS[@]}"

# 3. Generated resources (placeholder sounds, the share thumbnail) and assets (app assets + the icon font), then aapt:
#    app res first (wins), then each library's res; one R per package.
GEN_RES="$OUT/generated-res"
GEN_ASSETS="$OUT/generated-assets"
rm -rf "$GEN_RES" "$GEN_ASSETS"
mkdir -p "$GEN_ASSETS"
java -Djava.awt.headless=true "$BASE/tools/PlaceholderMedia.java" "$GEN_RES"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$GEN_ASSETS/"
cp "$ICON_FONT" "$GEN_ASSETS/iconfont.ttf"
RES_ARGS=(-S "$BASE/src/main/res" -S "$GEN_RES")
PACKAGES=()
for d in "${MAIN_AARS[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | grep -v -x "$APP_PACKAGE" | paste -sd: -)

GEN="$OUT/generated-sources/r"
APK="$OUT/android/resources.ap_"
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
ASSETS_ARGS=(-A "$GEN_ASSETS")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$EXTRA" \
  -F "$APK"

# 4. Tell Robolectric (binary resources mode) where the compiled resources are.
CFG="$OUT/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$CFG"
{
  echo "android_merged_manifest=$BASE/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$APK"
  echo "android_custom_package=$APP_PACKAGE"
} > "$CFG/test_config.properties"
echo "[android-build] R for $APP_PACKAGE:$EXTRA; resource apk $APK"
