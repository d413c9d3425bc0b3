#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes) and has aapt write R for the app,
# every library package and org.litepal, plus the resource APK target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; x=$t/aar-x; gen=$t/generated-sources/r
rm -rf "$x" "$gen"; mkdir -p "$x" "$gen" "$t/classes"
res=(); pkgs=(org.litepal)
for aar in "$t"/aars/*.aar; do
  d=$x/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$t/classes" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.zenvafen.base | paste -sd:)" -F "$t/resources.ap_"
find "$gen" -name Manifest.java -delete
