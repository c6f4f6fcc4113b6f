#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar and target/test-aar:
# their classes go to target/classes (test ones to target/test-classes), their resources are
# linked with the app's by Debian's aapt, which writes R into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_args=(); packages=()
for dir in aar test-aar; do
  out="$t/classes"; [ "$dir" = test-aar ] && out="$t/test-classes"
  for a in "$t/$dir"/*.aar; do
    [ -e "$a" ] || continue
    x="$t/aar-x/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
    done
    [ "$dir" = aar ] || continue
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      # aapt v1 rejects a few newer forms: <id name=".."/>, format on android: attrs, and
      # @id/x used before its @+id/x.
      find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$x/res" | sed 's#@+id/##' | sort -u || true)
      mkdir -p "$x/res/values"
      { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
        for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done
        echo '</resources>'; } > "$x/res/values/zz_declared_ids.xml"
      res_args+=(-S "$x/res")
    fi
    if [ -s "$x/R.txt" ]; then
      packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
