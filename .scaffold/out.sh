#!/bin/sh
cd "$(dirname "$0")" && find . \( -name '*.java' -o -name '*.kt' \) | while read f; do rm -f "../src/main/java/$f"; done
