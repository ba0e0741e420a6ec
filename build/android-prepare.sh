#!/bin/bash
# Build step before kotlinc/javac (run by app/pom.xml):
#  1. the source tree to compile: src/main/java and stubs/, less the files named in build/excluded-sources.txt;
#  2. the AARs' res (unpacked by android-libs) made readable for Debian's aapt (API 29 framework);
#  3. aapt: resources.ap_ (with assets) and R for the app and each library package that reads its own R;
#  4. Robolectric's test_config.properties.
set -euo pipefail
BASE=$1; OUT=$2; FW=$3
APP_PKG=xyz.obdarex.smartdrawer
AARS=$BASE/android-libs/target/aars; RES=$OUT/aar-res; GEN=$OUT/generated-sources/r
mkdir -p "$OUT/src" "$GEN" "$OUT/generated-test-resources/android/com/android/tools"
grep -v '^\s*\(#\|$\)' "$BASE/build/excluded-sources.txt" | sed 's|^|/|' > "$OUT/excluded.rsync"
rsync -a --delete --delete-excluded --exclude-from="$OUT/excluded.rsync" "$BASE/src/main/java/" "$BASE/stubs/" "$OUT/src/"
# kapt (Room) reads only the Room files: the log store's entities, database and DAOs
rm -rf "$OUT/kapt-src"; mkdir -p "$OUT/kapt-src"
(cd "$OUT/src" && cp --parents xyz/obdarex/actionrepoter/storage/*.kt $(ls db/*.kt logdb/*.kt 2>/dev/null) "$OUT/kapt-src/")
pkgs=(); resargs=()
stamp=$(ls "$AARS" | md5sum | cut -c1-32)
fresh=0; [ "$(cat "$RES/.stamp" 2>/dev/null)" = "$stamp" ] || { rm -rf "$RES"; mkdir -p "$RES"; fresh=1; }
for d in "$AARS"/*; do
  n=$(basename "$d")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ $fresh = 1 ] && cp -r "$d/res" "$RES/$n"
    resargs+=(-S "$RES/$n")
  fi
done
if [ $fresh = 1 ]; then
  # aapt1 can't read API 30+ qualifiers nor android:lStar (API 31): drop them (see sanitize-res.py)
  find "$RES" -maxdepth 2 -type d -regex '.*-v\(3[0-9]\)$' -exec rm -rf {} +
  python3 "$BASE/build/sanitize-res.py" "$RES"
  echo "$stamp" > "$RES/.stamp"
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${resargs[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$extra" -F "$OUT/resources.ap_"
# assets go in by python zipfile (UTF-8 names): aapt1 refuses file names outside [A-Za-z0-9_.-] (the code reads md/隐私政策.md)
python3 - "$BASE/src/main" "$OUT/resources.ap_" <<'PYEOF'
import os, sys, zipfile
base, apk = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(apk, 'a', zipfile.ZIP_DEFLATED) as z:  # names as UTF-8, flagged so
    for root, _, files in os.walk(os.path.join(base, 'assets')):
        for f in files:
            p = os.path.join(root, f)
            z.write(p, os.path.relpath(p, base))
PYEOF
# core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar: alias it to the app-namespace lStar index
find "$GEN" -name R.java -exec sed -i -E 's/^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \3;/' {} +
cat > "$OUT/generated-test-resources/android/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOT
echo "android-prepare: $(find "$OUT/src" -name '*.java' -o -name '*.kt' | wc -l) sources, ${#resargs[@]} res dirs, R for $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
