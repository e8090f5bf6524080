"""Generate app/di/DaggerAppComponent.java from graph.json (parse.py) and the tree's sources."""
import re, os, json, sys, collections, zlib
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from parse import ROOT, OUT_DIR, strip_comments, split_params, make_resolver, JAVA_LANG, built
G = json.load(open(os.path.join(OUT_DIR, 'graph.json')))
OUT = os.environ.get('DI_OUT') or ROOT + '/app/di/DaggerAppComponent.java'
report = collections.defaultdict(list)

# ---- choices among factories that give the same type (their qualifiers were stripped)
PREFER = {
    'app.appstate.AppStateStore': 'app.di2.AppStateStoreProviderFactory',
    'com.google.firebase.FirebaseApp': 'app.di2.ProvideFirebaseAppFactory',
    'com.google.firebase.messaging.FirebaseMessaging': 'app.di2.ProvideFirebaseMessagingFactory',
    'io.grpc.ManagedChannel': 'app.di2.ServerChannelFactory',
    'okhttp3.OkHttpClient.Builder': 'app.di2.HttpClientBuilderFactory',
    'retrofit2.Retrofit.Builder': 'app.di2.ProvideRetrofitBuilderFactory',
    'app.store2.StateHolder': 'app.di2.ProvideStateHolderFactory',
}
# choices for one consumer only, where the stripped qualifiers told two bindings of one type apart:
# (consumer factory, type) -> factory. The token refresher's account API can't be reached through the
# client whose session interceptor needs the refresher, so it goes through a client without it.
PREFER_IN = {
    ('app.di2.ProvideRouteServiceV2Factory', 'retrofit2.Retrofit.Builder'): 'app.di2.RetrofitWebProvider',
    ('app.di2.RetrofitWebProvider', 'okhttp3.OkHttpClient.Builder'): 'app.di2.BuildClientFromRequestConfigFactory',
    ('app.di2.FirebaseMessagingFactory', 'com.google.firebase.FirebaseApp'): 'app.di2.FirebaseAppFactory',
}
# the same for one member or parameter by name, where one consumer takes two of a type: (consumer, member
# or parameter) -> factory. The authenticated messaging instance, whose token goes to the signed-in
# account, is the secondary Firebase app's.
PREFER_NAMED = {
    ('ir.obredex.infrastructure.notification.MyMessagingService', 'injectFirebaseMessaging'): 'app.di2.FirebaseMessagingFactory',
    ('ir.obredex.infrastructure.notification.MyMessagingService', 'setAuthenticatedFirebaseMessaging'): 'app.di2.FirebaseMessagingFactory',
    ('app.common.ui.LocationViewModel_Factory', 'tokenSyncMessagingProvider'): 'app.di2.FirebaseMessagingFactory',
}
MODULE_ALIAS = {'app.di2.NetworkModule': 'app.di2.GrpcModule', 'di.InstanceBindings': 'app.di2.InstanceBindings', 'di.NavigationBindingsModule': 'app.di2.NavigationBindingsModule',
                'di.HttpModule': 'app.di2.HttpModule', 'di.AppModule': 'app.di2.AppModule'}
UNSCOPED = re.compile(r'(ViewModel|Presenter|Adapter|Fragment|Dialog|Sheet|Controller|ViewState|Factory|Builder)$')
KT_BUILTIN = {'Class': 'java.lang.Class', 'Map': 'java.util.Map', 'MutableMap': 'java.util.Map', 'List': 'java.util.List', 'MutableList': 'java.util.List',
              'Set': 'java.util.Set', 'MutableSet': 'java.util.Set', 'Any': 'java.lang.Object', 'String': 'java.lang.String',
              'Collection': 'java.util.Collection'}
PRIMS = {'Int', 'Long', 'Boolean', 'Float', 'Double', 'Short', 'Byte', 'Char', 'int', 'long', 'boolean', 'float', 'double', 'java.lang.String', 'String'}

def src_of(fqn):
    """(path, segments-after-file) for a project class, or None."""
    base = fqn.split('<')[0]
    parts = base.split('.')
    for i in range(len(parts), 0, -1):
        p = os.path.join(ROOT, *parts[:i])
        for ext in ('.kt', '.java'):
            if os.path.exists(p + ext) and built(p + ext):
                return p + ext, parts[i:], '.'.join(parts[:i - 1])
    return None

def simple(t): return t.split('#')[0].split('<')[0].split('.')[-1]

