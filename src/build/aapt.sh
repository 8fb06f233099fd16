#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to AAR_DIR (its classes into CLASSES, which is on the class path),
# then builds R (for the app's package and each AAR's own package) and TARGET/resources.ap_ with
# Debian's aapt. Called by the pom in generate-sources: aapt.sh AAR_DIR TARGET CLASSES FRAMEWORK_APK
set -euo pipefail
aars=$1 target=$2 classes=$3 framework=$4
mkdir -p "$classes" "$target/generated-sources/r"
args=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar" && rm -rf META-INF)
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I "$framework" -J "$target/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
