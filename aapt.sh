#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class paths) and links the resources with aapt:
# writes R for the app and for each support library, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target; mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
unpack() { # $1: list file, $2: where the classes go
    tr ':' '\n' < "$1" | while read -r aar; do
        [ -n "$aar" ] || continue
        d=$t/aar/$(basename "${aar%/*/*/*}")-$(basename "$aar" .aar)
        [ -d "$d" ] || unzip -qo "$aar" -d "$d"
        [ -f "$d/classes.jar" ] && (cd "$2" && unzip -qqo "../../$d/classes.jar" -x 'META-INF/*')
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && unzip -qqo "../../$j" -x 'META-INF/*'); done
        echo "$d"
    done
}
for d in $(unpack $t/aars-main.txt $t/classes); do [ -d "$d/res" ] && res+=(-S "$d/res"); done
main=$(cat $t/aars-main.txt)
tr ':' '\n' < $t/aars-test.txt | grep -vxF -f <(tr ':' '\n' <<< "$main") | tr '\n' ':' > $t/aars-test-only.txt || true
unpack $t/aars-test-only.txt $t/test-classes > /dev/null
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ "${res[@]}" \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.mediacompat:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dataoke.shoppingguide.app1350257
PROPS
