#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml) so that aapt gives every resource that
res/ defines the id that R.java holds for it. Run after adding or removing a resource."""
import glob, os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
R_JAVA = os.path.join(ROOT, 'src/main/java/com/bravirel/creditapply/R.java')

r = {}
kind = None
for line in open(R_JAVA, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and kind != 'styleable':
        r[(kind, m.group(1))] = int(m.group(2), 0)

defined, ids = set(), set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'attr': 'attr'}
for path in glob.glob(os.path.join(RES, '*/*')):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    name = os.path.basename(path).split('.')[0]
    text = open(path, encoding='utf-8', errors='replace').read() if path.endswith('.xml') else ''
    if folder == 'values':
        if os.path.basename(path) in ('public.xml', 'ids.xml'):
            continue
        for tag, n in re.findall(r'<([\w-]+)\s+name="([\w.]+)"', text):
            if tag in VALUE_TAGS:
                defined.add((VALUE_TAGS[tag], n))
        for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text):
            defined.add((t, n))
    else:
        defined.add((folder, name))
    ids.update(re.findall(r'@\+id/(\w+)', text))

key = lambda k: (k[0], k[1].replace('.', '_'))
missing = sorted(k for k in defined | {('id', i) for i in ids} if key(k) not in r)
if missing:
    sys.exit('not in R.java (add them there first): %s' % missing)
with open(os.path.join(RES, 'values/ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    f.write('</resources>\n')
with open(os.path.join(RES, 'values/public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n in sorted(defined | {('id', i) for i in ids}):
        f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, r[key((t, n))]))
    f.write('</resources>\n')
