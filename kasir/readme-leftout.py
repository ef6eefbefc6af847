#!/usr/bin/env python3
"""Rewrites the README's list of first-commit files left out of the build from kasir/target/excluded.txt."""
import sys, collections
import os
root = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
readme = open(root + '/README.md').read()
head = '## First-commit files left out of the build'
before = readme.split(head)[0]
import subprocess
first = set(l[len('src/main/java/'):] for l in subprocess.run(['git', '-C', root, 'ls-tree', '-r', '--name-only',
    subprocess.run(['git', '-C', root, 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[0],
    '--', 'src/main/java'], capture_output=True, text=True).stdout.split())
allrows = [l.rstrip('\n').split('\t', 1) for l in open(root + '/kasir/target/excluded.txt') if l.strip()]
rows = [r for r in allrows if r[0] in first]
added = [r for r in allrows if r[0] not in first]
out = [head, '',
 f'The build leaves out {len(rows) + 1} of the first commit\'s files under `src/main/java`: they do not compile yet,',
 'each for the reason given (the first compiler error, from `kasir/select-sources.py`), mostly classes, members or',
 'resources that are still missing or called under another name. The list is made anew by that script',
 '(`kasir/target/excluded.txt`), then `python3 kasir/readme-leftout.py`.', '',
 '`shop/ShopRepository.2.kt` declares a class `shop.ShopRepository` beside the interface of that name in',
 '`shop/ShopRepository.kt` (built); both can\'t stand in one package, so it stays out until its callers',
 'show which name it takes.', '']
by = collections.OrderedDict()
for f, err in sorted(rows):
    by.setdefault(f.split('/')[0], []).append((f, err))
for d, items in by.items():
    for f, err in items:
        err = err.replace('`', "'")
        if len(err) > 110: err = err[:107] + '...'
        out.append(f'- `{f}`: {err}')
if added:
    out += ['', 'Files written here that wait on the same missing classes, and are left out too:']
    out += ['- `%s`: %s' % (f, e.replace('`', "'")[:110]) for f, e in added]
open(root + '/README.md', 'w').write(before + '\n'.join(out) + '\n')
