#!/usr/bin/env python3
# Run by prepare-android.sh on a freshly unpacked AAR's res/ folder. Debian's aapt (AAPT1) doesn't
# know two things newer AARs use; this rewrites the unpacked copy so that it links:
#  - <macro name="m">value</macro> (AAPT2 aliases, Material 1.6+): each @macro/m reference is
#    replaced by the macro's value and the macro definitions are dropped;
#  - a framework attribute given a format inside a declare-styleable (<attr format=".." name="android:x"/>,
#    ConstraintLayout 2.1): AAPT1 takes it as a second definition, so the format is dropped;
#  - a layout naming an id that it declares further down (@id/x before @+id/x): the reference
#    declares it (@+id/x), as AAPT2 allows;
#  - a <dimen> holding a fraction (30%): it becomes a fraction resource, and @dimen/ names it by @fraction/.
import os
import re
import sys

res = sys.argv[1]
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
files = []
for root, _, names in os.walk(res):
    for n in names:
        if n.endswith('.xml'):
            files.append(os.path.join(root, n))

macros = {}
texts = {}
for f in files:
    with open(f, encoding='utf-8') as fh:
        t = fh.read()
    texts[f] = t
    for name, value in macro_re.findall(t):
        macros[name] = value.strip()

def expand(value, depth=0):
    if depth > 10:
        return value
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1), value)

frac_re = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>')
fractions = set()
for t in texts.values():
    fractions.update(n for n, _ in frac_re.findall(t))

android_fmt = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>|<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>')
for f, t in texts.items():
    new = t
    if '<macro' in new:
        new = re.sub(r'[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?', '', new, flags=re.S)
    if '@macro/' in new:
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros.get(m.group(1), m.group(0))), new)
    if '<declare-styleable' in new:
        new = android_fmt.sub(lambda m: '<attr name="%s"/>' % (m.group(1) or m.group(2)), new)
    if fractions:
        new = frac_re.sub(lambda m: '<item name="%s" type="fraction">%s</item>' % (m.group(1), m.group(2)), new)
        new = re.sub(r'@dimen/([A-Za-z0-9_.]+)', lambda m: ('@fraction/' if m.group(1) in fractions else '@dimen/') + m.group(1), new)
    if os.path.basename(os.path.dirname(f)).startswith('layout') and '"@id/' in new:
        new = new.replace('"@id/', '"@+id/')
    if new != t:
        with open(f, 'w', encoding='utf-8') as fh:
            fh.write(new)
