#!/usr/bin/env python3
"""Finds which files of src/main/java (with stubs/) compile: kotlinc then javac, dropping each file
with an error, until the rest compiles. Run `mvn -q generate-sources` first.
Usage: python3 .ci/compile-check.py ROOT [.ci/keep-out.txt]; writes ROOT/target/excluded.txt, and
the compilers' logs to ROOT/target/ex/ (the first of each holds the errors with everything in).
Then .ci/gen-excludes.py ROOT writes that list into the pom and the README."""
import os, re, subprocess, sys, shutil, glob
root = os.path.abspath(sys.argv[1])
M2 = os.path.expanduser('~/.m2/repository')
kc = ':'.join([f'{M2}/org/jetbrains/kotlin/kotlin-compiler/1.7.22/kotlin-compiler-1.7.22.jar',
    f'{M2}/org/jetbrains/kotlin/kotlin-stdlib/1.7.22/kotlin-stdlib-1.7.22.jar',
    f'{M2}/org/jetbrains/kotlin/kotlin-stdlib-common/1.7.22/kotlin-stdlib-common-1.7.22.jar',
    f'{M2}/org/jetbrains/kotlin/kotlin-script-runtime/1.7.22/kotlin-script-runtime-1.7.22.jar',
    f'{M2}/org/jetbrains/kotlin/kotlin-reflect/1.7.22/kotlin-reflect-1.7.22.jar',
    f'{M2}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
    f'{M2}/org/jetbrains/annotations/13.0/annotations-13.0.jar'])
cpf = f'{root}/target/cp.txt'
if not os.path.exists(cpf):
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.includeScope=compile', '-Dmdep.outputFile=' + cpf], cwd=root, check=True)
# android-all's test-parameter-injector holds a .kotlin_module that kotlinc can't read
cp = ':'.join(e for e in open(cpf).read().strip().split(':') if 'test-parameter-injector' not in e) + ':' + f'{root}/target/classes'
src = f'{root}/src/main/java'
stubs = f'{root}/stubs'
def files(d):
    out = []
    for dp, dn, fn in os.walk(d):
        for f in fn:
            if f.endswith('.java') or f.endswith('.kt'):
                out.append(os.path.relpath(os.path.join(dp, f), d))
    return out
allf = files(src)
stubf = files(stubs) if os.path.isdir(stubs) else []
excl = set()
if len(sys.argv) > 2:
    excl |= set(l.strip() for l in open(sys.argv[2]) if l.strip())
work = f'{root}/target/ex'
rgen = f'{root}/target/generated-sources/r'
kae = f'{root}/target/kae/kotlin-android-extensions-unshaded.jar'
def stage():
    shutil.rmtree(work + '/src', ignore_errors=True); shutil.rmtree(work + '/jout', ignore_errors=True)
    os.makedirs(work + '/src')
    for f in allf:
        if f in excl: continue
        d = os.path.join(work, 'src', f); os.makedirs(os.path.dirname(d), exist_ok=True)
        os.symlink(os.path.join(src, f), d)
    for f in stubf:
        if 'STUB:' + f in excl: continue
        d = os.path.join(work, 'src', f); os.makedirs(os.path.dirname(d), exist_ok=True)
        os.symlink(os.path.join(stubs, f), d)
errre = re.compile(r'^(?:e: )?(' + re.escape(work) + r'/src/\S+?\.(?:java|kt))(?::|: \()(\d+)')
def bad(out):
    s = set()
    for l in out.splitlines():
        m = errre.match(l)
        if m and ('e: ' in l[:3] or ': error:' in l):
            p = os.path.relpath(os.path.realpath(m.group(1)), src)
            if not p.startswith('..'):
                s.add(os.path.relpath(m.group(1), work + '/src'))
            else:
                s.add('STUB:' + os.path.relpath(m.group(1), work + '/src'))
    for m in re.finditer(r'^\s+class ([\w.$]+), unresolved supertypes', out, re.M):
        f = m.group(1).split('$')[0].replace('.', '/')
        for ext in ('.java', '.kt'):
            if f + ext in allf: s.add(f + ext)
            elif f + ext in stubf: s.add('STUB:' + f + ext)
    return s
it = 0
for old in glob.glob(work + '/*.log'): os.remove(old)
while True:
    it += 1
    stage()
    kts = [f for f in allf + stubf if f.endswith('.kt') and f not in excl and 'STUB:' + f not in excl]
    shutil.rmtree(work + '/kout', ignore_errors=True)
    if kts:
        cmd = ['java', '-Xmx4g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
               '-jvm-target', '17', '-Xnullability-annotations=@android.annotation:warn', '-Xnullability-annotations=@android.support.annotation:warn',
               '-Xskip-metadata-version-check', f'-Xplugin={kae}', '-P', 'plugin:org.jetbrains.kotlin.android:package=com.zennevex.agent',
               '-P', f'plugin:org.jetbrains.kotlin.android:variant=main;{root}/src/main/res',
               '-cp', cp, '-d', work + '/kout', work + '/src', rgen]
        r = subprocess.run(cmd, capture_output=True, text=True, cwd='/tmp')
        open(f'{work}/kotlin{it}.log', 'w').write(r.stdout + r.stderr)
        b = bad(r.stdout + r.stderr)
        if r.returncode != 0 and not b:
            print('kotlin failed without file errors'); print((r.stdout + r.stderr)[-3000:]); sys.exit(1)
        if b:
            print(f'it{it} kotlin: +{len(b)}', sorted(b)[:10]); excl |= b; continue
    javas = [os.path.join(work, 'src', f) for f in allf + stubf if f.endswith('.java') and f not in excl and 'STUB:' + f not in excl]
    javas += glob.glob(rgen + '/**/*.java', recursive=True)
    open(work + '/args', 'w').write('\n'.join(javas))
    os.makedirs(work + '/jout', exist_ok=True)
    r = subprocess.run(['javac', '-J-Xmx4g', '--release', '17', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                        '-cp', cp + ':' + work + '/kout', '-d', work + '/jout', '@' + work + '/args'], capture_output=True, text=True, cwd='/tmp')
    open(f'{work}/javac{it}.log', 'w').write(r.stdout + r.stderr)
    b = bad(r.stdout + r.stderr)
    if r.returncode != 0 and not b:
        print('javac failed without file errors'); print((r.stdout + r.stderr)[-3000:]); sys.exit(1)
    if not b: break
    print(f'it{it} javac: +{len(b)}'); excl |= b
real = sorted(e for e in excl if not e.startswith('STUB:'))
stubbad = sorted(e for e in excl if e.startswith('STUB:'))
open(f'{root}/target/excluded.txt', 'w').write('\n'.join(real) + '\n')
print('excluded', len(real), 'of', len(allf), 'compiled', len(allf) - len(real), 'stub errors', stubbad)
