#!/usr/bin/env bash
# Run by Maven (generate-sources): the source tree less build/excluded.txt, the AARs' classes and
# resources, and aapt's R classes and resource package. Installs Debian's aapt where it is missing.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 1. Sources: a symlink tree of src/main/java without the files and folders in build/excluded.txt.
rm -rf "$T/src-main"
mkdir -p "$T"
cp -as "$PWD/src/main/java" "$T/src-main"
{ grep -v '^\s*#' build/excluded.txt || true; } | sed '/^\s*$/d' | while read -r p; do rm -rf "$T/src-main/$p"; done

# 2. AARs: classes into target/classes, resources and R.txt beside them.
mkdir -p "$T/classes" "$T/aar"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$T/aar/$name"
  [ -f "$out/.done" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" -d "$out"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (e.g. core-ktx's bundleOf) through its module file.
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; }
  done
  touch "$out/.done"
done

# ARouter's runtime was built against the support library: jetified to androidx, as Android's build does.
python3 build/jetify.py "$T/classes/com/alibaba/android/arouter"

# 3. aapt: the AARs' resources (rewritten where aapt1 refuses aapt2-era forms), then the app's.
python3 build/resources.py "$T" "$FRAMEWORK"
