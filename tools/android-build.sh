#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AARs that Maven copied
# (their classes onto the class path, their res/ to aapt) and makes R and resources.ap_ with
# Debian's aapt, linked against Debian's framework-res.apk.
# usage: android-build.sh <basedir> <target dir> <extra packages, ':'-separated>
set -euo pipefail
base=$1; target=$2; packages=$3
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # <dir of .aar files> <classes dir>
    for aar in "$1"/*.aar; do
        dir="$target/aar/$(basename "$aar" .aar)"
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}

mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack "$target/aar-files" "$target/classes"
if [ -d "$target/aar-test-files" ]; then unpack "$target/aar-test-files" "$target/test-classes"; fi

res=(-S "$base/src/main/res" -S "$base/stubs/android-res")
for aar in "$target/aar-files"/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I "$framework" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
