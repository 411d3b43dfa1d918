#!/bin/bash
# Links the app's resources with those of every unpacked AAR using Debian's aapt (AAPT1),
# writes R.java for the app package and (gen-lib-r.py) for every library package that has resources,
# and the resource APK that Robolectric loads.
# usage: aapt-package.sh <aars-dir> <work-dir> <AndroidManifest.xml> <app-res-dir> <gen-dir> <out-apk>
set -euo pipefail
AARS=$1; WORK=$2; MANIFEST=$3; RES=$4; GEN=$5; APK=$6
HERE=$(cd "$(dirname "$0")" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

# AAPT2-only syntax in the AARs' res -> AAPT1 syntax (see the script's header)
python3 "$HERE/aar-res-compat.py" "$AARS" "$WORK/aar-res"

S_ARGS=(-S "$RES")
for d in "$WORK"/aar-res/*/res; do S_ARGS+=(-S "$d"); done
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
# --max-res-version 29: res folders for API 30+ name framework resources that framework-res.apk (API 29) lacks
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M "$MANIFEST" "${S_ARGS[@]}" -I "$FW" \
  -J "$GEN" --output-text-symbols "$WORK" \
  -F "$APK"
# R classes of the libraries: their own symbols only, with the app's values
python3 "$HERE/gen-lib-r.py" "$AARS" "$WORK/R.txt" "$GEN" \
  com.selberen.library_base com.selberen.library_business com.selberen.library_common \
  com.selberen.library_webview com.selberen.module_daily_test_content
