#!/usr/bin/env python3
# Run by prepare-android.sh after aapt has written R.java. Debian's aapt knows the framework of API 29, so the
# AARs' newer framework attributes were dropped from their styleables, and a library class that reads such an
# index (androidx.core's ColorStateListInflaterCompat: R.styleable.ColorStateListItem_android_lStar) fails with
# NoSuchFieldError. Robolectric runs the SDK 35 framework, where the attribute exists: this puts it back into each
# styleable that an AAR's R.txt declares it in, at its place by id, and moves the indices after it along.
# Usage: fix-r-styleables.py <R.java folder> <R.txt>...
import os
import re
import sys

FRAMEWORK = {'lStar': 0x01010647}  # android.R.attr ids (SDK 35) of the dropped attributes that library code reads

wanted = set()
for txt in sys.argv[2:]:
    with open(txt, encoding='utf-8') as fh:
        wanted.update(re.findall(r'^int styleable (\w+)_android_(%s) ' % '|'.join(FRAMEWORK), fh.read(), re.M))

array_re = re.compile(r'public static final int\[\] (\w+) = \{([^}]*)\};')
for root, _, names in os.walk(sys.argv[1]):
    for n in names:
        if n != 'R.java':
            continue
        path = os.path.join(root, n)
        with open(path, encoding='utf-8') as fh:
            text = fh.read()
        out, pos = [], 0
        arrays = list(array_re.finditer(text))
        for i, m in enumerate(arrays):
            attrs = [a for s, a in wanted if s == m.group(1) and 'int %s_android_%s =' % (s, a) not in text]
            if not attrs:
                continue
            end = arrays[i + 1].start() if i + 1 < len(arrays) else len(text)
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            block = text[m.end():end]
            for a in attrs:
                at = sum(1 for x in ids if x < FRAMEWORK[a])
                ids.insert(at, FRAMEWORK[a])
                block = re.sub(r'(int %s_\w+ = )(\d+);' % m.group(1),
                               lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ';', block)
                block = '\n        public static final int %s_android_%s = %d;%s' % (m.group(1), a, at, block)
            out += [text[pos:m.start()], 'public static final int[] %s = {\n            %s\n        };' % (
                m.group(1), ', '.join('0x%08x' % x for x in ids)), block]
            pos = end
        if out:
            with open(path, 'w', encoding='utf-8') as fh:
                fh.write(''.join(out) + text[pos:])
