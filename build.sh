#!/bin/bash
set -e
command -v aapt || { apt-get update; apt-get install -y aapt; }
mkdir -p target
cd target
dep() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4:-jar}</type></dependency>"; }
cat > pom.xml <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>app</groupId><artifactId>app</artifactId><version>1</version>
<dependencyManagement><dependencies>$(dep androidx.lifecycle lifecycle-common 2.5.1)</dependencies></dependencyManagement><dependencies>
$(dep androidx.appcompat appcompat 1.6.1 aar)
$(dep androidx.coordinatorlayout coordinatorlayout 1.2.0 aar)
$(dep androidx.webkit webkit 1.4.0 aar)
$(dep org.apache.cordova framework 10.1.1 aar)
$(dep org.robolectric robolectric 4.18.1)
$(dep org.robolectric android-all 14-robolectric-10818077)
$(dep org.mockito mockito-core 5.24.0)
$(dep junit junit 4.13.2)
</dependencies></project>
POM
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
for aar in lib/*.aar; do unzip -qo $aar -d ${aar%.aar}; done
tar xzf $(npm pack @capacitor/android@5.7.8) -C lib --strip-components 3
sed -i 's/<id name/<item type="id" name/' lib/*/res/values/*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -A ../src/main/assets -A lib/main/assets $(printf -- '-S %s ' lib/*/res) -I lib/android-all-*.jar -F app.apk -J . --custom-package com.getcapacitor.android --extra-packages $(grep -ho 'package="[^"]*"' lib/*/AndroidManifest.xml | cut -d'"' -f2 | paste -sd:)
export CLASSPATH=$(echo ../src/test/resources . lib/*.jar lib/*/classes.jar | tr ' ' :)
javac -d . $(find . ../src -name '*.java')
java org.junit.runner.JUnitCore com.norvoro.siggraph2023.MainActivityTest
