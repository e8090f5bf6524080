"""Index: type -> project classes that extend/implement it (direct), from Kotlin and Java declarations; and
type -> interfaces and abstract classes that extend it (via.json), for types that only those implement."""
import re, os, collections, json
from parse import ROOT, OUT_DIR, strip_comments, make_resolver, built
def kt_res(s, pkg):
    imps = {}
    for m in re.finditer(r'^import ([\w.]+)(?: as (\w+))?', s, re.M):
        imps[m.group(2) or m.group(1).split('.')[-1]] = m.group(1)
    def r(tok):
        parts = tok.split('.')
        if parts[0][:1].islower(): return tok
        if parts[0] in imps: return '.'.join([imps[parts[0]]] + parts[1:])
        return pkg + '.' + tok
    return r
def build():
    impls = collections.defaultdict(list)
    via = collections.defaultdict(list)
    for dp, dn, fn in os.walk(ROOT):
        for n in fn:
            p = os.path.join(dp, n)
            if not built(p): continue
            if n.endswith('.kt'):
                s = strip_comments(open(p).read())
                pkg = re.search(r'^package ([\w.]+)', s, re.M)
                pkg = pkg.group(1) if pkg else ''
                r = kt_res(s, pkg)
                outer = n[:-3]
                for m in re.finditer(r'^(\s*)((?:[a-z]+\s+)*)(class|object|interface)\s+(\w+)', s, re.M):
                    if 'enum' in m.group(2) or 'annotation' in m.group(2): continue
                    into = via if ('abstract' in m.group(2) or 'sealed' in m.group(2) or m.group(3) == 'interface') else impls
                    name = m.group(4)
                    fq = pkg + '.' + name if (m.group(1) == '' or name == outer) else pkg + '.' + outer + '.' + name
                    i = m.end(); d = 0; j = i
                    while j < len(s) and j < i + 6000:
                        c = s[j]
                        if c in '(<': d += 1
                        elif c in ')>': d -= 1
                        elif c == '{' and d <= 0: break
                        elif c == '\n' and d <= 0 and s[j+1:j+2] == '\n': break
                        j += 1
                    head = s[i:j].strip()
                    head = re.sub(r'^<[^{]*?>(?=\s*[(:@a-z]|\s*$)', '', head, count=1).strip()
                    head = re.sub(r'^(?:@\w+\s*)*(?:(?:private|internal|public|protected)\s+)?constructor\s*', '', head).strip()
                    if head.startswith('('):
                        dd = 0
                        for q, ch in enumerate(head):
                            if ch == '(': dd += 1
                            elif ch == ')':
                                dd -= 1
                                if dd == 0: break
                        head = head[q + 1:].strip()
                    if not head.startswith(':'): continue
                    k = 0
                    sup = head[k + 1:]
                    sup = re.sub(r'\([^()]*(\([^()]*\))*[^()]*\)', '', sup)
                    sup = re.sub(r'\bby\s+\w+', '', sup)
                    sup = re.sub(r'<[^<>]*(<[^<>]*>)*[^<>]*>', '', sup)
                    for t in re.findall(r'[A-Za-z_][\w.]*', sup):
                        if t in ('where',): break
                        into[r(t)].append(fq)
            elif n.endswith('.java'):
                s = strip_comments(open(p).read())
                pkg = re.search(r'^package ([\w.]+);', s, re.M)
                if not pkg: continue
                pkg = pkg.group(1)
                outer = n[:-5]
                res, _ = make_resolver(s, pkg, outer)
                for m in re.finditer(r'((?:public|private|protected|static|final|abstract)\s+)*class\s+(\w+)(<[^{]*?>)?\s*(extends\s+[\w.<>, ?]+?)?\s*(implements\s+[^{]+)?\{', s):
                    into = via if (m.group(1) and 'abstract' in m.group(0).split('class')[0]) else impls
                    name = m.group(2)
                    fq = pkg + '.' + name if name == outer else pkg + '.' + outer + '.' + name
                    sup = (m.group(4) or '')[7:] + ',' + (m.group(5) or '')[10:]
                    sup = re.sub(r'<[^<>]*(<[^<>]*>)*[^<>]*>', '', sup)
                    for t in re.findall(r'[A-Za-z_][\w.]*', sup):
                        into[res(t).split('<')[0]].append(fq)
                for m in re.finditer(r'\binterface\s+(\w+)(<[^{]*?>)?\s*extends\s+([^{]+)\{', s):
                    name = m.group(1)
                    fq = pkg + '.' + name if name == outer else pkg + '.' + outer + '.' + name
                    sup = re.sub(r'<[^<>]*(<[^<>]*>)*[^<>]*>', '', m.group(3))
                    for t in re.findall(r'[A-Za-z_][\w.]*', sup):
                        via[res(t).split('<')[0]].append(fq)
    return impls, via
if __name__ == '__main__':
    im, via = build()
    json.dump(im, open(os.path.join(OUT_DIR, 'impls.json'), 'w'), indent=0)
    json.dump(via, open(os.path.join(OUT_DIR, 'via.json'), 'w'), indent=0)
    for t in ['app.core.SettingsRepository', 'api.RequestConfig', 'app.store2.RoutingResultSource', 'app.core.SearchRepository', 'app.core.NavigationDataSource', 'api.SearchApi']:
        print(t, im.get(t))
