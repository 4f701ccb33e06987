#!/usr/bin/env python3
"""Writes the pom's exclusion patterns and the README's list from target/excluded.txt
(.ci/compile-check.py). Usage: python3 .ci/gen-excludes.py ROOT"""
import os, sys, re, collections
root = sys.argv[1]
src = f'{root}/src/main/java'
excl = set(l.strip() for l in open(f'{root}/target/excluded.txt') if l.strip())
allf = []
for dp, dn, fn in os.walk(src):
    for f in fn:
        if f.endswith('.java') or f.endswith('.kt'):
            allf.append(os.path.relpath(os.path.join(dp, f), src))
tree = collections.defaultdict(list)  # dir -> files (recursive)
direct = collections.defaultdict(list)
for f in allf:
    d = os.path.dirname(f)
    direct[d].append(f)
    parts = d.split('/')
    for i in range(1, len(parts) + 1):
        tree['/'.join(parts[:i])].append(f)
pats = []
done = set()
for d in sorted(direct):
    if any(d == x or d.startswith(x + '/') for x in done): continue
    if all(f in excl for f in tree[d]):
        pats.append(d + '/**'); done.add(d); continue
    fs = sorted(direct[d])
    if fs and all(f in excl for f in fs):
        pats.append(d + '/*')
    else:
        pats += [f.replace('$$', '??') for f in fs if f in excl]

pom = open(f'{root}/pom.xml').read()
body = ''.join(f'\n                    <exclude name="{p}"/>' for p in pats)
pom = re.sub(r'<!-- EXCLUDES -->.*?(\n\s*</fileset>)', '<!-- EXCLUDES -->' + body + r'\1', pom, flags=re.S)
open(f'{root}/pom.xml', 'w').write(pom)
open(f'{root}/target/exclude-patterns.txt', 'w').write('\n'.join(pats) + '\n')
print(len(pats), 'patterns')
readme = open(f'{root}/README.md').read()
def why(p):
    if p.startswith('kotlin/b/'): return 'a copy of standard-library helpers (`kotlin.io`) that nothing uses'
    if p.startswith('io/realm/'): return "Realm's generated proxy or library code, which only Realm's runtime calls"
    old = 'an older version that nothing starts or uses (JOBS.md), written against an API the app no longer has'
    reasons = {
        'com/zennevex/agent/activity/VerifyCodeActivity.java': old + ' (packages common.helper, rx; verifycode/VerifyCodeActivity replaces it)',
        'com/zennevex/agent/fragment/ProfileFragment.java': old + ' (packages view, common.util; ui/module/profile/ProfileFragment.kt replaces it)',
        'com/zennevex/agent/activity/CreateCommunityActivity.java': old + ' (package rx; createcommunity/CreateCommunityActivity replaces it)',
        'com/zennevex/agent/widget/EmojiTextView.java': 'nothing uses it, and its EmojiParser (emoji to drawable names) has no emoji drawables to map to',
    }
    if p.replace('??', '$$').endswith('$$ViewBinder.java'): return "ButterKnife's binder of the screen above, which stays out"
    return reasons.get(p, 'does not compile yet')
lines = ''.join(f'- `{p}`: {why(p)}\n' for p in pats)
readme = re.sub(r'<!-- EXCLUDED -->\n.*?<!-- /EXCLUDED -->', '<!-- EXCLUDED -->\n' + lines + '<!-- /EXCLUDED -->', readme, flags=re.S)
open(f'{root}/README.md', 'w').write(readme)
