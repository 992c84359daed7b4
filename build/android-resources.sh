#!/usr/bin/env bash
# Build step (run by maven-antrun in generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes, links the app's and the AARs' resources with aapt2 into
# target/resources.ap_, and writes the R classes into target/generated-sources/r.
set -euo pipefail
TARGET="$1"; FRAMEWORK="$2"
AARS="$TARGET/aars"; UNPACKED="$TARGET/aar"; FLAT="$TARGET/aapt"; GEN="$TARGET/generated-sources/r"
mkdir -p "$UNPACKED" "$FLAT" "$TARGET/classes"
STAMP="$TARGET/aapt/.stamp"
if [ -f "$STAMP" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$AARS" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$GEN"; mkdir -p "$GEN"

libs=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$UNPACKED/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$TARGET/classes" || true; fi
    done
    # framework-res.apk is API 29: drop what needs newer platform attributes
    rm -rf "$dir"/res/*-v31 "$dir"/res/*-v33 "$dir"/res/*-v34
    if [ -d "$dir/res" ]; then
      grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/android:lStar/d' || true
      # aapt2 2.19 knows no <macro>: put each macro's value where it is used
      if grep -rqs '<macro ' "$dir/res"; then python3 - "$dir/res" <<'PY'
import os, re, sys
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith(".xml")]
macros = {}
for f in files:
    for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
        macros[name] = val
for f in files:
    text = open(f, encoding="utf-8").read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(3):
        new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], new)
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
PY
      fi
      # old AARs give ids the value "false", which aapt2 refuses
      grep -rl 'type="id">false<' "$dir/res" | xargs -r sed -i 's|type="id">false</item>|type="id"/>|' || true
    fi
  fi
  rm -f "$TARGET/classes/module-info.class"
  # the support library 28 repeats AndroidX's attributes with other formats: its R takes AndroidX's values
  case "$name" in *-28.0.0) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$FLAT/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$FLAT/$name.zip"
    libs+=(-R "$FLAT/$name.zip")
  fi
done

app=()
if [ -d src/main/res ]; then
  rm -f "$FLAT/app.zip"
  aapt2 compile --dir src/main/res -o "$FLAT/app.zip"
  app=(-R "$FLAT/app.zip")
fi

# R classes the code imports beside the app's own (com.common.datawarehouse keeps its hand-written R)
EXTRA=com.quasaza.chacha.app:com.apkfuns.publicroomlibrary:com.telriren.liveness.cw:com.ironsource.sdk.mediation:androidx.navigation.ui:com.vungle.warren:com.yalantis.ucrop:com.alex.max
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay --no-version-vectors --warn-manifest-validation \
  --java "$GEN" --extra-packages "$EXTRA" --output-text-symbols "$FLAT/R.txt" \
  -A src/main/assets -o "$TARGET/resources.ap_" "${libs[@]}" "${app[@]}"

# each AAR's own R class, with the ids of the linked table (as the Android build writes them)
python3 - "$UNPACKED" "$FLAT/R.txt" "$GEN" <<'PY'
import os, re, sys
unpacked, rtxt, gen = sys.argv[1:]
values = {}
for line in open(rtxt):
    kind, typ, name, val = line.rstrip("\n").split(" ", 3)
    values[(typ, name)] = (kind, val)
done = set(os.listdir(gen)) and set()
for root, dirs, files in os.walk(gen):
    for f in files:
        if f == "R.java":
            done.add(os.path.relpath(root, gen).replace(os.sep, "."))
for lib in sorted(os.listdir(unpacked)):
    d = os.path.join(unpacked, lib)
    man, sym = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
    if not (os.path.exists(man) and os.path.exists(sym)) or os.path.getsize(sym) == 0:
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8", errors="replace").read())
    if not m or m.group(1) in done:
        continue
    pkg = m.group(1); done.add(pkg)
    types = {}
    for line in open(sym):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) < 4:
            continue
        kind, typ, name, _ = parts
        if (typ, name) in values:
            types.setdefault(typ, []).append((kind, name, values[(typ, name)][1]))
        elif typ == "styleable" and kind == "int":
            base = name
            types.setdefault(typ, []).append((kind, name, parts[3]))
    out = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(types):
        out.append(f"  public static final class {typ} {{")
        for kind, name, val in types[typ]:
            jt = "int[]" if kind == "int[]" else "int"
            out.append(f"    public static {jt} {name} = {val};")
        out.append("  }")
    out.append("}")
    path = os.path.join(gen, *pkg.split("."))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, "R.java"), "w").write("\n".join(out) + "\n")
PY
touch "$STAMP"
