#!/bin/sh
# copy scaffolds into the source tree for a local build
cd "$(dirname "$0")" && find . \( -name '*.java' -o -name '*.kt' \) | while read f; do mkdir -p "../src/main/java/$(dirname $f)"; cp "$f" "../src/main/java/$f"; done
