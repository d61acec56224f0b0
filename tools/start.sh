#!/usr/bin/env bash
# Starts the app (the README's start command): the stub server, then SplashActivity from the launcher
# under Robolectric, through the start flow to MainActivity; writes target/start/start.log and
# target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/setup-android-deps.sh
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
cat target/start/start.log
