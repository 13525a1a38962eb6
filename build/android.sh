#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class path, builds R and the resource table with aapt2, and lays
# out the sources to compile: src/main/java less the files listed in build/excluded.txt.
set -euo pipefail
t=target; mkdir -p $t/classes $t/res $t/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk

# Sources: every file under src/main/java but those on the excluded list, linked into target/src.
rm -rf $t/src; mkdir -p $t/src
grep -v '^#' build/excluded.txt | cut -f1 | sed '/^$/d' | sort > $t/excluded.paths
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | comm -23 - $t/excluded.paths | while read -r f; do mkdir -p "$t/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$t/src/$f"; done

# framework attributes newer than Debian's framework-res, at their SDK 35 ids
aapt2 compile --dir build/framework-extra/res -o $t/res/fx.zip
aapt2 link --manifest build/framework-extra/AndroidManifest.xml -o $t/res/framework-extra.apk $t/res/fx.zip
libs=(); pkgs=()
# Debian's aapt2 predates <macro>: put each macro's value in place of its references.
expand_macros() {
  perl -0777 -ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' "$1"/values*/*.xml > "$1/../macros.tsv"
  find "$1" -name '*.xml' -print0 | xargs -0 perl -0777 -i -pe 'BEGIN { open my $f, "<", shift @ARGV; local $/ = "\n"; while (<$f>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
    s/^\s*<macro name="[^"]+">[^<]*<\/macro>\n//mg; 1 while s/\@macro\/(\w+)/$m{$1}/g' "$1/../macros.tsv"
}
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; rm -f "$t/res/$n.zip"
  [ -f "$d/classes.jar" ] && (cd $t/classes && unzip -qo "../../$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $t/classes && unzip -qo "../../$j"); done
done
for d in $t/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -f "$t/res/$n.zip" ]; then
      if grep -rqs '<macro ' "$d/res"; then expand_macros "$d/res"; fi
      aapt2 compile --dir "$d/res" -o "$t/res/$n.zip"
    fi
    libs+=(-R "$t/res/$n.zip")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -f $t/res/app.zip; aapt2 compile --dir src/main/res -o $t/res/app.zip
python3 build/ids.py src/main/java welbemex.kurogo > $t/ids.txt
extra=$(IFS=:; echo "${pkgs[*]}:com.welbemex.beacon:com.welbemex.qrscanner")
rm -rf $t/generated-sources/r/*
aapt2 link -I $fw -I $t/res/framework-extra.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R $t/res/app.zip --java $t/generated-sources/r --custom-package app --extra-packages "$extra" --stable-ids $t/ids.txt -o $t/resources.ap_
