"""Packages the app's resources for Robolectric with Debian's aapt.

Maven copies the Android libraries' AARs to target/aar. This unpacks their classes into the class
directories, packages src/main/res with the libraries' res into target/resources.ap_ (the resource
APK that Robolectric loads through com/android/tools/test_config.properties), and writes R for every
library package. The committed R classes (com.dv.rojkhoj, androidx.cardview, androidx.recyclerview)
are compiled as they are: each of their constants whose resource exists is pinned to its value
through a generated public.xml, and aapt's own R for those packages is dropped.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
COMMITTED_R = {
    "com.dv.rojkhoj": "src/main/java/com/dv/rojkhoj/R.java",
    "androidx.cardview": "src/main/java/androidx/cardview/R.java",
    "androidx.recyclerview": "src/main/java/androidx/recyclerview/R.java",
}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "bool": "bool",
              "integer": "integer", "plurals": "plurals", "array": "array", "string-array": "array",
              "integer-array": "array", "fraction": "fraction"}


def unpack_aars():
    res_dirs, packages = [], []
    for kind, classes in (("main", "classes"), ("test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(T, "aar", kind, "*.aar"))):
            out = os.path.join(T, "aar-res", os.path.basename(aar)[:-4])
            with zipfile.ZipFile(aar) as z:
                for name in z.namelist():
                    if name in ("classes.jar", "AndroidManifest.xml") or name.startswith("res/"):
                        z.extract(name, out)
            jar = os.path.join(out, "classes.jar")
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(os.path.join(T, classes),
                                 [n for n in z.namelist() if not n.startswith("META-INF/")])
            if kind == "main":
                manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
                if os.path.isdir(os.path.join(out, "res")):
                    res_dirs.append(os.path.join(out, "res"))
    return res_dirs, packages


def fix_library_values(res_dirs):
    """Debian's aapt reads <id name="x"/> (savedstate, lifecycle) only as <item type="id" .../>."""
    for path in glob.glob(os.path.join(T, "aar-res", "*", "res", "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def existing_resources(res_dirs):
    found = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            rtype = folder.split("-")[0]
            for path in glob.glob(os.path.join(res, folder, "*")):
                text = open(path, encoding="utf-8", errors="ignore").read() if path.endswith(".xml") else ""
                found.update(("id", n) for n in re.findall(r'@\+id/(\w+)', text))
                if rtype != "values":
                    found.add((rtype, os.path.basename(path).split(".")[0]))
                    continue
                for tag, name in re.findall(r'<([\w-]+)\s+name="([^"]+)"', text):
                    if tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[tag], name.replace(".", "_")))
                for attrs in re.findall(r'<item\s([^>]*)>', text):
                    t, n = re.search(r'type="(\w+)"', attrs), re.search(r'name="([^"]+)"', attrs)
                    if t and n:
                        found.add((t.group(1), n.group(1)))
    return found


def write_public_xml(found, styles):
    public, ids = {}, set()
    for path in COMMITTED_R.values():
        rtype = None
        for line in open(os.path.join(ROOT, path), encoding="utf-8"):
            m = re.search(r'static (?:final )?class (\w+)', line)
            if m:
                rtype = m.group(1)
                continue
            m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
            if not m or rtype in ("attr", "styleable") or (rtype, m.group(1)) not in found:
                continue
            name = styles.get(m.group(1), m.group(1)) if rtype == "style" else m.group(1)
            public[(rtype, name)] = int(m.group(2), 0)
            if rtype == "id":
                ids.add(name)
    os.makedirs(os.path.join(T, "res-gen", "values"), exist_ok=True)
    with open(os.path.join(T, "res-gen", "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for name in sorted(ids):
            f.write(f'  <item type="id" name="{name}"/>\n')
        for (rtype, name), value in sorted(public.items(), key=lambda e: e[1]):
            f.write(f'  <public type="{rtype}" name="{name}" id="0x{value:08x}"/>\n')
        f.write("</resources>\n")


def style_names(res_dirs):
    """Maps R field names of styles (dots as underscores) to the names written in XML."""
    names = {}
    for path in glob.glob(os.path.join(ROOT, "src/main/res/values*/*.xml")) + [
            p for d in res_dirs for p in glob.glob(os.path.join(d, "values*", "*.xml"))]:
        for name in re.findall(r'<style\s+name="([^"]+)"', open(path, encoding="utf-8").read()):
            names[name.replace(".", "_")] = name
    return names


def main():
    for d in ("aar-res", "res-gen", "generated-sources/r"):
        shutil.rmtree(os.path.join(T, d), ignore_errors=True)
    for d in ("classes", "test-classes", "assets", "generated-sources/r", "test-classes/com/android/tools"):
        os.makedirs(os.path.join(T, d), exist_ok=True)
    res_dirs, packages = unpack_aars()
    fix_library_values(res_dirs)
    app_res = os.path.join(ROOT, "src/main/res")
    write_public_xml(existing_resources([app_res] + res_dirs), style_names(res_dirs))
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    apk = os.path.join(T, "resources.ap_")
    extra = sorted(set(packages) - {"com.dv.rojkhoj"})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-S", os.path.join(T, "res-gen"), "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-F", apk, "-J", os.path.join(T, "generated-sources/r"), "--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)
    for package in COMMITTED_R:
        os.remove(os.path.join(T, "generated-sources/r", package.replace(".", "/"), "R.java"))
    with open(os.path.join(T, "test-classes/com/android/tools/test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_merged_assets={os.path.join(T, 'assets')}\n"
                f"android_resource_apk={apk}\nandroid_custom_package=com.dv.rojkhoj\n")


if __name__ == "__main__":
    main()
