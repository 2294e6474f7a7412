#!/usr/bin/env bash
# Compiles the app's resources and those of every unpacked AAR with Debian's aapt into
# target/resources.ap_ (the resource apk Robolectric loads) and writes the libraries' R classes.
# The app's own R classes are committed sources, so aapt's copy of com.calvebex.pet.R is dropped.
set -euo pipefail
app=$1
src=$2
libs=$3
out="$app/target/generated-sources/aapt"
rm -rf "$out"
mkdir -p "$out"
res_args=()
packages=()
for dir in "$libs"/target/aar-res/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$src/main/AndroidManifest.xml" \
    -S "$src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out" -F "$app/target/resources.ap_" \
    --extra-packages "$extra"
rm -f "$out/com/calvebex/pet/R.java"
