#!/usr/bin/env python3
"""Lists the ids of the code's numeric id tables (those build/ids.py reads) that have no resource in the
linked table: first those a compiled class reads (each is a gap to fill), then those no compiled class
reads. Usage, after a build: python3 build/resource-gaps.py [SRC_DIR] [EXCLUDED] [APK]"""
import re, sys, os, subprocess
src, excluded, apk = (sys.argv[1:] + ['src/main/java', 'build/excluded.txt', 'target/resources.ap_'][len(sys.argv) - 1:])[:3]
FILES = {'Boolean': 'bool', 'Color': 'color', 'Dimen': 'dimen', 'Drawable': 'drawable', 'Id': 'id',
         'Layout': 'layout', 'Menu': 'menu', 'Plurals': 'plurals', 'Raw': 'raw', 'RequestCode': 'integer',
         'String': 'string', 'StyleResourceIds': 'style', 'XmlResourceIds': 'xml', 'Animator': 'animator'}
FIELD = re.compile(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);')
tables = []  # (path, qualified class name or class prefix of its fields, type, name, value)
def add(path, owner, typ, text):
    tables.extend((path, owner, typ, n, int(v, 0)) for n, v in FIELD.findall(text))
for folder in ('app/resources', 'app/res'):
    for f in sorted(os.listdir(os.path.join(src, folder))):
        typ = next((t for k, t in FILES.items() if f.startswith(k)), None)
        if typ and f.endswith('.java'):
            add(f'{folder}/{f}', folder.replace('/', '.') + '.' + f[:-5], typ, open(os.path.join(src, folder, f)).read())
for cls, body in re.findall(r'class (\w+) \{(.*?)\n    \}', open(os.path.join(src, 'com/parse/R_2.java')).read(), re.S):
    if cls != 'styleable':
        add('com/parse/R_2.java', 'com.parse.R_2.' + cls, cls, body)
for f, typ in (('ResourceIds', 'id'), ('StringResourceIds', 'string')):
    add(f'com/welbemex/beacon/{f}.java', 'com.welbemex.beacon.' + f, typ, open(os.path.join(src, f'com/welbemex/beacon/{f}.java')).read())

left_out = {l.split('\t')[0] for l in open(excluded) if l.strip() and not l.startswith('#')}
table_files = {t[0] for t in tables}
compiled = {}
for root, _, names in os.walk(src):
    for n in names:
        p = os.path.relpath(os.path.join(root, n), src)
        if n.endswith(('.java', '.kt')) and p not in left_out and p not in table_files:
            compiled[p] = open(os.path.join(root, n)).read()

def readers(owner, name, value):
    """Compiled files that name the field through its class (imported, same package or qualified) or hold its number."""
    pkg, cls = owner.rsplit('.', 1)
    if pkg.endswith('R_2'):  # nested class of R_2: R_2.string.x
        pkg, cls = pkg.rsplit('.', 1)[0], 'R_2.' + cls
    top = cls.split('.')[0]
    field = re.compile(r'(?<![\w.])(?:' + re.escape(pkg) + r'\.)?' + re.escape(cls) + r'\s*\.\s*' + name + r'\b')
    qualified = re.compile(re.escape(pkg) + r'\.' + re.escape(cls) + r'\s*\.\s*' + name + r'\b')
    number = re.compile(r'(?<![\w.])(?:' + str(value) + '|0x0*' + format(value, 'x') + r')\b', re.I)
    found = []
    for p, text in compiled.items():
        visible = re.search(r'^import ' + re.escape(pkg + '.' + top) + r';?\s*$', text, re.M) \
            or re.search(r'^package ' + re.escape(pkg) + r';?\s*$', text, re.M)
        if (visible and field.search(text)) or qualified.search(text) or number.search(text):
            found.append(p)
    return found

dump = subprocess.run(['aapt2', 'dump', 'resources', apk], capture_output=True, text=True, check=True).stdout
defined = {m.group(2): int(m.group(1), 16) for m in re.finditer(r'^\s*resource 0x([0-9a-f]+) (\S+)', dump, re.M)}

read, unread = [], []
for path, owner, typ, name, value in tables:
    if f'{typ}/{name}' in defined:
        continue
    users = readers(owner, name, value)
    (read if users else unread).append((typ, name, path, users))
print(f'# {len(read)} ids read by compiled classes with no resource')
for typ, name, path, users in read:
    print(f'{typ}/{name}\t{path}\t{" ".join(users)}')
print(f'# {len(unread)} ids with no resource that no compiled class reads')
for typ, name, path, _ in unread:
    print(f'{typ}/{name}\t{path}')
