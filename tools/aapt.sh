#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar,
# puts their classes into target/classes (Maven puts no AAR on a class path), and makes R and the
# resource package target/horror.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
res=""
packages=""
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d target/classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
        packages="$packages${packages:+:}$package"
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J target/generated-sources/r -F target/horror.ap_
