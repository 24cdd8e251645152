#!/bin/bash
# Compiles src/pending/java together with src/main/java and stubs/java, and lists the errors per file.
# Run by the Maven profile "pending" (mvn -Ppending compile) after the main build; "java" as first
# argument skips the Kotlin step and compiles the Java files against the main build's Kotlin classes.
# Full compiler output: target/pending/kotlin.txt and target/pending/javac.txt.
set -u
cd "$(dirname "$0")/.."
M2=${M2:-$HOME/.m2/repository}; J=$M2/org/jetbrains; kv=2.1.21
kc=$J/kotlin/kotlin-compiler/$kv/kotlin-compiler-$kv.jar:$J/kotlin/kotlin-stdlib/$kv/kotlin-stdlib-$kv.jar:$J/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$J/kotlin/kotlin-script-runtime/$kv/kotlin-script-runtime-$kv.jar:$J/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$J/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$J/annotations/13.0/annotations-13.0.jar
lombok=$M2/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar
cp=target/classes:$(tr ':' '\n' < target/classpath.txt | grep -v '\.aar$' | paste -sd:)
out=target/pending; rm -rf $out; mkdir -p $out/kotlin $out/java
dirs=(src/main/java stubs/java src/pending/java target/generated-sources/r)
find "${dirs[@]}" \( -name '*.kt' -o -name '*.java' \) 2>/dev/null > $out/files.txt
if [ "${1:-}" != java ]; then
  java -Xmx6g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -Xnullability-annotations=@android.annotation:warn \
    -Xplugin=$J/kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-$kv.jar \
    -cp "$cp" -d $out/kotlin @$out/files.txt > $out/kotlin.txt 2>&1
fi
grep '\.java$' $out/files.txt > $out/java-files.txt
javac -J-Xmx6g -nowarn -encoding UTF-8 -Xmaxerrs 100000 -processorpath "$lombok" -d $out/java \
  -cp "$out/kotlin:$cp:$lombok" @$out/java-files.txt > $out/javac.txt 2>&1
{ grep -ohE '^[^ ]+\.kt:[0-9]+:[0-9]+: error:' $out/kotlin.txt 2>/dev/null | cut -d: -f1
  grep -oE '^[^ ]+\.java:[0-9]+: error:' $out/javac.txt | cut -d: -f1; } \
  | sort | uniq -c | sort -k2 > $out/errors-per-file.txt
echo "errors per file (count, file):"; cat $out/errors-per-file.txt
echo "files with errors: $(wc -l < $out/errors-per-file.txt); in src/pending/java: $(grep -c ' src/pending/' $out/errors-per-file.txt)"
