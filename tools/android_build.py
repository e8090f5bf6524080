#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin in generate-sources, or by hand).

  prepare   link the sources that compile (src/main/java and stubs/, less tools/excluded.txt) into
            target/src-included; unpack the AARs that Maven copied to target/aars (classes into target/classes,
            resources cleaned for aapt v1); run aapt on the app's and the libraries' resources; compile the R
            classes into target/classes; write Robolectric's test_config.properties.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC_ROOTS = [os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs")]
INCLUDED = os.path.join(T, "src-included")
EXCLUDED = os.environ.get("ANDROID_BUILD_EXCLUDED") or os.path.join(ROOT, "tools", "excluded.txt")
TWINS = os.path.join(ROOT, "tools", "twins.txt")
R_PACKAGES = os.path.join(ROOT, "tools", "r-packages.txt")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "ir.obredex"
MAX_SDK_QUALIFIER = 29   # framework-res.apk is API 29
UNPACK_VERSION = "2"     # written in each unpacked AAR's stamp; a change unpacks them all again


def read_list(path):
    if not os.path.exists(path):
        return []
    return [l.split("\t")[0].strip() for l in open(path) if l.strip() and not l.startswith("#")]


def link_sources():
    excluded = set(read_list(EXCLUDED)) | set(read_list(TWINS))
    if os.path.exists(INCLUDED):
        shutil.rmtree(INCLUDED)
    n = 0
    for src in SRC_ROOTS:
        for d, _, files in os.walk(src):
            for f in files:
                if not (f.endswith(".kt") or f.endswith(".java")):
                    continue
                p = os.path.join(d, f)
                rel = os.path.relpath(p, ROOT)
                if rel in excluded:
                    continue
                dst = os.path.join(INCLUDED, os.path.relpath(p, src))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if os.path.exists(dst):
                    print("warning: two source roots hold", rel, file=sys.stderr)
                    continue
                os.symlink(p, dst)
                n += 1
    print(f"android_build: {n} source files linked, {len(excluded)} left out (tools/excluded.txt, tools/twins.txt)")


# ---- AARs -------------------------------------------------------------------------------------------------------

def framework_attrs():
    cache = os.path.join(T, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    return set(open(cache).read().split())


def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > MAX_SDK_QUALIFIER for q in folder.split("-")[1:])


def clean_res(src, dst, known_attrs):
    """Copies an AAR's res/ so that aapt v1 takes it (see build-facts: pitfalls 6 and 7)."""
    macros = {}
    for d in os.listdir(src):
        vd = os.path.join(src, d)
        if d.startswith("values") and os.path.isdir(vd):
            for f in os.listdir(vd):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(vd, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()

    def unknown_android_attr(name):
        return name not in known_attrs

    for d in os.listdir(src):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd) or too_new(d):
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(sd):
            sp, dp = os.path.join(sd, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(sp, dp)
                continue
            s = open(sp, encoding="utf-8").read()
            for _ in range(5):
                s2 = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
                if s2 == s:
                    break
                s = s2
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            # android: attributes that the API 29 framework doesn't publish
            s = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: "" if unknown_android_attr(m.group(1)) else m.group(0), s)
            s = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: "" if unknown_android_attr(m.group(1)) else m.group(0), s)
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown_android_attr(m.group(1)) and m.group(1) not in ("id",) else m.group(0), s)
            if d.startswith("layout"):
                s = s.replace('"@id/', '"@+id/')
            with open(dp, "w", encoding="utf-8") as out:
                out.write(s)


def extract_classes(out, classes):
    """Puts an AAR's classes into target/classes (again where a clean build or clean_project_classes removed them)."""
    names = [n for n in open(os.path.join(out, "classes.txt")).read().split("\n") if n]
    if names and all(os.path.exists(os.path.join(classes, n)) for n in names):
        return
    raw = os.path.join(out, "raw")
    jars = [os.path.join(raw, "classes.jar")] + [os.path.join(raw, "libs", j) for j in
                                                  (os.listdir(os.path.join(raw, "libs")) if os.path.isdir(os.path.join(raw, "libs")) else [])]
    wanted = set(names)
    for j in jars:
        if os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for e in z.namelist():
                    if e in wanted:
                        z.extract(e, classes)


def clean_project_classes():
    """Removes from target/classes every class that neither an AAR nor aapt's R put there, so that a source file left
    out of the build leaves no stale class behind (the project's sources are compiled whole at each build)."""
    classes = os.path.join(T, "classes")
    keep = set()
    for d in (os.listdir(os.path.join(T, "aar")) if os.path.isdir(os.path.join(T, "aar")) else []):
        lst = os.path.join(T, "aar", d, "classes.txt")
        if os.path.exists(lst):
            keep.update(n for n in open(lst).read().split("\n") if n)
    rlist = os.path.join(T, "r-classes.txt")
    if os.path.exists(rlist):
        keep.update(n for n in open(rlist).read().split("\n") if n)
    for d, _, files in os.walk(classes):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), classes)
            if rel not in keep:
                os.remove(os.path.join(d, f))


