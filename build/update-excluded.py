#!/usr/bin/env python3
"""Recomputes excluded-sources.txt: the files of src/main/java that do not compile yet.

Starts from the whole tree and, round by round, leaves out each file the compilers report an error in, and each file
that imports or names (in its package) a class of a file left out, until the build (Kotlin, then javac) passes.
Each left-out file is listed under a '#' line naming the first reason found for it.
  python3 build/update-excluded.py          (from the repository's root; takes a few minutes)
"""
import os, re, subprocess, sys, tempfile, collections

ROOT = os.getcwd()
SRC = "src/main/java"
BUILD_SRC = os.path.join(ROOT, "target/build-src") + "/"

files = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs
               if f.endswith((".java", ".kt")))
DECL = re.compile(r"^\s*(?:(?:public|private|protected|internal|abstract|final|open|data|sealed|static|inner|enum|"
                  r"annotation|value|inline|fun)\s+)*(?:class|interface|enum|object|@interface|record)\s+([A-Za-z_][\w$]*)",
                  re.M)
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
IMPORT = re.compile(r"^\s*import\s+(?:static\s+)?([\w.]+)", re.M)
COMMENT = re.compile(r"/\*.*?\*/|(?<![:\"])//[^\n]*", re.S)
text, pkg_of, owner = {}, {}, {}
for f in files:
    t = open(os.path.join(SRC, f), encoding="utf-8", errors="replace").read()
    text[f] = t
    m = PKG.search(t)
    pkg_of[f] = m.group(1) if m else ""
    for name in set(DECL.findall(t)):
        owner.setdefault(f"{pkg_of[f]}.{name}", f)
by_pkg = collections.defaultdict(dict)
for fq, f in owner.items():
    pkg, name = fq.rsplit(".", 1)
    by_pkg[pkg][name] = f


def uses(f):
    """Files whose classes f imports or names within its own package."""
    t = text[f]
    out = set()
    for imp in IMPORT.findall(t):
        parts = imp.split(".")
        for n in range(len(parts), 0, -1):
            g = owner.get(".".join(parts[:n]))
            if g:
                out.add(g)
                break
    for fq in set(re.findall(r"\b(?:[a-z_]\w*\.)+[A-Z][\w$]*", t)):
        g = owner.get(fq)
        if g:
            out.add(g)
    same = by_pkg.get(pkg_of[f], {})
    if same:
        # Names f declares itself (a nested class) are its own; comments name nothing.
        words = set(re.findall(r"\b[A-Z][\w$]*", COMMENT.sub(" ", t))) - set(DECL.findall(t))
        for word in words & same.keys():
            out.add(same[word])
    out.discard(f)
    return out


deps = {f: uses(f) for f in files}
reason = {}


def leave_out(f, why):
    if f not in reason:
        reason[f] = why


# What stays out on purpose (README, "What stays out of the build"): the older version's ButterKnife 6 and Glide 3
# files, found by what they call, and the files build/stays-out/*.txt lists (path<TAB>why), grouped by kind.
STAYS_OUT = [("ButterKnife 6", "stays out: needs ButterKnife 6, which cannot share the class path with ButterKnife 10"),
             ("Glide 3", "stays out: needs the Glide 3 API, which cannot share the class path with Glide 4"),
             ("stale _ViewBinding", "stays out: ButterKnife _ViewBinding of a screen that binds its views with ViewBinding now"),
             ("A$N file", "stays out: an A$N file that nothing names"),
             ("", "stays out: code of another version (a second copy of a current class, or a part of one) that nothing names")]
for f in files:
    if f.endswith("$$ViewInjector.java") or re.search(r"butterknife\.InjectView|ButterKnife\.inject\(", text[f]):
        leave_out(f, STAYS_OUT[0][1])
    elif re.search(r"\b(DrawableTypeRequest|GlideDrawable|GlideAnimation)\b", text[f]):
        leave_out(f, STAYS_OUT[1][1])
