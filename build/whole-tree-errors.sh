#!/usr/bin/env bash
# Compiles all of src/main/java (ignoring excluded-sources.txt) and prints how many errors are left:
# Kotlin's (the Kotlin compiler reports all of its own at once) and javac's (javac alone, over all Java files).
cd "$(dirname "$0")/.."
k=$(mvn -B -o -P whole-tree compile 2>&1 | grep -c '^\[ERROR\] file:.*\.kt:')
j=$(mvn -B -o -P whole-tree,java-only compile 2>&1 | grep -c '^\[ERROR\] /.*\.java:')
echo "Kotlin errors: $k"
echo "Java errors:   $j"
echo "total:         $((k + j))"
