#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs and makes R
# and the resource package with Debian's aapt. Run from the project root.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Each AAR: its classes into target/classes, its resources beside the app's.
mkdir -p $T/classes $T/aar
packages=""
resdirs=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$T/classes/.aar-$name" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/classes; done
        # aapt v1 knows ids declared as <item type="id">, not the newer <id> tag.
        [ -d "$dir/res/values" ] && sed -i 's/<id name=/<item type="id" name=/' "$dir"/res/values/*.xml
        touch "$T/classes/.aar-$name"
    fi
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
done

# 2. R for the manifest's package and for every package that reads one, and the resource package.
app_packages=$(sed '/^\s*#/d; /^\s*$/d' scripts/r-packages.txt | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -m -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
    -I $FRAMEWORK -F $T/app.ap_ -J $T/generated-sources/r \
    --extra-packages "${app_packages}${packages}"

# 3. Robolectric reads the app's manifest and resources through this file.
mkdir -p $T/test-classes/com/android/tools
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$T/app.ap_
android_custom_package=com.ixritec.common
PROPS