for listing in sorted(os.listdir("build/stays-out")) if os.path.isdir("build/stays-out") else []:
    for line in open(os.path.join("build/stays-out", listing), encoding="utf-8"):
        path, _, why = line.rstrip("\n").partition("\t")
        if path in text:
            leave_out(path, next(group for key, group in STAYS_OUT if key in why))


def closure():
    changed = True
    while changed:
        changed = False
        for f in files:
            if f in reason:
                continue
            bad = next((g for g in deps[f] if g in reason), None)
            if bad:
                leave_out(f, "uses a class that does not compile yet")
                changed = True


def write(path, final=False):
    groups = collections.defaultdict(list)
    for f, why in reason.items():
        groups[why].append(f)
    with open(path, "w") as out:
        if final:
            out.write("# Files of src/main/java not yet in the build (Ant patterns relative to src/main/java), each group\n"
                      "# under a line saying why. Recomputed by build/update-excluded.py; `mvn -P whole-tree compile`\n"
                      "# ignores this list.\n")
        for why in sorted(groups):
            out.write(f"\n# {why}\n" if final else "")
            # Ant reads "$$" in a pattern as one "$": '?' stands for it
            out.writelines(f.replace("$", "?") + "\n" for f in sorted(groups[why]))


def classify(msgs):
    m = " ".join(msgs)
    if re.search(r"package [\w.]*\bR does not exist|symbol:\s+(variable|class) \w+\s+location: class R\b|Unresolved reference '?R'?\b", m):
        return "needs resources (R) that are not written yet"
    if "does not override" in m or "is not abstract and does not override" in m:
        return "does not implement its interface or base class yet"
    return "needs a class or member that is missing, or has an error of its own"


SOURCES = [os.path.join(SRC, f) for f in files] + [os.path.join(d, f) for d, _, fs in os.walk("stubs") for f in fs
                                                   if f.endswith((".java", ".kt"))]


def clean_classes():
    """Drops the classes an earlier round compiled from our sources (target/classes also holds the AARs' classes)."""
    for path in SOURCES:
        t = open(path, encoding="utf-8", errors="replace").read()
        m = PKG.search(t)
        d = os.path.join("target/classes", *(m.group(1).split(".") if m else []))
        if not os.path.isdir(d):
            continue
        stem = os.path.basename(path).rsplit(".", 1)[0]
        names = set(DECL.findall(t)) | {stem, stem + "Kt"}
        for f in os.listdir(d):
            if f.endswith(".class") and f[:-6].split("$")[0] in names:
                os.remove(os.path.join(d, f))
    m = "target/classes/META-INF/chacha.kotlin_module"
    if os.path.exists(m):
        os.remove(m)


tmp = tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False).name
for rnd in range(1, 60):
    closure()
    write(tmp)
    clean_classes()
    proc = subprocess.run(["mvn", "-o", "-B", "compile", f"-Dbuild.src.excludes={tmp}", "-Djava.failOnError=false"],
                          capture_output=True, text=True)
    log = proc.stdout + proc.stderr
    errs = collections.defaultdict(list)
    for line in log.splitlines():
        m = re.match(r"\[ERROR\] (?:e: )?file://(\S+?\.kt):\d+:\d+ (.*)", line) or \
            re.match(r"\[ERROR\] (\S+?\.(?:java|kt)):\[\d+,\d+\] (.*)", line)
        if m and m.group(1).startswith(BUILD_SRC):
            errs[m.group(1)[len(BUILD_SRC):]].append(m.group(2))
    stubs = [f for f in errs if f not in text]
    if stubs:
        sys.exit("errors in files that are not in src/main/java (stubs?): " + ", ".join(stubs[:10]))
    print(f"round {rnd}: {len(errs)} files with errors, {len(reason)} left out before", flush=True)
    if not errs:
        if proc.returncode != 0:
            print(log[-4000:]); sys.exit("the build failed without a compiler error")
        break
    for f, msgs in errs.items():
        leave_out(f, classify(msgs))
write(os.path.join(ROOT, "excluded-sources.txt"), final=True)
print(f"{len(files) - len(reason)} of {len(files)} files in the build, {len(reason)} left out")
