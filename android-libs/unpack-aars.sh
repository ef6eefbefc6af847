#!/usr/bin/env bash
# Unpacks each AAR in $1/aar-files into $1/aars/<name>/ (res/ and AndroidManifest.xml stay there for
# aapt) and puts the classes of its classes.jar and libs/*.jar into $1/classes
# (of META-INF, only the .kotlin_module files that Kotlin needs to find top-level functions).
set -euo pipefail
target=$1
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$aar" .aar)"
  [ "$aar" -nt "$dir" ] || continue
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar" && find META-INF -type f ! -name "*.kotlin_module" -delete)
  done
  touch "$dir"
done
