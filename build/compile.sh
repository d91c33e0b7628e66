#!/usr/bin/env bash
# Compiles the main code (mvn compile) and writes every compiler message to target/compile.log.
# When Kotlin stops the build, javac is also run over all Java sources so that Java errors show too
# (errors about Kotlin classes are then expected there). Usage: flock /tmp/mvn.lock bash build/compile.sh
cd "$(dirname "$0")/.."
mvn -B -o -q compile > target/compile.mvn.log 2>&1; rc=$?
{ grep -E '^(\[ERROR\]|e: |\[WARNING\].*\.kt)' target/compile.mvn.log | grep -v 'Help 1\|re-run\|full stack\|^\[ERROR\] *$\|MojoFailure\|For more information' ; } > target/compile.log
if [ $rc -ne 0 ] && grep -q 'kotlin-maven-plugin' target/compile.mvn.log; then
  [ -f target/cp.txt ] || mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null 2>&1
  CP="$(cat target/cp.txt):target/classes"
  rm -rf target/javac-diag; mkdir -p target/javac-diag
  javac -nowarn -Xmaxerrs 10000 -proc:none -encoding UTF-8 -d target/javac-diag -cp "$CP" \
    $(find src/main/java $(ls -d stubs/libs 2>/dev/null) target/generated-sources/r -name '*.java') >> target/compile.log 2>&1
fi
echo "mvn compile rc=$rc; $(grep -cE 'error:|^e: |\[ERROR\].*\.(java|kt)' target/compile.log) error lines in target/compile.log"
exit $rc
