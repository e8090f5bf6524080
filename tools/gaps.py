#!/usr/bin/env python3
"""The gap report and the list of files left out of the build.

  tools/gaps.py report [--all]   compile every source file (none left out) and print the unresolved names and the
                                 other errors, grouped and counted, and how many files fail; --all lists every error
  tools/gaps.py exclude          recompute tools/excluded.txt: compile everything, leave out the files with errors,
                                 repeat until the build is green (Kotlin first, then Java)

Both run Maven (`mvn -o` when OFFLINE=1). Output of the last compile: target/gaps/compile-N.log.
"""
import collections, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
OUT = os.path.join(T, "gaps")
EXCLUDED = os.path.join(ROOT, "tools", "excluded.txt")
INCLUDED = os.path.join(T, "src-included")
SRC_ROOTS = ["src/main/java", "stubs"]
GREEN = os.path.join(OUT, "green-classes")

KT_ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.kt):(\d+):(\d+) (.*)$")
JAVA_ERR = re.compile(r"^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$")


def original(path):
    """Maps a path under target/src-included back to the project file (relative to the root)."""
    if path.startswith(INCLUDED + "/"):
        rel = path[len(INCLUDED) + 1:]
        for r in SRC_ROOTS:
            if os.path.exists(os.path.join(ROOT, r, rel)):
                return os.path.join(r, rel)
        return rel
    return os.path.relpath(path, ROOT)


def mvn_compile(excluded_file, n):
    os.makedirs(OUT, exist_ok=True)
    log = os.path.join(OUT, f"compile-{n}.log")
    env = dict(os.environ, ANDROID_BUILD_EXCLUDED=excluded_file)
    cmd = ["mvn", "-B"] + (["-o"] if os.environ.get("OFFLINE") == "1" else []) + ["compile"]
    with open(log, "w") as f:
        r = subprocess.run(cmd, cwd=ROOT, env=env, stdout=f, stderr=subprocess.STDOUT)
    return r.returncode, log


def parse(log):
    """Returns a list of (file, line, message) with the message's continuation lines joined."""
    errs = []
    seen = set()  # Maven repeats the compiler's errors in its failure summary
    lines = open(log, encoding="utf-8", errors="replace").read().splitlines()
    i = 0
    while i < len(lines):
        l = lines[i]
        m = KT_ERR.match(l) or JAVA_ERR.match(l)
        if m:
            msg = m.group(4)
            j = i + 1
            while j < len(lines) and not lines[j].startswith("[") and lines[j].strip():
                msg += " | " + lines[j].strip()
                j += 1
            # javac prints "symbol:" / "location:" lines with an [ERROR] prefix in some versions
            while j < len(lines) and re.match(r"^\[ERROR\]\s+(symbol|location)", lines[j]):
                msg += " | " + lines[j][7:].strip()
                j += 1
            if (m.group(1), m.group(2), m.group(3), m.group(4)) not in seen:
                seen.add((m.group(1), m.group(2), m.group(3), m.group(4)))
                errs.append((original(m.group(1)), int(m.group(2)), msg))
            i = j
        else:
            i += 1
    return errs


def key(msg):
    m = re.search(r"Unresolved reference '([^']+)'", msg)
    if m:
        return "unresolved: " + m.group(1)
    m = re.search(r"symbol:\s+(?:class|variable|method|static) (\S+)", msg)
    if m and "cannot find symbol" in msg:
        return "unresolved: " + re.sub(r"\(.*", "", m.group(1))
    m = re.search(r"package (\S+) does not exist", msg)
    if m:
        return "missing package: " + m.group(1)
    k = re.sub(r"'[^']*'", "'…'", msg.split(" | ")[0])
    k = re.sub(r"\b[\w.$]+\.[A-Z]\w*", "X", k)
    return k[:140]


def keep_green_classes():
    """The build's prepare step removes the project's classes from target/classes, so the classes of the last green
    build are copied aside (target/gaps/green-classes) before the report compiles; a build that failed leaves none."""
    classes = os.path.join(T, "classes")
    aar = os.path.join(T, "aar")
    lists = [os.path.join(aar, d, "classes.txt") for d in (os.listdir(aar) if os.path.isdir(aar) else [])]
    lists.append(os.path.join(T, "r-classes.txt"))
    keep = {n for l in lists if os.path.exists(l) for n in open(l).read().split("\n") if n}
    if any(os.path.relpath(os.path.join(d, f), classes) not in keep for d, _, fs in os.walk(classes) for f in fs):
        shutil.rmtree(GREEN, ignore_errors=True)
        shutil.copytree(classes, GREEN)


