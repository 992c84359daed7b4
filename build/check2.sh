#!/usr/bin/env bash
# Developer check: compiles the given source files of src/main/java (or stubs/) against the whole tree
# (src/main/java + stubs/ + generated R as -sourcepath) and prints the errors found in those files.
#   build/check.sh src/main/java/com/x/A.java ...        (run `mvn -q -o generate-sources` once first)
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
CP="target/classes:$(cat target/cp.txt)"
SP="src/main/java:stubs:target/generated-sources/r"
out=$(mktemp -d)
javac -J-Xmx2g --should-stop=ifError=FLOW -proc:none -nowarn -implicit:none -Xmaxerrs 100000 -encoding UTF-8 -d "$out" -cp "$CP" -sourcepath "$SP" "$@" 2>&1 \
  | python3 -c '
import sys
wanted = {a for a in sys.argv[1:]}
keep = False; n = 0
for line in sys.stdin:
    if ": error:" in line or ": warning:" in line:
        path = line.split(":", 1)[0]
        keep = path in wanted and ": error:" in line
        n += keep
    if keep:
        sys.stdout.write(line)
print(f"{n} errors in the given files", file=sys.stderr)
' "$@"
rm -rf "$out"
