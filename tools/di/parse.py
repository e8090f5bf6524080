"""Parses the tree's Dagger-style factories and injectors into target/di/graph.json (tools/di/README.md)."""
import re, os, glob, json
ROOT = os.path.join(os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))), 'src', 'main', 'java')
OUT_DIR = os.path.join(os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))), 'target', 'di')
os.makedirs(OUT_DIR, exist_ok=True)
PROJECT = os.path.dirname(os.path.dirname(os.path.dirname(ROOT)))
def _read_list(path):
    if not os.path.exists(path): return set()
    return {os.path.join(PROJECT, l.split('\t')[0].strip()) for l in open(path) if l.strip() and not l.startswith('#')}
# files that the build leaves out (tools/excluded.txt, tools/twins.txt) stand nowhere for the graph; the
# component itself is written whatever the list says
EXCLUDED = set() if os.environ.get('DI_ALL') else (_read_list(os.path.join(PROJECT, 'tools', 'excluded.txt')) | _read_list(os.path.join(PROJECT, 'tools', 'twins.txt'))) \
    - {os.path.join(ROOT, 'app', 'di', 'DaggerAppComponent.java')}
def built(path): return os.path.abspath(path) not in EXCLUDED
JAVA_LANG = {'String','Object','Integer','Long','Boolean','Double','Float','Void','Class','Runnable','Iterable','Character','Byte','Short','Number','Thread'}

def exists(fqn):
    p = os.path.join(ROOT, fqn.replace('.', '/'))
    return any(os.path.exists(p + e) and built(p + e) for e in ('.java', '.kt'))

def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', '', s, flags=re.S)
    s = re.sub(r'//[^\n]*', '', s)
    return s

def make_resolver(s, pkg, clsname):
    imps = {}
    for m in re.findall(r'^import ([\w.]+);', s, re.M):
        imps[m.split('.')[-1]] = m
    def res_name(tok):
        parts = tok.split('.')
        if parts[0][0].islower():  # fully qualified
            return tok
        head = parts[0]
        if head in imps:
            return '.'.join([imps[head]] + parts[1:])
        if head in JAVA_LANG:
            return 'java.lang.' + tok
        if head == clsname:
            return pkg + '.' + tok
        return pkg + '.' + tok
    def res(t):
        t = re.sub(r'\s+', '', t)
        return re.sub(r'[A-Za-z_][\w.]*', lambda m: m.group(0) if m.group(0) in ('extends', 'super') else res_name(m.group(0)), t).replace('?extends', '? extends ').replace('?super', '? super ')
    return res, imps

def split_params(p):
    out, depth, cur = [], 0, ''
    for ch in p:
        if ch == '<': depth += 1
        if ch == '>': depth -= 1
        if ch == ',' and depth == 0:
            out.append(cur); cur = ''
        else:
            cur += ch
    if cur.strip(): out.append(cur)
    res = []
    for x in out:
        x = re.sub(r'@\w+(\([^)]*\))?', '', x).replace('final ', '').strip()
        m = re.match(r'(.*\S)\s+(\w+)$', x, re.S)
        res.append((m.group(1).strip(), m.group(2)))
    return res

factories, injectors, android = [], [], []
for f in sorted(glob.glob(ROOT + '/**/*.java', recursive=True)):
    if not built(f): continue
    raw = open(f).read()
    s = strip_comments(raw)
    pm = re.search(r'^package ([\w.]+);', s, re.M)
    if not pm: continue
    pkg = pm.group(1)
    rel = os.path.relpath(f, ROOT)
    cm = re.search(r'(?:public\s+)?(?:final\s+)?(?:abstract\s+)?(class|interface)\s+(\w+)(?:<[^{]*?>)?\s*([^{]*)\{', s)
    if not cm: continue
    kind, cls, header = cm.groups()
    res, imps = make_resolver(s, pkg, cls)
    fm = re.search(r'implements\s+(?:dagger\.internal\.)?Factory<(.+)>\s*$', header.strip(), re.S)
    if kind == 'class' and fm:
        produced = res(fm.group(1))
        m = re.search(r'public static (\w+)(?:<[^>]*>)? create\(([^)]*)\)', s)
        how = 'create'
        if m and m.group(1) != cls:
            how = 'getInstance' if re.search(r'public static ' + cls + r' getInstance\(\)', s) else 'new'
            m = None
        elif m:
            m = re.search(r'public static \w+(?:<[^>]*>)? create\(([^)]*)\)', s)
        if not m:
            m = re.search(r'public ' + cls + r'\(([^)]*)\)', s); how = 'new'
        if not m:
            m = re.search(r'\b' + cls + r'\(([^)]*)\)\s*\{', s); how = 'new'
        static = None
        if re.search(r'public static ' + cls + r' getInstance\(\)', s) and not re.search(r'public static ' + cls + r' create\(', s):
            how = 'getInstance'; m = None
        elif not m:
            m = re.search(r'public static [\w.<>]+ (\w+)\(([^)]*)\)', s)
            if m: how = 'static'; static = m.group(1); m = re.search(r'\(([^)]*)\)', m.group(0))
        params = split_params(m.group(1)) if m and m.group(1).strip() else []
        ps = []
        for t, n in params:
            rt = res(t)
            pm2 = re.match(r'^(?:javax\.inject\.Provider|dagger\.Lazy|dagger\.internal\.Provider)<(.*)>$', rt)
            if how == 'static' and not (rt.endswith('Module') or rt.endswith('InstanceBindings')): ps.append({'kind': 'provider', 'type': rt, 'wrap': 'value', 'name': n})
            elif pm2: ps.append({'kind': 'provider', 'type': pm2.group(1), 'wrap': rt.split('<')[0], 'name': n})
            else: ps.append({'kind': 'module', 'type': rt, 'name': n})
        factories.append({'file': rel, 'pkg': pkg, 'cls': pkg + '.' + cls, 'produces': produced, 'how': how, 'static': static, 'params': ps})
        continue
    am = re.search(r'extends\s+(?:dagger\.android\.)?AndroidInjector<(\w[\w.]*)>', header)
    if kind == 'interface' and am:
        android.append({'file': rel, 'cls': pkg + '.' + cls, 'target': res(am.group(1)), 'builder': bool(re.search(r'interface Builder|interface Factory', s))})
        continue
    inj = re.findall(r'public static void (\w+)\(([^)]*)\)', s)
    inj = [(n, split_params(p)) for n, p in inj if p.strip()]
    inj = [(n, p) for n, p in inj if len(p) == 2]
    if inj and not fm:
        targets = {}
        for n, p in inj:
            targets.setdefault(res(p[0][0]), []).append({'method': n, 'type': res(p[1][0])})
        for t, ms in targets.items():
            injectors.append({'file': rel, 'cls': pkg + '.' + cls, 'target': t, 'members': ms})

json.dump({'factories': factories, 'injectors': injectors, 'android': android}, open(os.path.join(OUT_DIR, 'graph.json'), 'w'), indent=1)
print(len(factories), 'factories', len(injectors), 'injector targets', len(android), 'android injectors')
