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
 f'The build leaves out {len(rows)} of the first commit\'s files under `src/main/java`: they do not compile yet,',
 'each for the reason given (the first compiler error, from `kasir/select-sources.py`), mostly classes, members or',
 'resources that are still missing or called under another name. The list is made anew by that script',
 '(`kasir/target/excluded.txt`), then `python3 kasir/readme-leftout.py`.', '',
 'The class of the second piece `shop/ShopRepository.2.kt` (the implementation of the interface `shop.ShopRepository`,',
 'which its callers build with the interface\'s name) is built as `shop/ShopRepositoryImpl.kt`.',
 '`app/cashier/actions/ActionDispatcher.kt` (the settings rows\' click dispatcher) is built without its item-list and',
 'SNAP payment-status branches: they name classes that stand nowhere (listing.ItemListViewModel,',
 'payment.SnapCpmPaymentViewModel, paymentstatus.PaymentStatusParam) and nothing builds the dispatcher with those kinds.', '']
why = {
 'app/observer/HomeViewModelFactory.java': 'builds an eight-argument CashInViewModel from provider packages (amountdeps, usecasedeps) '
  'that stand nowhere; nothing names it (the cash-in screen is built by cashindi.CashInViewModelFactory)',
 'app/payment/mapping/PaymentCallback.kt': 'calls PaymentFragment.handlePaymentReady, which the fragment does not have; nothing builds this class',
 'app/util/ClassUtils.kt': 'names kotlin-reflect\'s internal FqName/Name and a service provider that stands nowhere; nothing calls it',
 'kotlin/text/StringsKt.kt': 'only the Kotlin standard library may use the kotlin package; the calls of its renamed '
  'functions go to the standard ones (app/payment/mapping/StringMembers.kt)',
}
by = collections.OrderedDict()
for f, err in sorted(rows):
    by.setdefault(f.split('/')[0], []).append((f, err))
for d, items in by.items():
    for f, err in items:
        err = err.replace('`', "'")
        if len(err) > 110: err = err[:107] + '...'
        out.append(f'- `{f}`: {why[f]} ({err})' if f in why else f'- `{f}`: {err}')
if added:
    out += ['', 'Files written here that wait on the same missing classes, and are left out too:']
    out += ['- `%s`: %s' % (f, e.replace('`', "'")[:110]) for f, e in added]
open(root + '/README.md', 'w').write(before + '\n'.join(out) + '\n')
