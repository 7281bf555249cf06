#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied (their classes onto the class paths), then
# runs aapt once: R for the app and for each AAR with resources, and the compiled resources
# (target/resources.ap_) that Robolectric reads.
set -e
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
res_args=(-S "$base/src/main/res")
packages=""
for scope in main test; do
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    mkdir -p "$classes"
    for aar in "$target/aar/$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir="${aar%.aar}"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar")
        if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res_args+=(-S "$dir/res")
            packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        fi
    done
done
mkdir -p "$target/generated-sources/r"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"
