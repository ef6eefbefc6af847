#!/usr/bin/env bash
# Makes the resource package with Debian's aapt: id.dana.kasir.R and the R classes of the libraries
# whose code reads its own (their packages from their manifests), the .ap_ that Robolectric loads,
# and the test_config.properties that points Robolectric at it.
# Args: <project root> <android-libs/target/aars> <this module's target>
set -euo pipefail
root=$1 aars=$2 target=$3
framework=/usr/share/android-framework-res/framework-res.apk
res_args=(-S "$root/src/main/res")
packages=()
rm -rf "$target/aar-res" && mkdir -p "$target/aar-res" "$target/generated-sources/r"
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$target/aar-res/$name"
  # this aapt takes ids declared as <id name="x"/> only in the form <item type="id" name="x"/>
  find "$target/aar-res/$name" -path '*/values*' -name '*.xml' \
    -exec sed -i -E 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' {} +
  res_args+=(-S "$target/aar-res/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=id.dana.kasir
PROPS
