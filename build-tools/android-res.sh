#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and links the app's resources with aapt2 (R classes, resources.ap_).
set -euo pipefail
BASE=$1 T=$2 EXTRA=${3:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f "$FW" ] || { echo "apt-get install aapt android-framework-res unzip" >&2; exit 1; }
AAR=$T/aar OUT=$T/android GEN=$T/generated-sources/r
mkdir -p "$OUT/compiled" "$T/classes" "$T/test-classes"
refs() { unzip -p "$1" | grep -ac "$2" || true; }
unpack() { rm -rf "$2"; mkdir -p "$2"
  unzip -qo "$1" -d "$2" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml 2>/dev/null || true; }
JETIFY=() FRESH=()
for scope in main test; do
  for aar in "$AAR/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir=$OUT/aar/$scope/$(basename "$aar" .aar)
    [ "$dir/.done" -nt "$aar" ] && continue
    unpack "$aar" "$dir"; FRESH+=("$dir")
    if [ -f "$dir/classes.jar" ] && [ "$(refs "$dir/classes.jar" android/support/)" -gt 0 ] \
       && [ "$(refs "$dir/classes.jar" androidx/)" -eq 0 ]; then JETIFY+=("$aar" "$dir.jetified.aar"); fi
  done
done
if [ ${#JETIFY[@]} -gt 0 ]; then
  java -cp "$T/jetifier/*" "$BASE/build-tools/Jetify.java" "${JETIFY[@]}"
  for ((i = 1; i < ${#JETIFY[@]}; i += 2)); do unpack "${JETIFY[i]}" "${JETIFY[i]%.jetified.aar}"; done
fi
for dir in "${FRESH[@]}"; do
  dest=$T/classes; case $dir in "$OUT/aar/test/"*) dest=$T/test-classes;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"; done
  touch "$dir/.done"
done
aapt2 compile --dir "$BASE/build-tools/android-shim/res" -o "$OUT/shim-res.zip"
aapt2 link -x --manifest "$BASE/build-tools/android-shim/AndroidManifest.xml" "$OUT/shim-res.zip" -o "$OUT/android-shim.apk"
LINK=() PKGS=() ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS+=(-A "$BASE/src/main/assets")
while read -r dir; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip=$OUT/compiled/$(basename "$dir").zip
    [ "$zip" -nt "$dir/.done" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    LINK+=(-R "$zip")
  fi
  [ -d "$dir/assets" ] && ASSETS+=(-A "$dir/assets")
done < <(find "$OUT/aar/main" -mindepth 1 -maxdepth 1 -type d | sort)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt2 compile --dir "$BASE/src/main/res" -o "$OUT/app-res.zip"
ALL=$(printf '%s\n' "${PKGS[@]}" ${EXTRA//:/ } | grep . | sort -u | paste -sd: -)
aapt2 link -I "$FW" -I "$OUT/android-shim.apk" --manifest "$BASE/src/main/AndroidManifest.xml" \
  "${LINK[@]}" -R "$OUT/app-res.zip" --auto-add-overlay "${ASSETS[@]}" \
  --java "$GEN" --non-final-ids --extra-packages "$ALL" --emit-ids "$OUT/ids.txt" -o "$OUT/resources.ap_"
