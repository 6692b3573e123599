#!/bin/bash
# Links the first-commit sources that are in the build (build-tools/sources.txt: one path a line,
# relative to src/main/java, a folder meaning all below it; '#' starts a comment) and the library
# stand-ins of stubs/libs into BUILD_DIR/app-src, the tree that kotlinc and javac compile.
# usage: sources.sh BASEDIR BUILD_DIR [LIST]
set -euo pipefail
base=$1; src=$1/src/main/java; out=$2/app-src
rm -rf "$out"; mkdir -p "$out"
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  [ -e "$src/$line" ] || { echo "sources.txt: no such path: $line" >&2; exit 1; }
  (cd "$src" && find "$line" -type f \( -name '*.kt' -o -name '*.java' \) ! -name 'R$*.java') | while read -r f; do
    mkdir -p "$out/$(dirname "$f")"; ln -sf "$src/$f" "$out/$f"
  done
done < "${3:-$base/build-tools/sources.txt}"
[ -d "$base/stubs/libs" ] && cp -rs "$base/stubs/libs/." "$out/"
echo "sources: $(find "$out" \( -name '*.kt' -o -name '*.java' \) | wc -l) files"