# ---------------- Kotlin parsing
def kt_resolver(s, pkg):
    imps = {}
    for m in re.finditer(r'^import ([\w.]+)(?: as (\w+))?', s, re.M):
        imps[m.group(2) or m.group(1).split('.')[-1]] = m.group(1)
    def res_name(tok):
        parts = tok.split('.')
        if parts[0][0].islower(): return tok
        h = parts[0]
        if h in imps: return '.'.join([imps[h]] + parts[1:])
        if h in KT_BUILTIN and len(parts) == 1: return KT_BUILTIN[h]
        if h in ('Int', 'Long', 'Boolean', 'Float', 'Double', 'Short', 'Byte', 'Char', 'Unit'): return '#' + h
        return pkg + '.' + tok
    def res(t):
        t = re.sub(r'\s+', '', t).replace('?', '')
        if '->' in t: return None
        t = re.sub(r'\bout([A-Z])', r'? extends \1', re.sub(r'<out\b', '<out', t))
        t = t.replace('<out', '<? extends ').replace(',out', ',? extends ').replace('<*>', '<?>')
        r = re.sub(r'(?<![\w.])[A-Za-z_][\w.]*', lambda m: m.group(0) if m.group(0) in ('extends', 'super') else res_name(m.group(0)), t)
        r = r.replace('?extends', '? extends ').replace('? extends  ', '? extends ')
        return None if '#' in r else r
    return res

def balanced(s, i):
    """s[i] == '(' -> index after matching ')'."""
    d = 0
    for j in range(i, len(s)):
        if s[j] in '([{<' and s[j] != '<': d += 1
        elif s[j] in ')]}': d -= 1
        if d == 0: return j + 1
    return len(s)

def kt_split(p):
    out, d, cur = [], 0, ''
    for ch in p:
        if ch in '(<[{': d += 1
        if ch in ')>]}': d -= 1
        if ch == ',' and d == 0: out.append(cur); cur = ''
        else: cur += ch
    if cur.strip(): out.append(cur)
    return [x for x in out if x.strip()]

ctor_cache = {}
def constructor(fqn):
    """('new'|'object', [param types]) for a concrete project class, or (None, reason)."""
    if fqn in ctor_cache: return ctor_cache[fqn]
    r = _constructor(fqn); ctor_cache[fqn] = r; return r

def _constructor(fqn):
    if '<' in fqn: return None, 'generic'
    so = src_of(fqn)
    if not so: return None, 'no source'
    path, inner, pkg = so
    s = strip_comments(open(path).read())
    name = (inner[-1] if inner else fqn.split('.')[-1])
    if path.endswith('.kt'):
        m = re.search(r'^\s*((?:[\w@]+\s+)*)(class|object|interface)\s+' + name + r'\b', s, re.M)
        if not m: return None, 'no decl'
        mods = m.group(1)
        if m.group(2) == 'interface' or 'abstract' in mods or 'sealed' in mods or 'enum' in mods or 'annotation' in mods: return None, 'abstract'
        if m.group(2) == 'object': return 'object', []
        res = kt_resolver(s, pkg)
        i = m.end()
        rest = s[i:i + 400]
        mm = re.match(r'\s*(<[^>]*>)?\s*((?:@\w+\s*)?(?:(?:private|internal|public|protected)\s+)?constructor\s*)?\(', rest)
        params = None
        if mm:
            if mm.group(1): return None, 'generic'
            if mm.group(2) and 'private' in mm.group(2): return None, 'private ctor'
            j = i + mm.end() - 1
            params = s[j + 1:balanced(s, j) - 1]
        inj = re.search(r'@Inject\s+constructor\s*\(', s)
        if inj and (params is None):
            j = inj.end() - 1
            params = s[j + 1:balanced(s, j) - 1]
        if params is None: params = ''
        types = []
        for p in kt_split(params):
            p = re.sub(r'@[\w:.]+(\([^)]*\))?', '', p).strip()
            pm = re.match(r'(?:(?:private|internal|public|protected|override|open)\s+)*(?:val\s+|var\s+|vararg\s+)?(\w+)\s*:\s*(.*?)\s*(=.*)?$', p, re.S)
            if not pm: return None, 'unparsed param ' + p[:40]
            if p.startswith('vararg'): return None, 'vararg'
            t = res(pm.group(2))
            if t is None: return None, 'primitive/function param ' + pm.group(2)
            types.append(t)
        return 'new', types
    else:
        res, imps = make_resolver(s, pkg, name)
        m = re.search(r'((?:public|final|abstract|static|\s)*)\s*(class|interface|enum)\s+' + name + r'\b', s)
        if not m or m.group(2) != 'class' or 'abstract' in m.group(1): return None, 'abstract'
        ctors = list(re.finditer(r'(@Inject\s+)?(public\s+|protected\s+|private\s+)?' + name + r'\s*\(([^)]*)\)\s*(throws [\w., ]+)?\{', s))
        if not ctors: return 'new', []
        inj = [c for c in ctors if c.group(1)]
        c = inj[0] if inj else (ctors[0] if len(ctors) == 1 else None)
        if c is None: return None, 'several ctors'
        if (c.group(2) or '').strip() != 'public' and pkg != 'app.di': return None, 'non-public ctor'
        types = []
        for t, n in (split_params(c.group(3)) if c.group(3).strip() else []):
            rt = res(t)
            if rt.split('.')[-1] in ('int', 'long', 'boolean', 'float', 'double') or rt == 'java.lang.String': return None, 'primitive param'
            types.append(rt)
        return 'new', types

