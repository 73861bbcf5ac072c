#!/bin/bash
# Regenerates android-libs/pom.xml (compile scope) and android-test-libs/pom.xml (test scope) from
# build/android-deps.txt through build/resolve_android_deps.py. Run by hand when the seeds change.
set -euo pipefail
cd "$(dirname "$0")/.."
DEPS=$(python3 build/resolve_android_deps.py build/android-deps.txt)
for m in android-libs:compile android-test-libs:test; do
  name=${m%%:*}; scope=${m##*:}; mkdir -p "$name"
  {
    cat <<EOP
<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED from build/android-deps.txt by build/gen_lib_poms.sh (build/resolve_android_deps.py): the
     flattened AndroidX/Google graph (highest version wins), each entry with exclusions *:* so Maven never
     walks the AAR POMs. The build copies the AARs, unpacks them to target/aars/ and merges each classes.jar
     into target/classes, so this module carries all AAR classes. -->
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
  <parent><groupId>io.quasazo.agrelloid</groupId><artifactId>quasazo-id-root</artifactId><version>1.0</version></parent>
  <artifactId>$name</artifactId>
  <dependencies>
EOP
    echo "$DEPS" | grep "<scope>$scope</scope>" | sed "s#<scope>$scope</scope>#<scope>compile</scope>#"
    cat <<'EOP'
  </dependencies>
  <build><plugins>
    <plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId>
      <executions><execution><id>copy-aars</id><phase>initialize</phase><goals><goal>copy-dependencies</goal></goals>
        <configuration><includeTypes>aar</includeTypes><outputDirectory>${project.build.directory}/aar-files</outputDirectory></configuration>
      </execution></executions></plugin>
    <plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-antrun-plugin</artifactId>
      <executions><execution><id>aar-prep</id><phase>initialize</phase><goals><goal>run</goal></goals>
        <configuration><target>
          <exec executable="bash" failonerror="true"><arg value="${project.basedir}/../build/aar-prep.sh"/><arg value="${project.build.directory}"/></exec>
        </target></configuration>
      </execution></executions></plugin>
  </plugins></build>
</project>
EOP
  } > "$name/pom.xml"
done
