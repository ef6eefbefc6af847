#!/usr/bin/env python3
"""Finds the first-commit files under src/main/java that compile and writes kasir/sources.list.

Run after one `mvn -q test-compile` (it needs kasir/target's class paths and compiler). It stages
every file (X.2.kt files, second pieces beside X.kt, are kept out), compiles them with kotlinc.sh,
drops each file that has an error and tries again until none has; then likewise for the Java files
with javac. Writes kasir/sources.list (a folder as `dir/*` where all of its files compile) and
kasir/target/excluded.txt (each file left out, with its first error).
"""
import os, re, shutil, subprocess

kasir = os.path.dirname(os.path.abspath(__file__))
root = os.path.dirname(kasir)
target, src = kasir + '/target', root + '/src/main/java'
sel = target + '/selected-sources'
subprocess.run(['bash', kasir + '/aapt.sh', root, root + '/android-libs/target/aars', target], check=True)
files = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src)
               for f in fs if f.endswith(('.kt', '.java')) and '.2.' not in f)
cur, excluded = set(files), {}
error = re.compile(r'^\S*?selected-sources/(\S+?\.(?:kt|java)):\d+(?::\d+)?: error: (.*)$', re.M)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    bad = {}
    for m in error.finditer(r.stdout + r.stderr):
        bad.setdefault(m.group(1), m.group(2))
    if r.returncode and not bad:
        # a Java class whose supertype was left out: Kotlin names the class, not its file
        for c in re.findall(r'class ([\w.]+), unresolved supertypes', r.stdout + r.stderr):
            for ext in ('.java', '.kt'):
                if c.replace('.', '/') + ext in cur:
                    bad[c.replace('.', '/') + ext] = 'unresolved supertypes of ' + c
    if r.returncode and not bad:
        raise SystemExit(r.stdout + r.stderr)
    return bad


while True:
    shutil.rmtree(sel, ignore_errors=True)
    if os.path.isdir(root + '/stubs/android'):
        shutil.copytree(root + '/stubs/android', sel)
    for f in cur:
        os.makedirs(os.path.dirname(os.path.join(sel, f)), exist_ok=True)
        shutil.copy(os.path.join(src, f), os.path.join(sel, f))
    shutil.rmtree(target + '/classes', ignore_errors=True)
    bad = run(['bash', kasir + '/kotlinc.sh', root, target, 'main'])
    if not bad:
        javas = [os.path.join(d, f) for base in (sel, target + '/generated-sources/r')
                 for d, _, fs in os.walk(base) for f in fs if f.endswith('.java')]
        cp = open(target + '/compile-classpath.txt').read().strip() + ':' + target + '/classes'
        bad = run(['javac', '-nowarn', '-source', '11', '-target', '11', '-encoding', 'UTF-8', '-proc:none',
                   '-Xmaxerrs', '100000', '-d', target + '/classes', '-cp', cp] + javas)
    print(len(cur), 'files,', len(bad), 'with errors', flush=True)
    if not bad:
        break
    cur -= set(bad)
    for f, e in bad.items():
        excluded.setdefault(f, e)

lines = []
for d in sorted({os.path.dirname(f) for f in files}):
    here = [f for f in files if os.path.dirname(f) == d]
    ok = sorted(f for f in here if f in cur)
    lines += [d + '/*'] if len(ok) == len(here) and len([n for n in os.listdir(os.path.join(src, d)) if n.endswith(('.kt', '.java'))]) == len(here) else ok
open(kasir + '/sources.list', 'w').write('\n'.join(lines) + '\n')
open(target + '/excluded.txt', 'w').write(''.join(f'{f}\t{e}\n' for f, e in sorted(excluded.items()) if f not in cur))
print(len(cur), 'files compile')
