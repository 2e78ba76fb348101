#!/usr/bin/env python3
"""Does the Android build's part that Maven can't: unpacks each AAR (classes into target/classes,
resources into target/aars), links the app's and the libraries' resources with Debian's aapt,
writes R for the app and every library package, and tells Robolectric where the linked resources are.
Run by maven-antrun-plugin in generate-sources; argument: the framework-res.apk to link against."""
import os, re, subprocess, sys, zipfile

APP_PACKAGE = "boxapp.lingutvys.cn.ys"
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
classes = os.path.join(target, "classes")
aars = os.path.join(target, "aars")
gen = os.path.join(target, "generated-sources", "r")


def fix_res(res):
    """aapt1 can't read a few newer forms; each rewrite keeps the meaning."""
    for folder, _, files in os.walk(res):
        values = os.path.basename(folder).startswith("values")
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            text = open(path, encoding="utf-8").read()
            if values:
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            else:
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def unpack(aar):
    out = os.path.join(aars, os.path.basename(aar)[:-4])
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        libs = os.path.join(out, "libs")
        jars = ["classes.jar"] + (["libs/" + j for j in os.listdir(libs) if j.endswith(".jar")]
                                  if os.path.isdir(libs) else [])
        for jar in jars:
            path = os.path.join(out, jar)
            if os.path.exists(path):
                with zipfile.ZipFile(path) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        if os.path.isdir(os.path.join(out, "res")):
            fix_res(os.path.join(out, "res"))
        open(stamp, "w").close()
    return out


def main():
    framework = sys.argv[1]
    paths = open(os.path.join(target, "aar-paths.txt")).read().strip().split(os.pathsep)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    res_dirs, packages = [], []
    for aar in filter(None, paths):
        out = unpack(aar)
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs += ["-S", os.path.join(out, "res")]
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
                    "-S", os.path.join(base, "src", "main", "res")] + res_dirs
                   + ["-J", gen, "--custom-package", APP_PACKAGE,
                      "--extra-packages", ":".join(sorted(set(packages))), "-F", apk], check=True)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))


main()
