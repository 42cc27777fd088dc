#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their
# resources (with the three mechanical fixes Debian's aapt v1 asks for) go to aapt with the app's
# own, which writes R for the app, for com.valrerio.seemank and for each AAR package, and the
# resource APK that Robolectric loads through test_config.properties.
set -e
cd "$(dirname "$0")/.."
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/aar-ids" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aar-ids/values" "$T/generated-sources/r" "$T/classes" \
         "$T/test-classes/com/android/tools"

res_args=()
packages="com.valrerio.seemank"
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done

{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@id/[A-Za-z0-9_.]+' "$T"/aar-x/*/res 2>/dev/null | sed 's#@id/##' | sort -u |
        sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$T/aar-ids/values/ids.xml"

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" -S "$T/aar-ids" \
    -J "$T/generated-sources/r" --extra-packages "$packages" \
    -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=in.gov.ixvivex.kisanapp
EOF