# ---------------- bindings
factories_by_type = collections.defaultdict(list)
for f in G['factories']:
    factories_by_type[f['produces']].append(f)
# a type chosen for one consumer ('type#factory') is given by that factory alone
for (c, t), pick in PREFER_IN.items():
    factories_by_type[t + '#' + pick] = [f for f in G['factories'] if f['cls'] == pick]
for pick in PREFER_NAMED.values():
    for f in G['factories']:
        if f['cls'] == pick: factories_by_type[f['produces'] + '#' + pick] = [f]
# worker factories: classes implementing app.workers.WorkerFactory nested in workers
workers = []
for dp, dn, fn in os.walk(ROOT):
    for n in fn:
        if not n.endswith('.kt') or not built(os.path.join(dp, n)): continue
        s = open(os.path.join(dp, n)).read()
        if 'WorkerFactory' not in s: continue
        pkg = re.search(r'^package ([\w.]+)', s, re.M).group(1)
        for m in re.finditer(r'class (\w+)\s*(?:@Inject\s+constructor\s*)?\([^)]*\)\s*:\s*(?:app\.workers\.)?WorkerFactory\b', s, re.S):
            outer = re.findall(r'^(?:internal |open )?class (\w+)', s, re.M)
            if outer: workers.append((pkg + '.' + outer[0], pkg + '.' + outer[0] + '.' + m.group(1)))
for a, b in [(f['produces'].rsplit('.', 1)[0], f['produces']) for f in G['factories'] if f['produces'].endswith('WorkerFactory') and 'Worker.' in f['produces']]:
    if (a, b) not in workers: workers.append((a, b))

IMPLS = json.load(open(os.path.join(OUT_DIR, 'impls.json')))
VIA = json.load(open(os.path.join(OUT_DIR, 'via.json')))

# Stores hold the app's state: one instance each, whatever their (scrambled) names say.
STORES, _todo = set(), ['app.store2.BaseStore']
while _todo:
    for _sub in IMPLS.get(_todo.pop(), []):
        if _sub not in STORES: STORES.add(_sub); _todo.append(_sub)
# The air-pollution actor keeps the camera, data and switch that the main screen and its view model feed it.
STORES.add('map.airpollution.AirPollutionPresenter')
# View models whose names don't say so: each screen's ViewModelProvider keeps its own, and onCleared ends it.
# The main screen's navigation-action store listens from its construction until that screen's onDestroy stops it.
PER_SCREEN = {'app.navigation.menu.NavigationMenuStore', 'app.navigation.NavigationActionsStore'}

def indirect_impls(base):
    """Concrete classes that implement base only through interfaces or abstract classes in between."""
    seen, todo, out = {base}, list(VIA.get(base, [])), []
    while todo:
        b = todo.pop(0)
        if b in seen: continue
        seen.add(b)
        out += [c for c in IMPLS.get(b, []) if c not in out]
        todo += VIA.get(b, [])
    return out
nodes = {}   # key -> dict(expr=fn(deps)->str, deps=[keys], scoped, kind)
order = []
unresolved = collections.Counter(); unresolved_by = collections.defaultdict(set)
VM_TYPES = []

def key_of(t): return t.replace(' ', '')

def resolve(t, by):
    t = MODULE_ALIAS.get(t, t)
    k = key_of(t)
    if k in nodes:
        if nodes[k] == 'PENDING': return k
        return k if nodes[k] else None
    nodes[k] = 'PENDING'
    n = build(t, by)
    nodes[k] = n
    if n is None:
        unresolved[t] += 1; unresolved_by[t].add(by)
        return None
    return k

