#!/usr/bin/env bash
# Unpacks the AARs copied by Maven and runs Debian's aapt over the app's and the libraries' res/.
#   $1: this module's target directory   $2: the app's src/main (AndroidManifest.xml, res/)
# Writes: target/classes (the AARs' classes), target/resources.ap_ (the resource package),
# target/generated-sources/r (the libraries' R classes) and Robolectric's test_config.properties.
set -euo pipefail
T=$1
MAIN=$(cd "$2" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-resources"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/generated-resources/com/android/tools" "$T/assets"

packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] || continue
  # Three forms that aapt 1 refuses: <id name=…/>, a format on an android: attr, and forward @id references.
  find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g'
done

# The first -S wins: the app's res, then the libraries from dependents to dependencies.
order=(material bindingcollectionadapter zxing easypermissions immersionbar logger appcompat-1 appcompat-resources
       constraintlayout recyclerview viewpager2 fragment activity coordinatorlayout cardview transition
       lifecycle savedstate vectordrawable core)
res_args=(-S "$MAIN/res")
added=" "
for prefix in "${order[@]}" ""; do
  for dir in "$T"/aar/"$prefix"*/; do
    name=$(basename "$dir")
    [[ $added == *" $name "* ]] && continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res_args+=(-S "$dir/res")
    added+="$name "
  done
done
# material refers to some ids before it declares them; declare them for aapt 1.
mkdir -p "$T/aar/ids/res/values"
cat > "$T/aar/ids/res/values/ids.xml" <<'IDS'
<?xml version="1.0" encoding="utf-8"?>
<resources>
  <item type="id" name="material_clock_period_am_button"/>
  <item type="id" name="material_timepicker_ok_button"/>
</resources>
IDS
res_args+=(-S "$T/aar/ids/res")

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" -I "$FRAMEWORK" \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" \
  --custom-package com.evmeno.stars.aapt --extra-packages "$extra"
# The app's own R classes are the committed ones; the one aapt writes for the custom package is dropped.
rm -rf "$T/generated-sources/r/com/evmeno/stars/aapt"

cat > "$T/generated-resources/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$MAIN/AndroidManifest.xml
android_merged_resources=$MAIN/res
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.evmeno.stars
CFG
