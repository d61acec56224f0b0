#!/usr/bin/env bash
# Builds the app and runs all tests (the README's build command).
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/setup-android-deps.sh
mvn -B test
