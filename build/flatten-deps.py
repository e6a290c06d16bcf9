#!/usr/bin/env python3
"""Write the whole dependency closure of build/deps.txt into pom.xml, flat and pinned.

Run by hand from the project's root when build/deps.txt changes: python3 build/flatten-deps.py
Maven can't take AndroidX's POMs transitively (shared/BUILD.md), so each artifact of the closure
stands in pom.xml with its real type (the POM's packaging), the highest version asked for, and a
*:* exclusion. POMs come from ~/.m2, fetched with mvn dependency:get where missing.
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
BEGIN, END = '<!-- flat dependencies: begin -->', '<!-- flat dependencies: end -->'
# Artifacts no registry serves, which a library names and stubs/ stands in for (shared/BUILD.md).
STAND_INS = {('androidx.databinding', 'viewbinding')}


def vkey(v):
    return [int(p) if p.isdigit() else -1 for p in re.split(r'[.\-]', v)] + [0 if '-' in v else 1]


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def load(g, a, v):
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                        '-Dtransitive=false'], cwd='/tmp', stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(path):
        sys.exit(f'no POM for {g}:{a}:{v}')
    root = ET.parse(path).getroot()
    props, managed = {}, {}
    parent = root.find(NS + 'parent')
    if parent is not None:
        pg, pa, pv = (parent.findtext(NS + t) for t in ('groupId', 'artifactId', 'version'))
        _, pprops, pmanaged = load(pg, pa, pv)
        props.update(pprops)
        managed.update(pmanaged)
    props.update({'project.version': v, 'project.groupId': g, 'pom.version': v})
    for p in root.find(NS + 'properties') or []:
        props[p.tag.replace(NS, '')] = (p.text or '').strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s.strip()

    dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
    for d in dm if dm is not None else []:
        dg, da, dv = (sub(d.findtext(NS + t)) for t in ('groupId', 'artifactId', 'version'))
        managed[(dg, da)] = dv
    return root, props, managed


def packaging(g, a, v):
    root, _, _ = load(g, a, v)
    pk = (root.findtext(NS + 'packaging') or 'jar').strip()
    return 'aar' if pk == 'aar' else 'jar'


def deps_of(g, a, v):
    root, props, managed = load(g, a, v)
    out = []
    for d in root.findall(NS + 'dependencies/' + NS + 'dependency'):
        def sub(s):
            for _ in range(5):
                s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
            return s.strip()
        scope = sub(d.findtext(NS + 'scope')) or 'compile'
        if scope not in ('compile', 'runtime') or sub(d.findtext(NS + 'optional')) == 'true':
            continue
        dg, da = sub(d.findtext(NS + 'groupId')), sub(d.findtext(NS + 'artifactId'))
        dv = sub(d.findtext(NS + 'version')) or managed.get((dg, da), '')
        dv = dv.strip('[]()').split(',')[0]
        if dv and (dg, da) not in STAND_INS:
            out.append((dg, da, dv))
    return out


def main():
    direct = [l.split('#')[0].strip() for l in open('build/deps.txt')]
    pinned = dict(((g, a), v) for g, a, v in (tuple(l.split(':')) for l in direct if l))
    best = dict(pinned)
    while True:
        seen, queue, changed = set(), list(pinned), False
        while queue:
            ga = queue.pop()
            if ga in seen:
                continue
            seen.add(ga)
            for g, a, v in deps_of(*ga, best[ga]):
                if (g, a) not in pinned and ((g, a) not in best or vkey(v) > vkey(best[(g, a)])):
                    best[(g, a)], changed = v, True
                queue.append((g, a))
        if not changed:
            break
    best = {ga: best[ga] for ga in seen}
    lines = [BEGIN]
    for (g, a), v in sorted(best.items()):
        lines += ['    <dependency>', f'      <groupId>{g}</groupId>', f'      <artifactId>{a}</artifactId>',
                  f'      <version>{v}</version>']
        if packaging(g, a, v) == 'aar':
            lines.append('      <type>aar</type>')
        lines += ['      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>',
                  '    </dependency>']
    lines.append('    ' + END)
    pom = open('pom.xml').read()
    start, end = pom.index(BEGIN), pom.index(END) + len(END)
    open('pom.xml', 'w').write(pom[:start] + '\n'.join(lines) + pom[end:])
    print(f'{len(best)} artifacts')


if __name__ == '__main__':
    main()
