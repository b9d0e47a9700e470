#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aar, puts their classes on the classpath
# (target/classes) and builds R and the resource apk with Debian's aapt, for the app and every aar.
# Also puts Context and ContextWrapper without android-all's hidden getUserId() first on the
# compiler's classpath (StripHiddenMethods.java); the build deletes them again after compiling.
set -euo pipefail
target="$1"
android_all="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
    "$root/build/StripHiddenMethods.java" "$android_all" "$target/classes"

res_args=(-S "$root/src/main/res")
packages=(com.tellevio.offerquest com.evsavel.giftcommon)
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
        done
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
done

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "${res_args[@]}" \
    -A "$root/src/main/assets" \
    -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.dorvotor.wagyu.appgo
PROPS
