#!/usr/bin/env bash
# Android resource step for a Maven-only build (called by exec-maven-plugin in generate-sources).
#   build-android.sh APP_PACKAGE EXTRA_OWN_PACKAGES(colon-separated)
# Needs target/aars/test/*.aar (all AARs, from dependency:copy-dependencies) and
#       target/aars/main/*.aar (the runtime ones).
# Does: 1. installs aapt + android-framework-res (Debian) when missing
#       2. unpacks every AAR: classes.jar + libs/*.jar -> target/classes (test-only AARs -> target/test-classes)
#       3. aapt1: ONE merged resource table from src/main/res + stand-in + AAR res dirs ->
#          R.java for the app, its extra packages and every AAR package that has resources,
#          and the resources apk target/android/resources.ap_
#       4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
cd "$(dirname "$0")"
PKG=$1; EXTRA=${2:-}
T=target; FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get install -y -q aapt android-framework-res \
    || { $SUDO apt-get update -q && $SUDO apt-get install -y -q aapt android-framework-res; }
fi

# 1b. AARs built on the old support library, rewritten to AndroidX
for aar in $T/jetifier/*.aar; do
  out=$T/aars/main/$(basename "$aar" .aar)-jetified.aar
  [ -f "$out" ] || java -cp "$T/jetifier/*" build-jetify.java "$aar" "$out"
  cp "$out" $T/aars/test/
done

# 2. unpack AARs (skipped when the set of AARs is unchanged)
mkdir -p $T/aar $T/classes $T/test-classes $T/android $T/generated-sources/r
stamp=$( (ls -l $T/aars/main; ls -l $T/aars/test) | md5sum | cut -c1-32)
if [ "$(cat $T/aar/.stamp 2>/dev/null)" != "$stamp" ]; then
  rm -rf $T/aar; mkdir -p $T/aar
  for aar in $T/aars/test/*.aar; do
    n=$(basename "$aar" .aar); d=$T/aar/$n
    unzip -qo "$aar" -d "$d"
    if [ -f "$T/aars/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; touch "$d/.testonly"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    # aapt1 (Android 10) predates two forms newer AARs use: <id name=.../> and a format on android: attrs
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    fi
  done
  echo "$stamp" > $T/aar/.stamp
fi

# 3. aapt: app res first (first -S wins), then stand-in res, then AAR res
RES=(-S src/main/res)
PKGS=$EXTRA
for extra in stubs/*/; do   # a stand-in module that has its own res/ and AndroidManifest.xml
  if [ -d "$extra/res" ]; then
    RES+=(-S "$extra/res")
    PKGS+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$extra/AndroidManifest.xml")
  fi
done
for d in $T/aar/*/; do
  [ -f "$d/.testonly" ] && continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
# aapt1 rejects a forward @id/x (AAPT2 allows it): declare every id used anywhere as a resource
mkdir -p $T/ids/res/values
{ echo '<resources>'
  for ((i=1; i<${#RES[@]}; i+=2)); do grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${RES[i]}" || true; done | sed 's#.*/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/ids/res/values/ids.xml
RES+=(-S $T/ids/res)
PKGS=$(echo "${PKGS#:}" | tr ':' '\n' | grep -v "^$PKG\$" | sort -u | paste -sd:)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J $T/generated-sources/r -F $T/android/resources.ap_
# one full R (the app's); every other package gets a small R whose inner classes extend the app's
# (the JVM resolves R$id.x through the superclass): aapt's --extra-packages would copy the full R 30 times
APP_R=$T/generated-sources/r/${PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
KINDS=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in ${PKGS//:/ }; do
  mkdir -p $T/generated-sources/r/${p//.//}
  { echo "package $p;"; echo "public final class R {"; echo "    private R() {}"
    for k in $KINDS; do echo "    public static final class $k extends $PKG.R.$k { private $k() {} }"; done
    echo "}"; } > $T/generated-sources/r/${p//.//}/R.java
done

# 4. Robolectric's test config (binary resources mode)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$PKG
EOF
echo "build-android.sh: R for $PKG:$PKGS; $((${#RES[@]}/2)) res dirs"
