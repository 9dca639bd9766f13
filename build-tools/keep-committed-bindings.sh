#!/usr/bin/env bash
# Build step that Maven runs after the annotation-processing pass: ButterKnife's processor makes a
# *_ViewBinding for every class with @BindView/@OnClick, 210 of which are committed in src/main/java.
# The committed one is built; its generated twin is deleted here so that each class stands once.
# Usage: keep-committed-bindings.sh <basedir> <generated sources dir>
set -euo pipefail
base=$1
generated=$2
[ -d "$generated" ] || exit 0
cd "$generated"
find . -name '*.java' | while IFS= read -r f; do
  if [ -f "$base/src/main/java/$f" ]; then rm -f "$f"; fi
done