def build(t, by):
    base = t.split('<')[0]
    if t == 'android.app.Application': return dict(expr=lambda d: 'InstanceFactory.create(application)', deps=[], scoped=False, t=t)
    if t.startswith('dagger.android.DispatchingAndroidInjector'):
        return dict(expr=lambda d: '(Provider) () -> DispatchingAndroidInjector_Factory.newInstance(androidInjectors(), Collections.emptyMap())', deps=[], scoped=False, t=t)
    if t == 'androidx.lifecycle.ViewModelProvider.Factory':
        return dict(expr=lambda d: '(Provider) () -> new ViewModelProviderFactory(viewModels())', deps=[], scoped=False, t=t)
    if re.match(r'java\.util\.Map<java\.lang\.Class<\? extends androidx\.work\.ListenableWorker>', t):
        ks = [(w, resolve(wf, t)) for w, wf in workers]
        ks = [(w, k) for w, k in ks if k]
        def e(d, ks=ks):
            live_ks = [(w, k) for w, k in ks if nodes.get(k) and nodes.get(k) != 'PENDING']
            puts = ''.join('.put(%s.class, %s)' % (w, prov(k)) for w, k in live_ks)
            return '(Provider) () -> MapBuilder.newMapBuilder(%d)%s.build()' % (len(live_ks), puts)
        # read lazily: a worker whose factory waits is left out of the map, not the map itself
        return dict(expr=e, deps=[], scoped=False, t=t, raw=True)
    cands = factories_by_type.get(t) or factories_by_type.get(base)
    if cands:
        f = cands[0]
        if len(cands) > 1:
            pick = PREFER.get(t)
            f = next((c for c in cands if c['cls'] == pick), cands[0])
            report['duplicates'].append('%s: %s (of %s)' % (t, f['cls'], ', '.join(c['cls'] for c in cands)))
        args, deps = [], []
        for p in f['params']:
            if p['kind'] == 'module':
                m = MODULE_ALIAS.get(p['type'], p['type'])
                args.append(('mod', m))
            else:
                pick = PREFER_NAMED.get((f['cls'], p.get('name'))) or PREFER_IN.get((f['cls'], p['type']))
                k = resolve(p['type'] + '#' + pick if pick else p['type'], f['cls'])
                if k is None:
                    report['factory_missing_dep'].append('%s needs %s' % (f['cls'], p['type']))
                    return None
                deps.append(k); args.append(('dep', k, p['wrap']))
        def e(d, f=f, args=args):
            out = []
            for a in args:
                if a[0] == 'mod': out.append(module_field(a[1]))
                elif a[2] == 'dagger.Lazy': out.append('DoubleCheck.lazy(%s)' % prov(a[1]))
                elif a[2] == 'value': out.append('(%s) %s.get()' % (nodes[a[1]]['t'], prov(a[1])))
                else: out.append(prov(a[1]))
            if f['how'] == 'getInstance': return '%s.getInstance()' % f['cls']
            if f['how'] == 'static': return '(Provider) () -> %s.%s(%s)' % (f['cls'], f['static'], ', '.join(out))
            if f['how'] == 'create': return '%s.create(%s)' % (f['cls'], ', '.join(out))
            return 'new %s(%s)' % (f['cls'], ', '.join(out))
        return dict(expr=e, deps=deps, scoped=(not UNSCOPED.search(simple(t)) or t in STORES) and not simple(t).startswith('Provide') is None and t not in PER_SCREEN, t=t, factory=f['cls'])
    kind, info = constructor(t)
    if t in MANUAL:
        expr, dts = MANUAL[t]
        ks = [resolve(x, t) for x in dts]
        if None in ks:
            report['ctor_missing_dep'].append('%s needs %s' % (t, dts)); return None
        return dict(expr=lambda d, expr=expr, ks=ks: expr % tuple(prov(k) for k in ks), deps=ks, scoped=True, t=t)
    if kind is None and info in ('abstract', 'no decl') or t in BIND:
        cands = [c for c in IMPLS.get(base, []) or indirect_impls(base) if c != t]
        pick = BIND.get(t)
        if not pick and cands:
            withf = [c for c in cands if c in factories_by_type]
            pool = withf or cands
            pick = next((c for c in pool if c.split('.')[-1] in (simple(t) + 'Impl', 'Default' + simple(t))), pool[0])
            if len(pool) > 1: report['bind_choice'].append('%s -> %s (of %s)' % (t, pick, ', '.join(pool)))
        if pick:
            k = resolve(pick, t)
            if k is None:
                report['ctor_missing_dep'].append('%s bound to %s which waits' % (t, pick)); return None
            return dict(expr=lambda d, k=k: prov(k), deps=[k], scoped=False, t=t, alias=True)
    if kind == 'object':
        return dict(expr=lambda d, t=t: 'InstanceFactory.create(%s.INSTANCE)' % t, deps=[], scoped=False, t=t)
    if kind == 'new':
        deps, args = [], []
        for pt in info:
            pm = re.match(r'^(?:javax\.inject\.Provider|dagger\.Lazy)<(.*)>$', pt)
            inner = pm.group(1) if pm else pt
            k = resolve(inner, t)
            if k is None:
                report['ctor_missing_dep'].append('%s needs %s' % (t, inner)); return None
            deps.append(k); args.append((pt, k, pt.split('<')[0] if pm else None))
        def e(d, t=t, args=args):
            out = []
            for pt, k, w in args:
                if w == 'javax.inject.Provider': out.append(prov(k))
                elif w == 'dagger.Lazy': out.append('DoubleCheck.lazy(%s)' % prov(k))
                else: out.append('(%s) %s.get()' % (pt, prov(k)))
            return '(Provider) () -> new %s(%s)' % (t.split('<')[0], ', '.join(out))
        return dict(expr=e, deps=deps, scoped=(not UNSCOPED.search(simple(t)) or t in STORES) and t not in PER_SCREEN, t=t, ctor=True)
    report['no_binding'].append('%s (%s) for %s' % (t, info, by))
    return None

