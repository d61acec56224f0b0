#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): compiles the app's + libraries' resources with Debian's
# aapt into target/android/resources.ap_ (binary resources for Robolectric) and generates R.java for the
# app package plus one R.java per library package (only that library's symbols, from its R.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
DEPS=.android-deps
GEN=target/generated-sources/aapt
OUT=target/android
[[ -f $DEPS/stamp ]] || { echo "run tools/setup-android-deps.sh first" >&2; exit 1; }
# up to date?
if [[ -f $OUT/resources.ap_ && -f $OUT/R.txt ]] && [[ -z $(find src/main/res src/main/AndroidManifest.xml $DEPS/stamp tools/aapt-r.sh tools/lib-r.pl tools/module-r.sh $( [[ -d src/main/assets ]] && echo src/main/assets) -newer $OUT/resources.ap_ -print -quit) ]]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT/assets"
LIBS=(); for d in "$DEPS"/aars/*/res; do LIBS+=(-S "$d"); done
# merged assets: libraries (dependencies first), then the app's, which win
for d in $(ls -d "$DEPS"/aars/*/assets 2>/dev/null | sort -r) src/main/assets; do if [[ -d $d ]]; then cp -r "$d/." "$OUT/assets/"; fi; done
# -S order = priority: app first, then libraries (consumers before dependencies)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${LIBS[@]}" -A "$OUT/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$DEPS/android-extra.apk" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT" >"$OUT/aapt.log" 2>&1 \
  || { grep -v '^ResourceType W' "$OUT/aapt.log" >&2; exit 1; }
cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"
perl tools/lib-r.pl "$OUT/R.txt" "$GEN" "$DEPS"/aars/*/
bash tools/module-r.sh "$GEN"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R classes"
