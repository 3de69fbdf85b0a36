#!/usr/bin/env bash
# Run by the build in target/: puts each AAR's classes on the class path (the tests' AARs on the tests'),
# and compiles the app's res/ with the AARs' res/ through Debian's aapt into R.java and resources.ap_.
set -e
mkdir -p r public/values
# androidx.core's R is the given src/main/java/androidx/core/R.java: its ids are pinned as public ones. They
# leave type 1 free, and aapt would give it to anim, while attr must stand first: anim and bool get types of their own.
awk 'BEGIN { print "<resources>" } /class [a-z]+ / { t = $5 } t != "styleable" && $4 == "int" {
  if (t == "style") gsub("_", ".", $5); if (t == "id") printf "<item type=\"id\" name=\"%s\"/>", $5
  printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, $5, $7 + 0 }
  END { print "<public type=\"anim\" name=\"abc_fade_in\" id=\"0x7f0a0000\"/>"
        print "<public type=\"bool\" name=\"abc_action_bar_embed_tabs\" id=\"0x7f030000\"/></resources>" }' \
  ../src/main/java/androidx/core/R.java > public/values/public.xml
for a in aar/*/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  case $a in aar/test/*) unzip -qo $d/classes.jar -d test-classes ;; *) unzip -qo $d/classes.jar -d classes ;; esac
  p=$(sed -n 's/.*package="\([a-z.]*\)".*/\1/p' $d/AndroidManifest.xml)
  if [ -d $d/res ]; then res="$res -S $d/res"; [ $p = androidx.core ] || pkgs=$pkgs:$p; fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S public $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J r -F resources.ap_