modules = collections.OrderedDict()
BIND = {'androidx.room.RoomDatabase': 'ir.obredex.data.source.db.AppDatabase', 'api.RequestOptions': 'api.RequestConfig', 'api.RequestConfig': 'app.di2.SessionHeaders'}
MANUAL = {
    'okhttp3.Cache': ('(Provider) () -> new okhttp3.Cache(new java.io.File(((android.content.Context) %s.get()).getCacheDir(), "http"), 10L * 1024 * 1024)', ['android.content.Context']),
    # the one Picasso the application may have set up over its OkHttp client
    'com.squareup.picasso.Picasso': ('(Provider) () -> com.squareup.picasso.Picasso.get()', []),
    # the process-wide Sentry hub, as the interceptors' own default constructors take it
    'io.sentry.IHub': ('(Provider) () -> io.sentry.HubAdapter.getInstance()', []),
    # the HTTP inspector's collector is off in this build
    'cache.CachePolicy': ('(Provider) () -> new cache.CachePolicy((android.content.Context) %s.get(), false, cache.RetentionPeriod.values()[0])', ['android.content.Context']),
}
def module_field(m):
    modules.setdefault(m, re.sub(r'^.', lambda x: x.group(0).lower(), m.split('.')[-1]))
    return modules[m]

names = {}
def prov(k):
    if k not in names:
        base = re.sub(r'\W', '', simple(k))
        base = base[0].lower() + base[1:] + 'Provider'
        n, i = base, 2
        while n in names.values(): n = base + str(i); i += 1
        names[k] = n
    return names[k]

# ---------------- member injection targets
def kt_inject_fields(fqn, seen=None):
    """[(setter, type)] of @Inject properties of a Kotlin/Java class and its project superclasses."""
    so = src_of(fqn)
    if not so: return []
    path, inner, pkg = so
    s = strip_comments(open(path).read())
    out = []
    if path.endswith('.kt'):
        res = kt_resolver(s, pkg)
        for m in re.finditer(r'@(?:field:|set:)?(?:javax\.inject\.)?Inject\s+(?:(?:@[\w.]+(?:\([^)]*\))?\s+)*)(?:(?:public|internal|protected|open|override)\s+)*(lateinit\s+)?var\s+(\w+)\s*:\s*([^\n=]+)', s):
            t = res(m.group(3).strip())
            name = m.group(2)
            setter = 'set' + (name[2:] if re.match(r'is[A-Z]', name) else name[0].upper() + name[1:])
            out.append(('kt', setter, t, name))
        sup = re.search(r'class\s+\w+[^{:]*:\s*([\w.]+)\s*\(', s)
    else:
        res, imps = make_resolver(s, pkg, fqn.split('.')[-1])
        for m in re.finditer(r'@Inject\s+(?:(?:public|protected)\s+)?([\w.<>, ?]+?)\s+(\w+)\s*;', s):
            out.append(('java', m.group(2), res(m.group(1)), m.group(2)))
        sup = re.search(r'class\s+\w+\s+extends\s+([\w.]+)', s)
    if sup:
        st = (res(sup.group(1)) if path.endswith('.kt') else make_resolver(s, pkg, '')[0](sup.group(1)))
        if st and src_of(st) and st != fqn:
            out += kt_inject_fields(st)
    return out

