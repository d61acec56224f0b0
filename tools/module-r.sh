#!/usr/bin/env bash
# The app's module R classes (com.lorvenor.common.R, com.lorvenor.smskin.R, res.R): the app's own
# resources (those named in src/main/res) under the module packages the code imports, with the
# app's IDs, written by lib-r.pl like a library module's R.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/android; GEN=$1; M=$OUT/modules
{ grep -rhoE '[A-Za-z0-9_.]+' src/main/res | tr . _; find src/main/res -type f | sed 's|.*/||; s|\..*||'; } | sort -u >"$OUT/app-names.txt"
for pkg in com.lorvenor.common com.lorvenor.smskin res; do
  mkdir -p "$M/$pkg"
  echo "<manifest package=\"$pkg\"/>" >"$M/$pkg/AndroidManifest.xml"
  awk 'NR==FNR{own[$0]=1; next} ($3 in own)' "$OUT/app-names.txt" "$OUT/R.txt" >"$M/$pkg/R.txt"
done
perl tools/lib-r.pl "$OUT/R.txt" "$GEN" "$M"/*/
