#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unzips each AAR that maven-dependency-plugin copied to target/aars, puts its classes on the class path
#     (target/classes, or target/test-classes for test-only AARs);
#  2. rewrites what Debian's aapt 10 cannot read in the libraries' and the app's res (copies only);
#  3. runs aapt once: the app's R, the resource apk Robolectric loads, and an R for each library package;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
app_pkg=com.healthapplines.scanner.ai
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/generated-sources/r"

# Rewrites, in place, a res folder that is a copy.
fix_res() {
  local res=$1
  # <id name="x"/> and forward @id references
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
  # framework attrs redeclared with a format; fractions as dimens; Android 12+ system colours; android:lStar
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e '/<attr name="android:lStar"\s*\/>/d' -e '/<item name="android:lStar"/d' {} +
  find "$res" -name '*.xml' -exec sed -i -E -e 's#@android:color/system_[a-z0-9_]+#\#ff808080#g' -e 's# android:lStar="[^"]*"##g' {} +
  # aapt2 <macro>s: substitute each @macro/name by its value
  if grep -rlq '<macro ' "$res"; then
    perl -0777 -e '
      my %m; my @files = @ARGV;
      for my $f (@files) { open my $h, "<", $f or next; local $/; my $s = <$h>;
        while ($s =~ /<macro name="([^"]+)">(.*?)<\/macro>/gs) { $m{$1} = $2 } }
      for my $f (@files) { open my $h, "<", $f or next; local $/; my $s = <$h>; close $h; my $o = $s;
        $s =~ s/\s*<macro name="[^"]+">.*?<\/macro>//gs;
        for (1..5) { $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge }
        if ($s ne $o) { open my $w, ">", $f; print $w $s; close $w } }' $(find "$res" -name '*.xml')
  fi
}

# 1. AARs
unpack() { # aar-file dest-classes
  local aar=$1 name dir
  name=$(basename "$aar" .aar); dir="$t/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
    [ -d "$dir/res" ] && fix_res "$dir/res"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$2" && unzip -qo "$jar")
  done
  true
}
main_aars=$(ls "$t"/aars/main/*.aar 2>/dev/null | sort)
for aar in $main_aars; do unpack "$aar" "$t/classes"; done
for aar in $(ls "$t"/aars/test/*.aar 2>/dev/null | sort); do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

# 2. the app's res: navigation graphs go in as xml (aapt 10 has no navigation type)
rm -rf "$t/app-res"; mkdir -p "$t/app-res"
[ -d "$base/src/main/res" ] && cp -r "$base/src/main/res/." "$t/app-res/"
for d in "$t"/app-res/navigation*; do [ -d "$d" ] && mkdir -p "$t/app-res/xml${d##*navigation}" && mv "$d"/* "$t/app-res/xml${d##*navigation}/" && rmdir "$d"; done
find "$t/app-res" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
fix_res "$t/app-res"

# 3. aapt
args=(-S "$t/app-res")
for aar in $main_aars; do
  d="$t/aar/$(basename "$aar" .aar)/res"
  [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && args+=(-S "$d")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${args[@]}" "${assets[@]}" -I "$framework" -J "$t/generated-sources/r" -F "$t/app-resources.ap_"

r="$t/generated-sources/r/${app_pkg//.//}/R.java"
# library R classes extend the app's; R.navigation stands beside R.xml; android:lStar falls back to lStar
sed -i 's/public static final class /public static class /' "$r"
python3 - "$r" "$t/app-res" <<'EOF'
import os, re, sys
path, res = sys.argv[1], sys.argv[2]
src = open(path).read()
extra = ''
navs = [f[:-4] for d in os.listdir(res) if d.startswith('xml') for f in os.listdir(os.path.join(res, d))
        if f.endswith('.xml') and '<navigation' in open(os.path.join(res, d, f)).read()]
if navs:
    fields = ''.join(f'        public static final int {n}=R.xml.{n};\n' for n in sorted(set(navs)))
    extra += f'    public static class navigation {{\n{fields}    }}\n'
alias = ''
for m in re.finditer(r'public static final int (\w+)_lStar\s*=\s*(\d+);', src):
    if f'{m.group(1)}_android_lStar ' not in src and f'{m.group(1)}_android_lStar=' not in src:
        alias += f'        public static final int {m.group(1)}_android_lStar={m.group(2)};\n'
if alias:
    src = src.replace('    public static class styleable {\n', '    public static class styleable {\n' + alias, 1)
src = src.rstrip()
assert src.endswith('}')
open(path, 'w').write(src[:-1] + extra + '}\n')
EOF
classes=$(grep -oE 'public static class [a-z]+' "$r" | awk '{print $4}' | sort -u)
for aar in $main_aars; do
  m="$t/aar/$(basename "$aar" .aar)/AndroidManifest.xml"
  [ -f "$m" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  out="$t/generated-sources/r/${pkg//.//}/R.java"
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends $app_pkg.R.$c {}"; done
    echo "}"; } > "$out"
done

# 4. Robolectric
mkdir -p "$t/test-classes/com/android/tools"
{ echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$t/app-resources.ap_"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=$app_pkg"; } > "$t/test-classes/com/android/tools/test_config.properties"
