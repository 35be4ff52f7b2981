#!/bin/sh
# Packs the app's resources into target/resources.ap_, each id pinned at R.java's value.
set -e
cd "$(dirname "$0")"
mkdir -p target/res/raw target/res/drawable target/res/values
cd target
for p in @expo/vector-icons@15.1.1 @react-navigation/elements@2.2.6; do
  mkdir -p "node_modules/${p%@*}"
  tar xzf "$(npm pack -s "$p")" -C "node_modules/${p%@*}" --strip-components=1
done
name() { echo "${1%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_; }
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf; do
  cp "$f" "res/raw/$(name "$f").ttf"
done
for i in back-icon back-icon-mask clear-icon close-icon search-icon; do
  f=node_modules/@react-navigation/elements/lib/commonjs/assets/$i.png
  cp "$f" "res/drawable/$(name "$f").png"
done
awk '/ class / { type = $5 }
  / int / { n = $4; if (type == "style") gsub("_", ".", n); sub(";", "", $6)
    print "<public type=\"" type "\" name=\"" n "\" id=\"" $6 "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  ../src/main/java/com/evnetec/ilunnotickets/R.java > res/values/public.xml
aapt package -f -M ../src/main/AndroidManifest.xml -S ../src/main/res -S res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
# $1: the local Maven repository, which holds the AAR whose classes the tests need.
unzip -o -q "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
