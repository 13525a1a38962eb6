#!/usr/bin/env python3
"""Writes aapt2's --stable-ids file from the numeric resource id tables in the code, so that every
id the code holds as a number keeps its value. Usage: ids.py SRC_DIR PACKAGE > ids.txt"""
import re, sys, os
src, pkg = sys.argv[1], sys.argv[2]
FILES = {'Boolean': 'bool', 'Color': 'color', 'Dimen': 'dimen', 'Drawable': 'drawable', 'Id': 'id',
         'Layout': 'layout', 'Menu': 'menu', 'Plurals': 'plurals', 'Raw': 'raw', 'RequestCode': 'integer',
         'String': 'string', 'StyleResourceIds': 'style', 'XmlResourceIds': 'xml', 'Animator': 'animator'}
FIELD = re.compile(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);')
ids = {}
def add(typ, text):
    for name, value in FIELD.findall(text):
        ids.setdefault((typ, name), int(value, 0))
for folder in ('app/resources', 'app/res'):
    for f in sorted(os.listdir(os.path.join(src, folder))):
        typ = next((t for k, t in FILES.items() if f.startswith(k)), None)
        if typ:
            add(typ, open(os.path.join(src, folder, f)).read())
for cls, body in re.findall(r'class (\w+) \{(.*?)\n    \}', open(os.path.join(src, 'com/parse/R_2.java')).read(), re.S):
    if cls != 'styleable':
        add(cls, body)
add('id', open(os.path.join(src, 'com/welbemex/beacon/ResourceIds.java')).read())
add('string', open(os.path.join(src, 'com/welbemex/beacon/StringResourceIds.java')).read())
seen = {}
for (typ, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
    if value in seen:
        print(f'# {typ}/{name} shares 0x{value:08x} with {seen[value]}: left out', file=sys.stderr)
        continue
    seen[value] = f'{typ}/{name}'
    print(f'{pkg}:{typ}/{name} = 0x{value:08x}')
