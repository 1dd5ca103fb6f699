#!/bin/sh
set -e
cd target
mkdir -p aarx r
res="" pkgs="com.fn.sdk"
for f in dependency/*.aar; do
    d=aarx/$(basename "$f")
    unzip -qo "$f" -d "$d"
    unzip -qo "$d/classes.jar" -d classes
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
sed -i 's/<id name="\([^"]*\)"[^>]*>/<item type="id" name="\1"\/>/' $(grep -rl '<id name=' aarx)
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F r.ap_ --extra-packages "$pkgs"
