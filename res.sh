#!/bin/bash
# Unpacks the AARs onto the class path; Debian's aapt makes R and target/app.apk.
set -e
F=/usr/share/android-framework-res/framework-res.apk
[ -f $F ] && hash aapt unzip 2>/dev/null || { apt-get update -q && apt-get install -yq aapt android-framework-res unzip; } >&2
cd target; rm -rf aar r; mkdir -p aar r classes
for f in $(sed -n 's/.*\\:aar=//p' deps); do d=aar/$(basename $f .aar); unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d classes; done; done
for r in aar/*/res; do S="$S -S $r"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${r%res}AndroidManifest.xml)"; done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I $F --extra-packages ${P#:} -J r -F app.apk
javac -nowarn -d classes $(find r -name R.java)
