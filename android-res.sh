#!/bin/bash
# Run by Maven (pom.xml) before javac: unpacks the android.support AARs (their classes go into
# target/classes, test-only ones into target/test-classes) and runs Debian's aapt, which makes R
# for the app and each library package, and the resources apk that Robolectric reads.
# Arguments: the local Maven repository, the app's AARs, the test-only AARs (':'-joined).
set -e
repo=$1
res=(-S src/main/res -S stubs/res)
pkgs=()
mkdir -p target/aar target/generated-sources/r target/test-classes/com/android/tools

unpack() {
    for aar in ${1//:/ }; do
        dir=target/aar/${aar#$repo/}
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        if [ "$2" = target/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
}
unpack "$2" target/classes
unpack "$3" target/test-classes

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.jalrenix.lalitbaldaniya
END
