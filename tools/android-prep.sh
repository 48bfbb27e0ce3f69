#!/usr/bin/env bash
# Prepares an Android module for a plain-JVM Maven build (run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied the AAR files in initialize):
#  1. unpacks every AAR; its classes.jar (and libs/*.jar) go into target/classes
#     (test-only AARs into target/test-classes), so javac, kotlinc and surefire see them;
#  2. compiles src/main/res plus every AAR's res/ with Debian's aapt (v1) into
#     target/resources.ap_, and writes R.java for the app package into
#     target/generated-sources/r, plus a stub R for every AAR package and every package
#     named in the third argument;
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Usage: android-prep.sh <basedir> <app-R-package> [extra.r.pkg:another.pkg] [build dir]
# Env:   ANDROID_FRAMEWORK_RES = the android.jar/apk that aapt links against (-I)
# Needs: aapt (apt-get install aapt), perl, unzip (else jar).
set -euo pipefail
BASE="$(cd "$1" && pwd)"; APP_PKG="$2"; EXTRA_R="${3:-}"
T="${4:-$BASE/target}"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "android-prep: aapt not found: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK not found" >&2; exit 1; }

unzip_to() { # $1 = zip, $2 = dest dir, rest = unzip patterns/options (11 = a pattern matched nothing)
  local z="$1" d="$2" rc=0; shift 2; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -qqo "$z" "$@" -d "$d" 2>/dev/null || rc=$?
  else (cd "$d" && jar xf "$z") || rc=$?; fi
  [ "$rc" = 0 ] || [ "$rc" = 11 ] || { echo "android-prep: cannot unzip $z" >&2; exit 1; }
}
# Rewrites what AARs' resources (made by aapt2) use but Debian's aapt (v1) rejects:
#  - <id name="x"/>                  -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/> inside a styleable -> no format (aapt v1: "already defined")
#  - <macro name="m">v</macro> (aapt2 compile-time macros) -> removed, and every @macro/m -> v
#  - <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction" ...> (aapt v1: "Fraction types not allowed")
#  - ="@id/x" outside values/ -> ="@+id/x" (aapt2 accepts forward references to ids; aapt v1 does not)
aapt1_compat() { # $1 = res dir
  perl -e '
    use strict; my $dir = shift; my %m;
    my @files = split /\n/, `find "$dir" -name "*.xml"`;
    for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h;
      while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $m{$1} = $2 } }
    for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h; my $o = $t;
      $t =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      $t =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
      $t =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
      $t =~ s{^[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}gms;
      $t =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
      $t =~ s{="\@id/}{="\@+id/}g unless $f =~ m{/values[^/]*/[^/]+$};
      for (1..3) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
      if ($t ne $o) { open my $w, ">", $f or die; print $w $t; close $w } }
  ' "$1"
}
# AAR files (copied by maven-dependency-plugin) -> target/aar/<scope>/<group.artifact>/
# then their classes.jar and libs/*.jar -> the class output dir of that scope
unpack_aars() { # $1 = scope (main|test), $2 = class output dir
  local src="$T/aar-files/$1" dst="$T/aar/$1"
  mkdir -p "$2"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -f "$f" ] || continue
    # test scope lists every AAR: keep only those that main does not have
    [ "$1" = test ] && [ -f "$T/aar-files/main/$(basename "$f")" ] && continue
    local d="$dst/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; unzip_to "$f" "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt'
      [ -d "$d/res" ] && aapt1_compat "$d/res"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip_to "$j" "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
  done
  return 0
}
unpack_aars main "$T/classes"
unpack_aars test "$T/test-classes"

RES_ARGS=()
if [ -d "$BASE/src/main/res" ]; then   # the app's own res, through the same rewrites (in a copy)
  rm -rf "$T/app-res"; mkdir -p "$T/app-res"; cp -r "$BASE/src/main/res/." "$T/app-res/"
  aapt1_compat "$T/app-res"; RES_ARGS+=(-S "$T/app-res")
fi
PKGS=()
for aar in "$T"/aar/main/*/; do
  [ -d "$aar" ] || continue
  [ -d "${aar}res" ] && RES_ARGS+=(-S "${aar}res")
  if [ -f "${aar}AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "${aar}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  fi
done
if [ -n "$EXTRA_R" ]; then IFS=':' read -ra X <<< "$EXTRA_R"; PKGS+=("${X[@]}"); fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" -F "$T/resources.ap_"

# One full R (the app's). Every other package's R (each AAR's, plus the extra ones) is a
# stub whose nested classes extend the app's: the JVM resolves a static field through the
# superclass, so library bytecode (getstatic androidx/appcompat/R$styleable.X) and source
# (com.qq.e.R.string.app_name, even in annotations) both reach the app's ids.
APP_R="$GEN/${APP_PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
TYPES=$(grep -o 'public static class [a-z_]*' "$APP_R" | awk '{print $4}')
for p in ${EXTRA//:/ }; do
  d="$GEN/${p//.//}"; mkdir -p "$d"
  {
    echo "package $p;"
    echo "/** Generated by android-prep.sh: ids come from $APP_PKG.R. */"
    echo "public final class R {"
    echo "  private R() {}"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"
  } > "$d/R.java"
done

CFG="$T/test-classes/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $APP_PKG.R + $(echo "$EXTRA" | tr ':' '\n' | grep -c .) stub R classes; resources -> $T/resources.ap_"