def unpack_aars():
    aars_dir = os.path.join(T, "aars")
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    known = None
    for name in sorted(os.listdir(aars_dir)) if os.path.isdir(aars_dir) else []:
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(aars_dir, name)
        out = os.path.join(T, "aar", name[:-4])
        stamp = os.path.join(out, ".stamp")
        if not (os.path.exists(stamp) and open(stamp).read() == UNPACK_VERSION
                and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
            if known is None:
                known = framework_attrs()
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(os.path.join(out, "raw"))
            raw = os.path.join(out, "raw")
            jars = [os.path.join(raw, "classes.jar")] + [os.path.join(raw, "libs", j) for j in
                                                          (os.listdir(os.path.join(raw, "libs")) if os.path.isdir(os.path.join(raw, "libs")) else [])]
            names = []
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for e in z.namelist():
                            if (e.endswith(".class") and not e.startswith("META-INF/")) or \
                                    (not e.endswith("/") and e.startswith("META-INF/services/")) or \
                                    e.endswith(".kotlin_module"):
                                names.append(e)
            open(os.path.join(out, "classes.txt"), "w").write("\n".join(names))
            if os.path.isdir(os.path.join(raw, "res")):
                clean_res(os.path.join(raw, "res"), os.path.join(out, "res"), known)
            open(stamp, "w").write(UNPACK_VERSION)
        raw = os.path.join(out, "raw")
        extract_classes(out, classes)
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(raw, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
        rtxt = os.path.join(raw, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        libs.append((name, pkg, os.path.join(out, "res") if os.path.isdir(os.path.join(out, "res")) else None, has_r))
    return libs


# ---- aapt and R ---------------------------------------------------------------------------------------------------

def tree_digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            h.update(f"{p}{os.path.getmtime(p)}".encode())
        for d, _, files in os.walk(p) if os.path.isdir(p) else []:
            for f in sorted(files):
                fp = os.path.join(d, f)
                h.update(f"{fp}{os.path.getmtime(fp)}".encode())
    return h.hexdigest()


def run_aapt(libs):
    gen = os.path.join(T, "generated-sources", "r")
    apk = os.path.join(T, "resources.ap_")
    res_dirs = [APP_RES] + [r for _, _, r, _ in libs if r]
    digest = tree_digest([MANIFEST, APP_ASSETS, R_PACKAGES, __file__] + res_dirs)
    stamp = os.path.join(T, "aapt.stamp")
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk):
        copy_r_classes()
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = [p for _, p, _, has_r in libs if has_r and p != APP_PACKAGE]
    extra += [p for p in read_list(R_PACKAGES) if p != APP_PACKAGE]
    extra = list(dict.fromkeys(extra))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST, "-I", FRAMEWORK]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ["-S", r]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    cmd += ["-J", gen, "-F", apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("android_build: aapt failed")
    # androidx.core reads ColorStateListItem_android_lStar, an attribute that framework-res (API 29) lacks
    rfiles = []
    for d, _, files in os.walk(gen):
        for f in files:
            if f == "R.java":
                p = os.path.join(d, f)
                s = open(p, encoding="utf-8").read()
                m = re.search(r"public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);", s)
                if m and "ColorStateListItem_android_lStar" not in s:
                    s = s.replace(m.group(0), m.group(0) + f"\n        public static final int ColorStateListItem_android_lStar={m.group(1)};")
                    open(p, "w", encoding="utf-8").write(s)
                rfiles.append(p)
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    argfile = os.path.join(T, "r-sources.txt")
    open(argfile, "w").write("\n".join(rfiles))
    rclasses = os.path.join(T, "r-classes")
    shutil.rmtree(rclasses, ignore_errors=True)
    r = subprocess.run(["javac", "-nowarn", "--release", "17", "-d", rclasses, "@" + argfile], capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("android_build: javac of R failed")
    names = [os.path.relpath(os.path.join(d, f), rclasses) for d, _, fs in os.walk(rclasses) for f in fs]
    open(os.path.join(T, "r-classes.txt"), "w").write("\n".join(names))
    open(stamp, "w").write(digest)
    copy_r_classes(force=True)
    print(f"android_build: aapt linked {len(res_dirs)} resource folders, R for {len(rfiles)} packages")


def copy_r_classes(force=False):
    rclasses = os.path.join(T, "r-classes")
    names = [n for n in open(os.path.join(T, "r-classes.txt")).read().split("\n") if n]
    if not force and names and all(os.path.exists(os.path.join(T, "classes", n)) for n in names[:2] + names[-2:]):
        return
    shutil.copytree(rclasses, os.path.join(T, "classes"), dirs_exist_ok=True)


def write_test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_merged_resources={APP_RES}\n")
        f.write(f"android_merged_assets={APP_ASSETS}\n")
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def main(argv):
    if argv[:1] == ["prepare"]:
        link_sources()
        clean_project_classes()
        libs = unpack_aars()
        run_aapt(libs)
        write_test_config()
    else:
        print(__doc__)
        return 2


if __name__ == "__main__":
    sys.exit(main(sys.argv[1:]))