targets = collections.OrderedDict()
for a in G['android']:
    t = a['target']
    if not src_of(t): continue
    targets.setdefault(t, {'iface': None, 'static': []})
    so = src_of(a['cls'])
    s = open(so[0]).read()
    nb = re.search(r'interface (Builder|Factory)\b', s)
    targets[t]['iface'] = (a['cls'], nb.group(1) if nb else None)
extra_injected = set(); injecting_bases = set()
for dp, dn, fn in os.walk(ROOT):
    for n in fn:
        if not (n.endswith('.kt') or n.endswith('.java')) or not built(os.path.join(dp, n)): continue
        s = strip_comments(open(os.path.join(dp, n)).read())
        if re.search(r'\bAndroid(Support)?Injection\.inject\(this', s):
            pkg = re.search(r'^package ([\w.]+)', s, re.M).group(1)
            cls = pkg + '.' + n.rsplit('.', 1)[0]
            if re.search(r'abstract\s+class|open\s+class', s):
                injecting_bases.add(cls); continue
            extra_injected.add(cls)
todo = list(injecting_bases)
while todo:
    b = todo.pop()
    for sub in IMPLS.get(b, []):
        if sub in injecting_bases or sub in extra_injected: continue
        so = src_of(sub)
        if not so: continue
        txt = open(so[0]).read()
        if re.search(r'(abstract|open)\s+class\s+' + sub.split('.')[-1] + r'\b', txt):
            injecting_bases.add(sub); todo.append(sub)
        else:
            extra_injected.add(sub); todo.append(sub)
for c in sorted(extra_injected):
    targets.setdefault(c, {'iface': None, 'static': []})
ANDROID_TARGETS = set(targets)
statics = collections.defaultdict(list)
for i in G['injectors']:
    statics[i['target']].append(i)
# subclasses of the injecting base classes that have @Inject fields but no AndroidInjector interface
for t in list(statics):
    if t in targets or t == 'ir.obredex.RaahApp' or not src_of(t): continue
    if re.search(r'(Fragment|Activity|Service|Receiver|Dialog|Sheet)$', t):
        targets.setdefault(t, {'iface': None, 'static': []})

def members_of(t):
    """list of (code-template, key-or-None, type)"""
    out, covered = [], set()
    for inj in statics.get(t, []):
        for m in inj['members']:
            out.append(('static', inj['cls'], m['method'], m['type']))
            covered.add(re.sub(r'^(inject|set)', '', m['method']).lower())
    for kind, setter, typ, name in kt_inject_fields(t):
        if name.lower() in covered or typ is None: continue
        out.append((kind, None, setter, typ))
    return out

inject_bodies = collections.OrderedDict()
for t in ['ir.obredex.RaahApp'] + list(targets):
    lines = []
    for kind, cls, member, typ in members_of(t):
        pm = re.match(r'^(?:javax\.inject\.Provider|dagger\.Lazy)<(.*)>$', typ)
        inner = pm.group(1) if pm else typ
        pick = PREFER_NAMED.get((t, member))
        k = resolve(inner + '#' + pick if pick else inner, t)
        if k is None or True:
            lines.append((k, inner, member, kind, cls, typ, pm))
            continue
        if pm and typ.startswith('javax.inject.Provider'): val = prov(k)
        elif pm: val = 'DoubleCheck.lazy(%s)' % prov(k)
        else: val = '(%s) %s.get()' % (typ, prov(k))
        if kind == 'static': lines.append('    %s.%s(instance, %s);' % (cls, member, val))
        elif kind == 'kt': lines.append('    instance.%s(%s);' % (member, val))
        else: lines.append('    instance.%s = %s;' % (member, val))
    inject_bodies[t] = lines

# every ViewModel subclass of the tree (through abstract bases too)
vm_todo, vm_seen = ['androidx.lifecycle.ViewModel', 'androidx.lifecycle.AndroidViewModel'], set()
while vm_todo:
    b = vm_todo.pop()
    for sub in IMPLS.get(b, []) + VIA.get(b, []):
        if sub in vm_seen: continue
        vm_seen.add(sub); vm_todo.append(sub)
vm_concrete = [t for t in vm_seen if any(t in IMPLS.get(b, []) for b in vm_seen | {'androidx.lifecycle.ViewModel', 'androidx.lifecycle.AndroidViewModel'})]
# view models: every factory whose product is a ViewModel class
for f in G['factories']:
    t = f['produces']
    if simple(t).endswith('ViewModel') and t in vm_seen:
        so = src_of(t)
        if not so: continue
        if resolve(t, 'viewModels') and t not in VM_TYPES: VM_TYPES.append(t)

