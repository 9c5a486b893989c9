#!/bin/bash
# Source and resource step of the build (run by Maven in generate-sources):
# - target/src-in: src/main/java less the files named in build/excluded-sources.txt (not yet in the build);
# - puts the classes of each AAR on the class path and has Debian's aapt 1 make the R classes (the app's and
#   each library's) and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
rm -rf $T/src-in && cp -r src/main/java $T/src-in
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded-sources.txt | while read -r f; do
  [ -z "$f" ] || rm -f "$T/src-in/$f"
done
args=(); pkgs=(); assets=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for d in $T/aars/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar")
  # aapt 1 rejects <id name="x"/>: rewrite it as <item type="id" name="x"/>
  [ -d "$d/res/values" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res") && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  # aapt 1 takes one assets folder: the libraries' assets and the app's are merged into target/assets
  [ -d "$d/assets" ] && mkdir -p $T/assets && cp -r "$d/assets/." $T/assets/
done
[ -d src/main/assets ] && mkdir -p $T/assets && cp -r src/main/assets/. $T/assets/
[ -d $T/assets ] && assets=(-A $T/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
