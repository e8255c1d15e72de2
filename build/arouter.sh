#!/usr/bin/env bash
# Run by Maven (process-classes): ARouter's annotation processor (arouter-compiler's RouteProcessor, module
# "app") over the compiled classes that carry @Route (most are Kotlin, so it reads their class files), then
# compiles the route tables it writes into target/classes. Its InterceptorProcessor can't verify an interceptor
# read from a class file (it compares interface types by identity), so app.router.TagInterceptor is not
# registered; nothing in the tree sets the tag it acts on.
# The processor knows Fragments as android.support.v4.app.Fragment: as Android's jetifier does, build/jetify.py
# rewrites it to androidx.fragment.app.Fragment. The tree's own $$ARouter$$Autowired helpers stand; the
# AutowiredProcessor writes the helpers of the classes with @Autowired fields that have none.
set -euo pipefail
cd "$(dirname "$0")/.."
CP="$1"
T=target
AP=$T/arouter-compiler
OUT=$T/generated-sources/arouter
python3 build/jetify.py "$AP/arouter-compiler-1.5.2.jar" "$AP/arouter-compiler-jetified.jar"
PROC_CP=$(ls "$AP"/*.jar | grep -v 'arouter-compiler-1.5.2.jar' | tr '\n' ':')
names=$(grep -RlE '^@Route\(' $T/src-main --include=*.kt --include=*.java | while read -r f; do
  n=${f#$T/src-main/}; n=${n%.*}
  [ -f "$T/classes/$n.class" ] && echo "${n//\//.}"
done)
wired=$(grep -RlE '@Autowired' $T/src-main --include=*.kt --include=*.java | while read -r f; do
  n=${f#$T/src-main/}; n=${n%.*}
  [[ "$n" != *'$$'* ]] && [ -f "$T/classes/$n.class" ] \
    && ! grep -RqF "${n##*/}"'$$ARouter$$Autowired' $T/src-main && echo "${n//\//.}"
done || true)
rm -rf "$OUT"; mkdir -p "$OUT"
javac -proc:only -implicit:none -nowarn -processorpath "$PROC_CP" \
  -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor \
  -AAROUTER_MODULE_NAME=app -cp "$CP" -s "$OUT" $names
[ -n "$wired" ] && javac -proc:only -implicit:none -nowarn -processorpath "$PROC_CP" \
  -processor com.alibaba.android.arouter.compiler.processor.AutowiredProcessor \
  -AAROUTER_MODULE_NAME=app -cp "$CP" -s "$OUT" $wired
javac -proc:none -nowarn -cp "$CP" -d $T/classes $(find "$OUT" -name '*.java')
