#!/usr/bin/env bash
# One-time setup (re-run when android-deps.txt changes; a no-op when nothing changed).
# Turns the Android libraries of android-deps.txt (AARs + jars, with all transitive deps) into
# plain jars Maven can put on a class path, and unpacks their resources for aapt:
#  * resolves the transitive closure with Maven (POMs only), highest version wins like Gradle,
#    iterating until stable (Maven's nearest-wins and androidx's hard ranges [2.6.1,2.6.1] fail otherwise);
#  * downloads every artifact (aar or jar, by the POM's <packaging>);
#  * installs each AAR's classes.jar (and libs/*.jar) into the local Maven repo as G:A:V jar (same
#    coordinates; the registry's POM is left alone) via one generated pom with N install-file executions;
#  * installs aggregators local.android:android-deps:1.0 and local.android:android-test-deps:1.0
#    (packaging pom, every artifact of the closure as a jar dependency with exclusions *:*);
#  * unpacks each AAR to .android-deps/aars/NNN_G_A (NNN = consumers before their dependencies, which is
#    aapt's -S priority order) and rewrites its res/ so Debian's aapt (v1) accepts it (tools/fix-aar-res.pl);
#  * builds .android-deps/android-extra.apk: the public framework resources of API 30-35 missing from
#    Debian's API 29 framework-res.apk (android:lStar, @android:color/system_*, ...), with their real IDs
#    taken from android-all's android.R, used as a second aapt -I.
set -euo pipefail
export LC_ALL=C
cd "$(dirname "$0")/.."
ROOT=$PWD
OUT=$ROOT/.android-deps
DEPS_FILE=$ROOT/android-deps.txt
ANDROID_ALL=org.robolectric:android-all:15-robolectric-14663667-2
AGG_GROUP=${AGG_GROUP:-local.android}   # groupId of the two aggregator POMs
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MVN="mvn -B -q"
DEP_PLUGIN=org.apache.maven.plugins:maven-dependency-plugin:3.6.1
ALIGN_GROUPS="androidx.lifecycle androidx.room androidx.sqlite androidx.databinding org.jetbrains.kotlinx"   # one version per group
ALIGN_ARTIFACTS="org.jetbrains.kotlin:kotlin-stdlib org.jetbrains.kotlin:kotlin-stdlib-jdk7 org.jetbrains.kotlin:kotlin-stdlib-jdk8"
# and every androidx X / X-ktx pair (core/core-ktx, activity/activity-ktx, ...) share the higher version

