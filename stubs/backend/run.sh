#!/bin/sh
# Compiles and starts the stand-in backend (plain JDK + Gson from the local Maven repository).
# usage: stubs/backend/run.sh [port] [data folder]   (defaults: 18080, stubs/backend/data)
# Then run the app or its tests with -Dscanner.backend=http://127.0.0.1:<port>
set -e
here=$(cd "$(dirname "$0")" && pwd)
gson=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar}
out=${BACKEND_OUT:-$here/../../target/stub-backend}
mkdir -p "$out"
javac -nowarn -encoding UTF-8 -cp "$gson" -d "$out" "$here"/src/backend/*.java
exec java -cp "$out:$gson" backend.StandInBackend "${1:-18080}" "${2:-$here/data}"
