#!/usr/bin/env bash
# Build step run by Maven (pom.xml): puts the classes of the AARs that Maven copied to
# target/aars on the class path, and makes R and the resource APK with Debian's aapt.
# Usage: bash android.sh FRAMEWORK_RES_APK
set -euo pipefail
target=$PWD/target
exploded=$target/aar
rm -rf "$exploded" "$target/generated-sources/r" "$target/test-aar-classes"
mkdir -p "$exploded" "$target/classes" "$target/test-aar-classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$exploded/$name
    unzip -q -o "$aar" -d "$dir"
    # The AARs of Robolectric (androidx.test) are for the tests alone, on surefire's extra class
    # path, out of the folder it scans for tests.
    out=$target/classes
    case $name in androidx.*) out=$target/test-aar-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$out" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
    -S src/main/res "${res[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"

# Robolectric reads the app's manifest and resources from here.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.prisaro.eating
PROPS
