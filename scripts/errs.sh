#!/usr/bin/env bash
# Lists the compiler's errors of the last build log ($1), unique, with paths as in src/main/java.
grep -E "ERROR.*(file://|\.java)" "${1:-/tmp/b.log}" | sed 's|.*target/src/||; s|\[ERROR\] ||' | sort -u | grep -E "${2:-.}"
