#!/usr/bin/env bash
# Unpacks every AAR copied to target/aars: its classes.jar and libs/*.jar into target/classes,
# its res/ and AndroidManifest.xml into target/aar-res/<aar>/ for aapt.
set -euo pipefail
target=$1
rm -rf "$target/aar-res" "$target/aar-tmp"
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    tmp="$target/aar-tmp/$name"
    mkdir -p "$tmp"
    unzip -qqo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$tmp" 2>/dev/null || [ $? -eq 11 ]
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" || [ $? -eq 11 ]; }
    done
    mkdir -p "$target/aar-res/$name"
    cp "$tmp/AndroidManifest.xml" "$target/aar-res/$name/"
    if [ -d "$tmp/res" ]; then
        cp -r "$tmp/res" "$target/aar-res/$name/res"
    fi
done
rm -rf "$target/aar-tmp"
# aapt (v1) reads neither aapt2's <id name="x"/> shorthand nor android:lStar, unknown to its framework-res.
find "$target/aar-res" -name '*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' -e '/android:lStar/d' {} +
