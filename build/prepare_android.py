#!/usr/bin/env python3
"""Run by Maven in generate-sources: put the AARs' classes on the class path and build the resources.

1. Each AAR that copy-dependencies left in target/aars gives its classes.jar and libs/*.jar to
   target/classes (its META-INF/*.kotlin_module under a name of its own).
2. Its res/ goes to target/aar-res/<n>/res with the rewrites aapt 1 and API 29 need (shared/BUILD.md).
3. One aapt run over src/main/res first, then every AAR's res, writes the R classes to
   target/generated-sources/r and the resources apk Robolectric loads to target/android/resources.ap_.
Skipped while no input changed.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/android-framework-res/framework-res.apk'
T = 'target'
MANIFEST = 'src/main/AndroidManifest.xml'
APP_RES = 'src/main/res'
# R classes of the app's own packages besides the manifest's, all from src/main/res.
APP_R_PACKAGES = ['com.albevo.combine', 'com.brirarix.theme', 'com.brirarix.commons', 'com.brirarix.reader']
FORMAT = 'reference|string|color|dimension|boolean|integer|float|fraction'


def stamp():
    h = hashlib.sha1()
    for path in sorted(glob.glob(f'{T}/aars/**/*.aar', recursive=True)) + [MANIFEST, __file__]:
        h.update(f'{path}:{os.path.getmtime(path)}'.encode())
    for dp, _, fn in sorted(os.walk(APP_RES)):
        for f in sorted(fn):
            p = os.path.join(dp, f)
            h.update(f'{p}:{os.path.getmtime(p)}'.encode())
    return h.hexdigest()


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r' android:attr/(\w+):', out))


def rewrite(text, known, missing):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)

    def styleable_attr(m):
        name = m.group(1)
        if name in known:
            return m.group(0)
        missing.add(name)
        return m.group(0).replace(f'android:{name}', f'android_{name}')
    return re.sub(r'<attr name="android:(\w+)"', styleable_attr, text)


def inline_macros(root):
    """aapt 1 has no <macro>: each @macro/x reference gets the macro's value, the tags go."""
    files = glob.glob(f'{root}/res/**/*.xml', recursive=True)
    macros = {}
    for path in files:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
    if not macros:
        return
    for path in files:
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):
            new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)].strip(), new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def main():
    if not os.path.exists(MANIFEST):
        print('prepare_android: no manifest, nothing to do')
        return
    os.makedirs(f'{T}/android', exist_ok=True)
    key = stamp()
    stamp_file = f'{T}/android/stamp'
    if os.path.exists(stamp_file) and open(stamp_file).read() == key and os.path.exists(f'{T}/android/resources.ap_') \
            and os.path.isdir(f'{T}/classes/androidx'):
        print('prepare_android: up to date')
        return
    known = framework_attrs()
    missing = set()
    shutil.rmtree(f'{T}/aar-res', ignore_errors=True)
    res_dirs, packages = [], []
    for n, aar in enumerate(sorted(glob.glob(f'{T}/aars/**/*.aar', recursive=True))):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for jar in [x for x in names if x == 'classes.jar' or (x.startswith('libs/') and x.endswith('.jar'))]:
                tmp = f'{T}/android/tmp.jar'
                with open(tmp, 'wb') as f:
                    f.write(z.read(jar))
                with zipfile.ZipFile(tmp) as j:
                    for entry in j.namelist():
                        if entry.endswith('/'):
                            continue
                        dest = entry
                        if entry.startswith('META-INF/') and entry.endswith('.kotlin_module'):
                            dest = f'META-INF/aar{n}_{os.path.basename(entry)}'
                        elif entry.startswith('META-INF/'):
                            continue
                        path = os.path.join(T, 'classes', dest)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as f:
                            f.write(j.read(entry))
            res = [x for x in names if x.startswith('res/') and not x.endswith('/')]
            if not res:
                continue
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            root = f'{T}/aar-res/{n}'
            for entry in res:
                version = re.search(r'-v(\d+)/', entry)
                if version and int(version.group(1)) > 29:
                    continue  # aapt 1 links against API 29: newer folders can't link
                data = z.read(entry)
                if entry.endswith('.xml'):
                    text = rewrite(data.decode('utf-8'), known, missing)
                    if not entry.startswith('res/values'):
                        text = re.sub(r'"@id/', '"@+id/', text)  # aapt 1 takes no forward @id
                    data = text.encode('utf-8')
                path = os.path.join(root, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
            inline_macros(root)
            res_dirs.append(f'{root}/res')
            packages.append(package)
    if missing:
        decl = f'{T}/aar-res/attrs/res/values/attrs.xml'
        os.makedirs(os.path.dirname(decl), exist_ok=True)
        with open(decl, 'w') as f:
            f.write('<resources>\n' + ''.join(f'  <attr name="android_{a}" format="{FORMAT}"/>\n'
                                              for a in sorted(missing)) + '</resources>\n')
        res_dirs.append(os.path.dirname(os.path.dirname(decl)))
    gen = f'{T}/generated-sources/r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK]
    if os.path.isdir(APP_RES):
        cmd += ['-S', APP_RES]
    for r in res_dirs:
        cmd += ['-S', r]
    extra = sorted(set(packages)) + APP_R_PACKAGES
    cmd += ['-J', gen, '-F', f'{T}/android/resources.ap_']
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    done = subprocess.run(cmd)
    if done.returncode:
        sys.exit('prepare_android: aapt failed')
    with open(stamp_file, 'w') as f:
        f.write(key)
    print(f'prepare_android: {len(res_dirs)} resource folders, R for {len(extra) + 1} packages')


if __name__ == '__main__':
    main()
