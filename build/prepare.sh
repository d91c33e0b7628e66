#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would: unpacks the AARs onto the class paths, makes R and the
# resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; GEN=$T/generated-sources/r; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes $GEN $T/res-ids/values
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# AARs: classes.jar and libs/*.jar into the class path; res/ rewritten for aapt v1.
unpack() { # list-file classes-dir
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    d=$T/aars/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
      fi
      touch "$d/.done"
    fi
    echo "$d"
  done
}
MAIN=$(unpack $T/aar-main.txt $T/classes)
TESTONLY=$(tr ':' '\n' < $T/aar-test.txt | grep -vxF -f <(tr ':' '\n' < $T/aar-main.txt) | tr '\n' ':' || true)
printf '%s' "$TESTONLY" > $T/aar-testonly.txt
unpack $T/aar-testonly.txt $T/test-classes >/dev/null

# Every library id declared up front (library layouts use @id/x before any @+id/x).
{ echo '<resources>'
  for d in $MAIN; do [ -f "$d/R.txt" ] && awk '$2=="id"{print "  <item type=\"id\" name=\""$3"\"/>"}' "$d/R.txt"; done | sort -u
  echo '</resources>'; } > $T/res-ids/values/lib_ids.xml

RES=(-S src/main/res)
for d in $MAIN; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
RES+=(-S $T/res-ids)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $GEN; mkdir -p $GEN
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${RES[@]}" "${ASSETS[@]}" \
  -J $GEN -F $T/resources.ap_

# Library code reads its own R: the app's R under each library package.
APP_R=$GEN/com/fennodor/outdoorexp/R.java
python3 - "$APP_R" <<'PY'
import re, sys
p = sys.argv[1]; s = open(p).read()
open(p, 'w').write(re.sub(r'/\*\*.*?\*/', '', s, flags=re.S))
PY
for d in $MAIN; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = com.fennodor.outdoorexp ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  sed "s/^package com\.fennodor\.outdoorexp;/package $pkg;/" "$APP_R" > "$GEN/${pkg//.//}/R.java"
done
exit 0
