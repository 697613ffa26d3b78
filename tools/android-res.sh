#!/usr/bin/env bash
# Puts AAR dependencies on the class path and builds R classes + the binary resource APK.
# Run from the project dir: tools/android-res.sh BUILD_DIR FRAMEWORK_RES_APK
# Inputs : BUILD_DIR/aars/main.txt, BUILD_DIR/aars/test.txt (':'-separated .aar paths in Maven
#          resolution order, written by dependency:build-classpath), src/main/{AndroidManifest.xml,res}
# Outputs: AAR classes.jar + libs/*.jar extracted into BUILD_DIR/classes (test AARs: test-classes),
#          BUILD_DIR/generated-sources/r (app R + one R per AAR package), BUILD_DIR/resources.ap_
set -euo pipefail
build=$1 framework=$2
aars=$build/aars gen=$build/generated-sources/r apk=$build/resources.ap_ stamp=$build/aars/.done

# up to date? (same AAR lists, no res/manifest/script change since the last run) -> no R rewrite,
# so the compiler plugin does not recompile everything on every non-clean build
if [ -f "$apk" ] && [ -f "$stamp" ] && cat "$aars/main.txt" "$aars/test.txt" | cmp -s - "$stamp" &&
   [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$0" -newer "$apk" -print -quit)" ]; then
  exit 0
fi

unpack() { # $1: list file  $2: classes dir; appends unpacked AAR dirs to array 'dirs'
  local list=() aar dir jar n=0
  IFS=: read -ra list < "$1" || true
  for aar in "${list[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1))  # numbered: androidx.core:core and androidx.test:core share a file name
    dir=$aars/$(basename "$1" .txt)/$n-$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    # aapt 1 lacks the aapt2 shorthand <id name="x"/>: rewrite as <item type="id" .../>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        's#<id name="([^"]*)"[[:space:]]*(/>|>[[:space:]]*</id>)#<item type="id" name="\1"/>#g' {} +
    fi
    dirs+=("$dir")
  done
}
mkdir -p "$build/classes" "$build/test-classes"
dirs=(); unpack "$aars/test.txt" "$build/test-classes"
dirs=(); unpack "$aars/main.txt" "$build/classes"

sargs=(); pkgs=()
for dir in "${dirs[@]}"; do
  [ -d "$dir/res" ] && sargs+=(-S "$dir/res")
  # an R class is needed for every AAR whose code references resources (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf "$gen" "$apk"; mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
# -S order = priority: app res first, then AARs in Maven order (later -S dirs are overlays)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${sargs[@]}" \
  -I "$framework" --extra-packages "$extra" -J "$gen" -F "$apk"
cat "$aars/main.txt" "$aars/test.txt" > "$stamp"
