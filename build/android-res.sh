#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes onto the class path) and runs
# Debian's aapt to make R.java for the app and every library package, and the resource apk that
# Robolectric reads. Called by the pom in generate-sources; $1 is the project's target folder.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    case "$name" in androidx.*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && jar xf "$jar" && rm -rf META-INF)
    done
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A "$base/src/main/assets" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
