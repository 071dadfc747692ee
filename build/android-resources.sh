#!/usr/bin/env bash
# Maven has no AAR support: this puts the AARs' classes on the class path (target/classes,
# target/test-classes), links the app's res with the AARs' res through Debian's aapt, writes R for
# the app and each library package, and tells Robolectric where the manifest and resources are.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar-res $t/generated-sources/r
packages=()
ids=$t/aar-res/ids/res/values/ids.xml
mkdir -p "$(dirname $ids)"
echo '<resources>' > $ids
for scope in compile test; do
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  for aar in $t/aars/$scope/*.aar; do
    [ $scope = test ] && [ -e $t/aars/compile/$(basename "$aar") ] && continue
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x=$t/aar-res/$name
    mkdir -p "$x"
    unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $dest
    done
    if [ $scope = compile ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
      find "$x/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      [ -f "$x/R.txt" ] && awk '$2 == "id" {print "    <item type=\"id\" name=\"" $3 "\"/>"}' "$x/R.txt" >> $ids
    else
      rm -rf "$x/res"
    fi
  done
done
echo '</resources>' >> $ids
sort -u $ids | grep -v resources > $ids.tmp; { echo '<resources>'; cat $ids.tmp; echo '</resources>'; } > $ids; rm $ids.tmp
res=(-S src/main/res)
for d in $t/aar-res/*/res; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.project.posandroid
PROPS
