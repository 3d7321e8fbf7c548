#!/bin/sh
# Unpacks the AARs copied to target/aars (classes into target/classes) and target/test-aars (classes into
# target/test-classes), and makes R.java and the compiled resources (target/resources.ap_) with Debian's aapt;
# Robolectric finds them through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res="-S src/main/res"
pkgs=""
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -f "$d/AndroidManifest.xml" ]; then
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        case "$aar" in $T/test-aars/*) out=$T/test-classes;; *) out=$T/classes;; esac
        if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out; fi
    fi
    case "$aar" in $T/test-aars/*) continue;; esac
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.syrania.mxp\n' "$PWD/$T/resources.ap_" \
    > $T/test-classes/com/android/tools/test_config.properties