for t in sorted(vm_concrete):
    if t not in VM_TYPES and src_of(t) and resolve(t, 'viewModels'):
        VM_TYPES.append(t)

# also wire every remaining factory whose dependencies stand
for f in G['factories']:
    resolve(f['produces'], 'graph')

# ---------------- prune: a binding whose dependency has no binding waits with it
changed = True
while changed:
    changed = False
    for k, n in list(nodes.items()):
        if n and n != 'PENDING':
            bad = [d for d in n['deps'] if not nodes.get(d) or nodes.get(d) == 'PENDING']
            if bad:
                report['waits'].append('%s waits on %s' % (k, ', '.join(bad)))
                nodes[k] = None; changed = True
VM_TYPES = [t for t in VM_TYPES if nodes.get(key_of(t))]
for t, lines in inject_bodies.items():
    new = []
    for (k, inner, member, kind, cls, typ, pm) in lines:
        if k is None or not nodes.get(k):
            new.append('    // waits on a binding for %s (%s)' % (inner, member))
            report['member_unbound'].append('%s.%s: %s' % (t, member, inner)); continue
        if pm and typ.startswith('javax.inject.Provider'): val = prov(k)
        elif pm: val = 'DoubleCheck.lazy(%s)' % prov(k)
        else: val = '(%s) %s.get()' % (typ, prov(k))
        if kind == 'static': new.append('    %s.%s(instance, %s);' % (cls, member, val))
        elif kind == 'kt': new.append('    instance.%s(%s);' % (member, val))
        else: new.append('    instance.%s = %s;' % (member, val))
    inject_bodies[t] = new

# ---------------- emit
live = [k for k, v in nodes.items() if v and v != 'PENDING']
emitted, stmts, visiting = set(), [], set()
def emit(k):
    if k in emitted: return
    visiting.add(k)
    n = nodes[k]
    for d in n['deps']:
        if d in visiting: continue  # back edge: read lazily below
        if d not in emitted: emit(d)
    visiting.discard(k)
    saved = {}
    expr = n['expr'](None)
    # back edges: replace provider refs not yet emitted by lazy lambdas
    for d in ([] if expr.startswith('(Provider) () ->') else n['deps']):
        if d not in emitted and d != k or d == k:
            pn = prov(d)
            expr = re.sub(r'(?<![\w.])' + pn + r'(?![\w])', '(Provider) () -> %s.get()' % pn, expr)
    if n.get('scoped'): expr = 'DoubleCheck.provider(%s)' % expr
    stmts.append('    this.%s = %s;' % (prov(k), expr))
    emitted.add(k)
for k in live: emit(k)

def jname(t): return t.split('<')[0]
out = []
w = out.append
w('package app.di;\n')
w('import android.app.Application;\n')
w('import dagger.android.AndroidInjector;')
w('import dagger.android.DispatchingAndroidInjector_Factory;')
w('import dagger.internal.DoubleCheck;')
w('import dagger.internal.InstanceFactory;')
w('import dagger.internal.MapBuilder;\n')
w('import java.util.Collections;')
w('import java.util.LinkedHashMap;')
w('import java.util.Map;\n')
w('import javax.inject.Provider;\n')
w('import ir.obredex.RaahApp;\n')
w('/**')
w(' * The application graph, written out as Dagger would generate it: every binding is created through')
w(' * its factory in the tree (or the class\'s own constructor where no factory stands), held once where')
w(' * it is application-wide, and each activity, fragment, service and receiver gets its members')
w(' * through the injector map that the {@code DispatchingAndroidInjector} reads.')
w(' */')
w('@SuppressWarnings({"unchecked", "rawtypes"})')
w('public final class DaggerAppComponent implements AppComponentGraph {')
w('  private final Application application;\n')
for m, f in modules.items(): w('  private final %s %s;' % (m, f))
w('')
for k in stmts_keys if False else [k for k in live]:
    w('  private Provider %s;' % prov(k))
w('')
w('  private DaggerAppComponent(Builder builder) {')
w('    this.application = builder.application;')
for m, f in modules.items(): w('    this.%s = builder.%s != null ? builder.%s : new %s();' % (f, f, f, m))
CH = 120
chunks = [stmts[i:i + CH] for i in range(0, len(stmts), CH)]
for i in range(len(chunks)): w('    initialize%d();' % i)
w('  }\n')
w('  public static Builder builder() {\n    return new Builder();\n  }\n')
for i, c in enumerate(chunks):
    w('  private void initialize%d() {' % i); out.extend(c); w('  }\n')
