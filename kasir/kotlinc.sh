#!/usr/bin/env bash
# Runs the Kotlin compiler (kotlin-compiler-embeddable, which the kotlin-android-extensions plugin
# needs; the Maven plugin brings the unshaded compiler) on the app's or the tests' sources.
# Args: <root> <target> main|test
set -euo pipefail
root=$1 target=$2 kind=$3
plugins=$target/kotlin-plugins
if [ "$kind" = main ]; then
  out=$target/classes cp=$(cat "$target/compile-classpath.txt") srcs=("$target/selected-sources" "$target/generated-sources/r")
else
  out=$target/test-classes cp=$target/classes:$(cat "$target/test-classpath.txt") srcs=("$root/src/test/java")
fi
[ -n "$(find "${srcs[@]}" -name '*.kt' 2>/dev/null | head -n 1)" ] || exit 0
mkdir -p "$out"
exec java -Xmx3g -cp "$target/kotlin-compiler/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -d "$out" -classpath "$cp" -no-stdlib -no-reflect -jvm-target 1.8 -nowarn \
  -language-version 1.8 -opt-in=kotlin.ExperimentalStdlibApi \
  -Xnullability-annotations=@android.annotation:warn -Xskip-metadata-version-check \
  -Xplugin="$plugins/kotlin-android-extensions.jar" -Xplugin="$plugins/kotlin-parcelize-compiler.jar" \
  -P "plugin:org.jetbrains.kotlin.android:package=id.dana.kasir" \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res" \
  "${srcs[@]}"
