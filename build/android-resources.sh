#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to <build dir>/aars into its own folder, puts its classes on
# the class path (<build dir>/classes) and links the app's resources with theirs through Debian's
# aapt. Writes R to <build dir>/generated-sources/r, the linked resources to <build dir>/resources.ap_
# and the test_config.properties through which Robolectric reads them. The build dir is the first
# argument (default: target).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$(realpath -m "${1:-target}")
mkdir -p "$t/aar" $t/classes $t/generated-sources/r $t/test-classes/com/android/tools src/main/assets
res_args=()
packages=()
for aar in $t/aars/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        [ -f "$dir/classes.jar" ] && (cd $t/classes && jar xf "$dir/classes.jar")
        # Debian's aapt rejects <id name="x"/> in values files.
        find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages "$extra"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ixrefen.Weather.Forecast.weather_widget
PROPS