# injector map
w('  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectors() {')
w('    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();')
for t, info in targets.items():
    iface = info['iface']
    m = 'inject' + re.sub(r'\W', '_', t.split('.')[-1]) + str(zlib.crc32(t.encode()) % 1000 if list(x.split('.')[-1] for x in targets).count(t.split('.')[-1]) > 1 else '')
    info['m'] = m
    if iface and iface[1]:
        w('    map.put(%s.class, () -> new %s.%s() {' % (t, iface[0], iface[1]))
        w('      @Override')
        w('      public AndroidInjector<%s> create(%s instance) {' % (t, t))
        w('        return new %s() {' % iface[0])
        w('          @Override')
        w('          public void inject(%s target) {' % t)
        w('            %s(target);' % m)
        w('          }')
        w('        };')
        w('      }')
        w('    });')
    else:
        w('    map.put(%s.class, () -> (AndroidInjector.Factory<%s>) instance -> target -> %s(target));' % (t, t, m))
w('    return map;')
w('  }\n')
w('  private Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels() {')
w('    Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> map = new LinkedHashMap<>();')
for t in VM_TYPES: w('    map.put(%s.class, %s);' % (jname(t), prov(key_of(t))))
w('    return map;')
w('  }\n')
w('  @Override')
w('  public void inject(RaahApp instance) {')
out.extend(inject_bodies['ir.obredex.RaahApp'])
w('  }\n')
for t, info in targets.items():
    w('  private void %s(%s instance) {' % (info['m'], t))
    out.extend(inject_bodies[t])
    w('  }\n')
w('  public static final class Builder {')
w('    private Application application;')
for m, f in modules.items(): w('    private %s %s;' % (m, f))
w('\n    private Builder() {\n    }\n')
w('    public Builder application(Application application) {')
w('      this.application = application;\n      return this;\n    }\n')
for m, f in modules.items():
    w('    public Builder %s(%s %s) {\n      this.%s = %s;\n      return this;\n    }\n' % (f, m, f, f, f))
w('    public AppComponentGraph build() {')
w('      if (application == null) {')
w('        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");')
w('      }')
w('      return new DaggerAppComponent(this);')
w('    }')
w('  }')
w('}')
open(OUT, 'w').write('\n'.join(out) + '\n')
json.dump({k: dict(t=n['t'], factory=n.get('factory'), deps=n['deps']) for k, n in nodes.items() if n and n != 'PENDING'},
          open(os.path.join(OUT_DIR, 'nodes.json'), 'w'), indent=0)
rep = open(os.path.join(OUT_DIR, 'report.txt'), 'w')
for k, v in report.items():
    rep.write('## %s (%d)\n' % (k, len(v)))
    for x in sorted(set(v)): rep.write('  ' + x + '\n')
rep.write('## unresolved types (%d)\n' % len(unresolved))
for t, c in unresolved.most_common(): rep.write('  %s  <- %s\n' % (t, ', '.join(sorted(unresolved_by[t]))[:300]))
print('bindings', len(live), 'statements', len(stmts), 'targets', len(targets), 'viewmodels', len(VM_TYPES), 'unresolved', len(unresolved), 'modules', list(modules))

# ---- root causes: which missing bindings block which members
dep_edges = collections.defaultdict(set)   # type -> types it needs that failed
for line in report['factory_missing_dep'] + report['ctor_missing_dep']:
    m = re.match(r'(\S+) (?:needs|bound to) (\S+)', line)
    if m: dep_edges[m.group(1)].add(m.group(2).strip('[]\',').split(' ')[0])
fcls = {f['cls']: f['produces'] for f in G['factories']}
roots = {re.match(r'(\S+)', l).group(1) for l in report['no_binding']}
def root_of(t, seen=()):
    t = fcls.get(t, t)
    if t in roots: return {t}
    out = set()
    for d in dep_edges.get(t, ()):
        if d not in seen: out |= root_of(d, seen + (t,))
    for fc, pr in fcls.items():
        if pr == t:
            for d in dep_edges.get(fc, ()):
                if d not in seen: out |= root_of(d, seen + (t,))
    return out or {t}
blocked = collections.Counter(); blocked_members = collections.defaultdict(list)
for line in report['member_unbound']:
    tgt, typ = line.rsplit(': ', 1)
    for r in root_of(typ):
        blocked[r] += 1; blocked_members[r].append(tgt.split('.')[-2] + '.' + tgt.split('.')[-1] if False else tgt)
with open(os.path.join(OUT_DIR, 'roots.txt'), 'w') as rf:
    for r, c in blocked.most_common():
        rf.write('%3d  %s\n' % (c, r))
