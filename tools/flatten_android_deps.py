#!/usr/bin/env python3
"""Computes a flat dependency list for the Android libraries (AARs) of the pom.

Maven can't use AAR POMs as they ship (dependencies without <type>aar</type>, nearest-wins versions), so every AAR
and every jar that an AAR needs is declared directly, at the highest version requested anywhere (Gradle's rule), with
an `*:*` exclusion on each AAR. The POMs are fetched through Maven itself into the local repository.

Usage: tools/flatten_android_deps.py G:A:V[:aar] ...   (prints the <dependency> elements)
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in gavs)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId>"
           f"<artifactId>tmp</artifactId><version>1</version><dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(pom)
        r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                           capture_output=True, text=True)
        if r.returncode:
            # fetch one by one to find the bad one
            for gav in gavs:
                r = subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dtransitive=false",
                                    "-Dartifact=%s:%s:%s:pom" % gav], capture_output=True, text=True)
                if r.returncode:
                    print("cannot fetch", gav, file=sys.stderr)


def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None, []
    root = ET.parse(p).getroot()
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    packaging = text(root, "packaging") or "jar"
    out = []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        if text(d, "scope") in ("test", "provided", "system") or text(d, "optional") == "true":
            continue
        ver = sub(text(d, "version"))
        if not ver:
            continue
        m = re.match(r"^\[([^,\]]+)(,\s*\1)?\]$", ver)
        if m:
            ver = m.group(1)
        elif ver.startswith("[") or ver.startswith("("):
            ver = re.findall(r"[\d][^,\])]*", ver)[0]
        out.append((sub(text(d, "groupId")), sub(text(d, "artifactId")), ver, text(d, "type")))
    return packaging, out


def vkey(v):
    return [(0, int(p), "") if p.isdigit() else (1, 0, p) for p in re.split(r"[.\-]", v)]


def main(args):
    want = {}   # (g,a) -> version
    kind = {}
    pending = []
    for s in args:
        p = s.split(":")
        want[(p[0], p[1])] = p[2]
        pending.append((p[0], p[1], p[2]))
    seen = set()
    while pending:
        fetch(pending)
        nxt = []
        for g, a, v in pending:
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            packaging, deps = read_pom(g, a, v)
            if packaging is None:
                continue
            kind.setdefault((g, a), packaging)
            if packaging == "aar" or (g.startswith("androidx.") or g.startswith("com.google.android") or g.startswith("com.google.firebase")):
                for dg, da, dv, dt in deps:
                    cur = want.get((dg, da))
                    if cur is None or vkey(dv) > vkey(cur):
                        want[(dg, da)] = dv
                        nxt.append((dg, da, dv))
        pending = [x for x in nxt if x not in seen]
    for (g, a), v in sorted(want.items()):
        packaging, _ = read_pom(g, a, v)
        if packaging == "aar":
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                  "<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>"
                  "</exclusions></dependency>")
        else:
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>")


if __name__ == "__main__":
    main(sys.argv[1:])
