#!/bin/bash
# aapt (Debian, API 29 framework) : merge app res + every unpacked AAR's res, emit R.java for the app
# package and every AAR package that has resources, the binary resources table (.ap_), and
# Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
RES=(); PKGS=()
for d in "$BASE"/android-libs/target/aars/* "$BASE"/android-test-libs/target/aars/*; do
  [ -d "$d" ] || continue
  # resources newer than the API-29 aapt/framework understands are dropped (values-v31 etc.)
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# rewrite AAR res folders into a form aapt v1 accepts (see build/fix_res.py)
SRC=(); for ((i=1;i<${#RES[@]};i+=2)); do SRC+=("${RES[i]}"); done
aapt dump resources "$FW" 2>/dev/null | grep -oE "spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+" | sed 's/.*attr\///' | sort -u > "$T/fw-attrs.txt"
FW_ATTRS="$T/fw-attrs.txt" python3 "$(dirname "$0")/fix_res.py" "$T/aars-res" "${SRC[@]}"
RES=(); for ((i=0;i<${#SRC[@]};i++)); do RES+=(-S "$T/aars-res/$i"); done; RES+=(-S "$T/aars-res/fake")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  --min-sdk-version 24 --target-sdk-version 35 \
  -F "$T/app.ap_" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log" | head -60; exit 1; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$T/app.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOP
# BuildConfig, as the Android Gradle plugin would write it (the version the app reports to its backend)
mkdir -p "$T/generated-sources/r/${APP_PKG//.//}"
cat > "$T/generated-sources/r/${APP_PKG//.//}/BuildConfig.java" <<EOB
package $APP_PKG;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final int VERSION_CODE = $(sed -n 's/.*android:versionCode="\([0-9]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1);
  public static final String VERSION_NAME = "$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)";
}
EOB