for t in aapt unzip zip perl javap; do command -v $t >/dev/null || { echo "missing $t (apt-get install aapt android-framework-res unzip zip)"; exit 1; }; done
[[ -f $FRAMEWORK_RES ]] || { echo "missing $FRAMEWORK_RES (apt-get install android-framework-res)"; exit 1; }
REPO=$($MVN help:evaluate -Dexpression=settings.localRepository -DforceStdout 2>/dev/null | sed "s/\x1b\[[0-9;]*m//g" | tail -1)
[[ -d $REPO ]] || { echo "cannot find the local Maven repository" >&2; exit 1; }
STAMP=$(cat "$DEPS_FILE" "$0" "$ROOT/tools/fix-aar-res.pl" | sha1sum | cut -c1-12)
if [[ -f $OUT/stamp && $(cat "$OUT/stamp") == "$STAMP" && -f $REPO/${AGG_GROUP//.//}/android-deps/1.0/android-deps-1.0.pom ]]; then
  echo "android deps up to date ($STAMP)"; exit 0
fi
rm -rf "$OUT"; mkdir -p "$OUT/work" "$OUT/aars"
W=$OUT/work

maxver() { printf '%s\n' "$@" | sed 's/-/~/' | sort -V | tail -1 | sed 's/~/-/'; }
declare -A PIN TYPE
MAIN=() TESTS=() section=main
while read -r line; do
  line=${line%%#*}; line=$(echo $line); [[ -z $line ]] && continue
  [[ $line == "[test]" ]] && { section=test; continue; }
  IFS=: read -r g a v <<<"$line"; PIN[$g:$a]=$v
  if [[ $section == main ]]; then MAIN+=("$g:$a"); else TESTS+=("$g:$a"); fi
done <"$DEPS_FILE"

pom_head='<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>local.android</groupId>'
dep() { # g a v type [exclude-all]
  printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>' "$1" "$2" "$3" "$4"
  [[ ${5:-} ]] && printf '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
  printf '</dependency>'
}
bump() { # g:a version -> 0 if PIN changed
  local old=${PIN[$1]:-}
  [[ $2 == "$old" ]] && return 1
  [[ -n $old && $(maxver "$old" "$2") == "$old" ]] && return 1
  PIN[$1]=$2; return 0
}
# resolve NAME TOP... (g:a) to a fixpoint of PIN; writes the closure, consumers first, to $W/NAME.txt
resolve() {
  local name=$1; shift; local top=("$@") iter changed grp m ga keys vs
  for iter in $(seq 1 20); do
    { echo "$pom_head<artifactId>resolve</artifactId><version>1</version><packaging>pom</packaging><dependencyManagement><dependencies>"
      for ga in "${!PIN[@]}"; do for t in jar aar; do dep "${ga%%:*}" "${ga#*:}" "${PIN[$ga]}" $t; done; done
      echo '</dependencies></dependencyManagement><dependencies>'
      for ga in "${top[@]}"; do dep "${ga%%:*}" "${ga#*:}" "${PIN[$ga]}" jar; done   # type is irrelevant: POMs only
      echo '</dependencies></project>'; } >"$W/tree-pom.xml"
    changed=0
    if ! $MVN -f "$W/tree-pom.xml" $DEP_PLUGIN:tree -Dverbose -DoutputFile="$W/tree.txt" >"$W/tree.log" 2>&1; then
      # "Could not resolve version conflict among [a -> g:a:aar:[2.6.1,2.6.1], ...]": take the highest
      grep -q 'version conflict' "$W/tree.log" || { cat "$W/tree.log" >&2; exit 1; }
      while read -r g a v; do bump "$g:$a" "$v" && changed=1; done < <(grep 'version conflict' "$W/tree.log" |
        grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:(aar|jar):(\[[^],]*|[^] ,:]+)' | sed -E 's/:(aar|jar):\[?/ /; s/:/ /')
      [[ $changed == 1 ]] || { cat "$W/tree.log" >&2; exit 1; }
      continue
    fi
    while read -r g a v; do bump "$g:$a" "$v" && changed=1; done < <(
      grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:(jar|aar|bundle):[^: ]+:(compile|runtime)' "$W/tree.txt" | awk -F: '{print $1, $2, $4}')
    for grp in $ALIGN_GROUPS; do
      keys=(); vs=(); for ga in "${!PIN[@]}"; do [[ ${ga%%:*} == "$grp" ]] && { keys+=("$ga"); vs+=("${PIN[$ga]}"); }; done
      ((${#keys[@]})) || continue; m=$(maxver "${vs[@]}")
      for ga in "${keys[@]}"; do bump "$ga" "$m" && changed=1; done
    done
    vs=(); for ga in $ALIGN_ARTIFACTS; do [[ -n ${PIN[$ga]:-} ]] && vs+=("${PIN[$ga]}"); done
    if ((${#vs[@]})); then m=$(maxver "${vs[@]}"); for ga in $ALIGN_ARTIFACTS; do [[ -n ${PIN[$ga]:-} ]] && { bump "$ga" "$m" && changed=1; }; done; fi
    for ga in "${!PIN[@]}"; do
      [[ $ga == androidx.*-ktx && -n ${PIN[${ga%-ktx}]:-} ]] || continue
      m=$(maxver "${PIN[$ga]}" "${PIN[${ga%-ktx}]}"); bump "$ga" "$m" && changed=1; bump "${ga%-ktx}" "$m" && changed=1
    done
    [[ $changed == 0 ]] && break
  done
  [[ $changed == 0 ]] || { echo "closure did not converge" >&2; exit 1; }
  grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:(jar|aar|bundle):' "$W/tree.txt" | awk -F: '!s[$1":"$2]++{print $1":"$2}' >"$W/$name.txt"
}
echo "resolving closure..."
resolve all "${MAIN[@]}" "${TESTS[@]}"; ALL=$(cat "$W/all.txt")   # versions: highest over main+test
resolve main "${MAIN[@]}"; MAIN_SET=$(cat "$W/main.txt")           # membership of the main aggregator
echo "closure: $(echo "$MAIN_SET" | wc -l) main + $(( $(echo "$ALL" | wc -l) - $(echo "$MAIN_SET" | wc -l) )) test-only artifacts"

packaging() { local p=$REPO/${1//.//}/$2/$3/$2-$3.pom k
  k=$(sed -n 's:.*<packaging>\(.*\)</packaging>.*:\1:p' "$p" | head -1); [[ $k == aar ]] && echo aar || echo jar; }
{ echo "$pom_head<artifactId>download</artifactId><version>1</version><packaging>pom</packaging><dependencies>"
  for ga in $ALL; do g=${ga%%:*} a=${ga#*:}; TYPE[$ga]=$(packaging "$g" "$a" "${PIN[$ga]}"); dep "$g" "$a" "${PIN[$ga]}" "${TYPE[$ga]}" x; done
  IFS=: read -r g a v <<<"$ANDROID_ALL"; dep "$g" "$a" "$v" jar x
  echo '</dependencies></project>'; } >"$W/download-pom.xml"
echo "downloading..."
$MVN -f "$W/download-pom.xml" $DEP_PLUGIN:resolve >"$W/download.log" 2>&1 || { cat "$W/download.log"; exit 1; }

echo "unpacking + fixing AAR resources..."
n=0; EXEC=""; AGG_MAIN=""; AGG_TEST=""
addexec() { # file g a v [classifier]
  EXEC+="<execution><id>i$n-${5:-main}</id><phase>validate</phase><goals><goal>install-file</goal></goals><configuration><file>$1</file><groupId>$2</groupId><artifactId>$3</artifactId><version>$4</version><packaging>jar</packaging>${5:+<classifier>$5</classifier>}<generatePom>false</generatePom></configuration></execution>"
}
for ga in $ALL; do
  g=${ga%%:*} a=${ga#*:} v=${PIN[$ga]} n=$((n+1)) entry=""
  if [[ ${TYPE[$ga]} == aar ]]; then
    d=$OUT/aars/$(printf %03d $n)_${g}_$a; mkdir -p "$d"
    unzip -qq -o "$REPO/${g//.//}/$a/$v/$a-$v.aar" -d "$d"
    [[ -f $d/classes.jar ]] || (cd "$d" && zip -q classes.jar AndroidManifest.xml)   # resource-only AAR
    addexec "$d/classes.jar" "$g" "$a" "$v"
    entry=$(dep "$g" "$a" "$v" jar x)
    for lj in "$d"/libs/*.jar; do [[ -f $lj ]] || continue
      c=libs-$(basename "$lj" .jar); addexec "$lj" "$g" "$a" "$v" "$c"
      entry+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><classifier>$c</classifier><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    [[ -d $d/res ]] && find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl "$ROOT/tools/fix-aar-res.pl"
  else
    entry=$(dep "$g" "$a" "$v" jar x)
  fi
  if grep -qxF "$ga" <<<"$MAIN_SET"; then AGG_MAIN+=$entry; else AGG_TEST+=$entry; fi
done
for agg in android-deps android-test-deps; do
  [[ $agg == android-deps ]] && body=$AGG_MAIN || body=$AGG_TEST
  echo "${pom_head/local.android/$AGG_GROUP}<artifactId>$agg</artifactId><version>1.0</version><packaging>pom</packaging><dependencies>$body</dependencies></project>" >"$W/$agg.pom"
  EXEC+="<execution><id>$agg</id><phase>validate</phase><goals><goal>install-file</goal></goals><configuration><file>$W/$agg.pom</file><pomFile>$W/$agg.pom</pomFile><packaging>pom</packaging></configuration></execution>"
done
echo "$pom_head<artifactId>installer</artifactId><version>1</version><packaging>pom</packaging><build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-install-plugin</artifactId><version>3.1.2</version><executions>$EXEC</executions></plugin></plugins></build></project>" >"$W/install-pom.xml"
echo "installing jars + aggregators..."
$MVN -f "$W/install-pom.xml" validate >"$W/install.log" 2>&1 || { cat "$W/install.log"; exit 1; }

echo "building android-extra.apk (API 30-35 framework resources missing from $FRAMEWORK_RES)..."
IFS=: read -r g a v <<<"$ANDROID_ALL"; AA=$REPO/${g//.//}/$a/$v/$a-$v.jar
S=$W/extra; mkdir -p "$S/res/values"
aapt dump resources "$FRAMEWORK_RES" 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' |
  awk '{split($4,p,"[:/]"); n=p[3]; gsub(/\./,"_",n); print p[2], n}' | sort -u >"$S/have.txt"
for t in attr bool color dimen id integer string; do
  javap -cp "$AA" -constants "android.R\$$t" | grep -oE 'int [A-Za-z0-9_]+ = -?[0-9]+' | awk -v t=$t '{print t, $2, $4}'
done | sort -k1,1 -k2,2 >"$S/r35.txt"
join -v1 -j1 <(awk '{print $1"/"$2, $3}' "$S/r35.txt" | sort) <(awk '{print $1"/"$2}' "$S/have.txt" | sort) | tr / ' ' >"$S/missing.txt"
{ echo '<resources>'; awk '{printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, $3}' "$S/missing.txt"; echo '</resources>'; } >"$S/res/values/public.xml"
{ echo '<resources>'; awk '{t=$1; n=$2
   if (t=="attr") printf "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n", n
   else if (t=="color") printf "<color name=\"%s\">#ff808080</color>\n", n
   else if (t=="dimen") printf "<dimen name=\"%s\">0dp</dimen>\n", n
   else if (t=="bool") printf "<bool name=\"%s\">false</bool>\n", n
   else if (t=="integer") printf "<integer name=\"%s\">0</integer>\n", n
   else if (t=="string") printf "<string name=\"%s\"></string>\n", n
   else if (t=="id") printf "<item type=\"id\" name=\"%s\"/>\n", n }' "$S/missing.txt"; echo '</resources>'; } >"$S/res/values/values.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' >"$S/AndroidManifest.xml"
aapt package -f -x -M "$S/AndroidManifest.xml" -S "$S/res" -F "$OUT/android-extra.apk" >"$W/extra.log" 2>&1 || { cat "$W/extra.log"; exit 1; }

for ga in $ALL; do echo "$ga:${PIN[$ga]}:${TYPE[$ga]}$(grep -qxF "$ga" <<<"$MAIN_SET" || echo ' (test)')"; done >"$OUT/resolved.txt"
echo "$STAMP" >"$OUT/stamp"
echo "done: $(grep -c ':aar' "$OUT/resolved.txt") AARs, $(grep -c ':jar' "$OUT/resolved.txt") jars, $(wc -l <"$S/missing.txt") extra framework resources (see .android-deps/resolved.txt)"
