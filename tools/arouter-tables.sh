#!/usr/bin/env bash
# ARouter route tables for a plain-Maven build (run by maven-antrun-plugin in process-classes, after
# kotlinc and javac): Gradle runs arouter-compiler through kapt; here javac runs it over the compiled
# classes that carry @Route (the annotation has CLASS retention), then compiles the generated tables
# (com.alibaba.android.arouter.routes.ARouter$$Root$$app, ...) into target/classes.
# usage: arouter-tables.sh <build dir (target)> <compile class path> <processor class path>
set -euo pipefail
build=$1; cp=$2; proc=$3
src=$build/main-src
gen=$build/generated-sources/arouter
rm -rf "$gen"; mkdir -p "$gen"
names=()
for f in $(grep -rl '^@Route(' "$src" --include=*.kt --include=*.java); do
  pkg=$(sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$f" | head -1)
  cls=$(grep -A3 '^@Route(' "$f" | sed -n "s/^\(.* \)\?class  *\([A-Za-z0-9_]*\).*/\2/p" | head -1)
  names+=("$pkg.$cls")
done
[ ${#names[@]} -gt 0 ] || exit 0
javac -proc:only -implicit:none -processorpath "$proc" -AAROUTER_MODULE_NAME=app \
  -cp "$build/classes:$cp" -s "$gen" -d "$gen" "${names[@]}"
javac -nowarn -source 8 -target 8 -cp "$build/classes:$cp" -d "$build/classes" $(find "$gen" -name '*.java')