def javac_all():
    cp = os.path.join(OUT, "classpath.txt")
    pom = os.path.join(ROOT, "pom.xml")
    if not os.path.exists(cp) or os.path.getmtime(cp) < os.path.getmtime(pom):
        subprocess.run(["mvn", "-B", "-q"] + (["-o"] if os.environ.get("OFFLINE") == "1" else []) +
                       ["dependency:build-classpath", "-Dmdep.outputFile=" + cp], cwd=ROOT, check=True)
    files = [os.path.join(d, f) for d, _, fs in os.walk(INCLUDED) for f in fs if f.endswith(".java")]
    args = os.path.join(OUT, "java-files.txt")
    open(args, "w").write("\n".join(files))
    out_dir = os.path.join(OUT, "javac-out")
    os.makedirs(out_dir, exist_ok=True)
    r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "--release", "17", "-d", out_dir,
                        "-cp", open(cp).read().strip() + os.pathsep + GREEN, "@" + args],
                       capture_output=True, text=True)
    log = os.path.join(OUT, "javac.log")
    # javac's own format (path:line: error: msg, then the source line, caret and symbol/location lines)
    errs = []
    lines = (r.stdout + r.stderr).splitlines()
    open(log, "w").write("\n".join(lines))
    for i, l in enumerate(lines):
        m = re.match(r"^(/\S+?\.java):(\d+): error: (.*)$", l)
        if m:
            msg = m.group(3)
            for extra in lines[i + 1:i + 6]:
                if re.match(r"^\s+(symbol|location):", extra):
                    msg += " | " + extra.strip()
            errs.append((original(m.group(1)), int(m.group(2)), msg))
    return errs


def report(show_all):
    empty = os.path.join(OUT, "none-excluded.txt")
    os.makedirs(OUT, exist_ok=True)
    open(empty, "w").close()
    keep_green_classes()
    rc, log = mvn_compile(empty, 0)
    errs = parse(log)
    stage = "Kotlin"
    if not errs and rc:
        print(open(log).read()[-3000:])
        return 1
    if not any(f.endswith(".kt") for f, _, _ in errs):
        stage = "Java (Kotlin compiled)"
    else:
        # Kotlin failed, so Maven never ran javac: compile the Java files alone against the libraries and the classes
        # of the last green build (a Kotlin class that doesn't compile yet shows as unresolved there)
        stage = "Kotlin, and Java on its own against the last green build"
        errs += javac_all()
    files = collections.Counter(f for f, _, _ in errs)
    groups = collections.defaultdict(lambda: [0, set()])
    for f, _, msg in errs:
        g = groups[key(msg)]
        g[0] += 1
        g[1].add(f)
    excluded = [l for l in open(EXCLUDED).read().split() if l] if os.path.exists(EXCLUDED) else []
    print(f"stage reached: {stage}")
    print(f"errors: {len(errs)} in {len(files)} files; files left out of the build now: {len(excluded)}")
    print("\n# unresolved names (errors, files)")
    for k, (n, fs) in sorted(groups.items(), key=lambda x: -len(x[1][1])):
        if k.startswith("unresolved") or k.startswith("missing package"):
            print(f"{n:6d} {len(fs):5d}  {k}")
    print("\n# other errors (errors, files)")
    for k, (n, fs) in sorted(groups.items(), key=lambda x: -len(x[1][1])):
        if not (k.startswith("unresolved") or k.startswith("missing package")):
            print(f"{n:6d} {len(fs):5d}  {k}")
    if show_all:
        print("\n# all errors")
        for f, l, msg in errs:
            print(f"{f}:{l}: {msg}")
    return 0


def exclude():
    cur = os.path.join(OUT, "excluded-work.txt")
    os.makedirs(OUT, exist_ok=True)
    excluded = set()
    open(cur, "w").close()
    n = 0
    while True:
        n += 1
        rc, log = mvn_compile(cur, n)
        errs = parse(log)
        bad = {f for f, _, _ in errs}
        print(f"round {n}: exit {rc}, {len(errs)} errors in {len(bad)} files", flush=True)
        if rc == 0:
            break
        if not bad:
            print(open(log).read()[-3000:])
            return 1
        excluded |= bad
        with open(cur, "w") as f:
            f.write("\n".join(sorted(excluded)) + "\n")
    with open(EXCLUDED, "w") as f:
        f.write("".join(x + "\n" for x in sorted(excluded)))
    total = sum(1 for r in SRC_ROOTS for d, _, fs in os.walk(os.path.join(ROOT, r)) for x in fs if x.endswith((".kt", ".java")))
    print(f"tools/excluded.txt: {len(excluded)} of {total} source files left out")
    return 0


if __name__ == "__main__":
    a = sys.argv[1:]
    if a[:1] == ["report"]:
        sys.exit(report("--all" in a))
    if a[:1] == ["exclude"]:
        sys.exit(exclude())
    print(__doc__)
    sys.exit(2)
