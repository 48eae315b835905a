#!/usr/bin/env python3
"""Copies each unpacked AAR's res/ (target/aar/NAME/res) to target/aar-res/NAME, rewritten for the
old aapt of Android 10 and its framework-res.apk (API 29): <id> tags become <item type="id">,
<macro> and <overlayable> go, folders for API 30 and later go, and whatever names a framework
attribute or resource that API 29 lacks is dropped. Prints one "-S DIR" per library and writes the
libraries' packages, ':'-joined, to target/aar-res/packages.txt.
usage: aar-res.py TARGET_DIR FRAMEWORK_RES_APK
Then, once aapt has written R:  aar-res.py TARGET_DIR FRAMEWORK_RES_APK --patch R_DIR ANDROID_ALL_JAR
puts each framework attribute that API 29 lacks but a library's styleable names (R.txt) back into
the styleable, with its id from the android.R of the android-all jar that the tests run on."""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

target, framework = sys.argv[1], sys.argv[2]
dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
public = set(re.findall(r"spec resource 0x\w+ android:(\w+/[\w.]+): flags=0x4", dump))
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
macros = {}
REF = re.compile(r"[@?](?:\*)?android:(?:(\w+)/)?([\w.]+)")


def known_ref(text):
    return all((m.group(1) or "attr") + "/" + m.group(2) in public for m in REF.finditer(text or ""))


def too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) > 29


def fix_values(root):
    for parent in list(root.iter()):
        seen = set()
        for el in list(parent):
            name = el.get("name", "")
            drop = el.tag in ("macro", "overlayable", "staging-public-group", "staging-public-group-final")
            if el.tag == "dimen" and (el.text or "").strip().endswith("%"):
                el.tag = "item"
                el.set("type", "dimen")
            if el.tag == "id":
                el.tag = "item"
                el.set("type", "id")
                el.text = None
            if name.startswith("android:") and "attr/" + name[8:] not in public:
                drop = True
            if not known_ref(el.text) or not all(known_ref(v) for v in el.attrib.values()):
                drop = True
            if parent.tag == "declare-styleable":
                drop = drop or name in seen
                seen.add(name)
                if name.startswith("android:"):
                    el.attrib.pop("format", None)
            if drop:
                parent.remove(el)


def fix_xml(root):
    for el in root.iter():
        for key in list(el.attrib):
            el.attrib[key] = re.sub(r"^@id/", "@+id/", el.attrib[key])
            if (key.startswith(ANDROID_NS) and "attr/" + key[len(ANDROID_NS):] not in public) or not known_ref(el.attrib[key]):
                del el.attrib[key]


def expand_macros(text):
    for _ in range(5):
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def main():
    for res in [os.path.join(target, "aar", n, "res") for n in os.listdir(os.path.join(target, "aar"))]:
        for folder in os.listdir(res) if os.path.isdir(res) else ():
            for f in os.listdir(os.path.join(res, folder)) if folder.startswith("values") else ():
                for el in ET.parse(os.path.join(res, folder, f)).getroot().iter("macro"):
                    macros[el.get("name")] = (el.text or "").strip()
    aars, out, pkgs, dirs = os.path.join(target, "aar"), os.path.join(target, "aar-res"), [], []
    shutil.rmtree(out, ignore_errors=True)
    ET.register_namespace("android", ANDROID_NS[1:-1])
    for name in sorted(os.listdir(aars)):
        res = os.path.join(aars, name, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        manifest = open(os.path.join(aars, name, "AndroidManifest.xml")).read()
        pkgs.append(re.search(r'package="([^"]+)"', manifest).group(1))
        for folder in os.listdir(res):
            if too_new(folder):
                continue
            os.makedirs(os.path.join(out, name, folder))
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(out, name, folder, f)
                if not f.endswith(".xml"):
                    shutil.copy(src, dst)
                    continue
                for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', open(src, encoding="utf-8").read()):
                    if not re.match(r"ns\d+$", prefix):
                        ET.register_namespace(prefix, uri)
                tree = ET.ElementTree(ET.fromstring(expand_macros(open(src, encoding="utf-8").read()).encode("utf-8")))
                (fix_values if folder.startswith("values") else fix_xml)(tree.getroot())
                tree.write(dst, encoding="utf-8", xml_declaration=True)
        dirs.append(os.path.join(out, name))
    with open(os.path.join(out, "packages.txt"), "w") as fh:
        fh.write(":".join(pkgs))
    print(" ".join("-S " + d for d in dirs))


def patch(r_dir, android_all):
    wanted = set()
    for name in os.listdir(os.path.join(target, "aar")):
        txt = os.path.join(target, "aar", name, "R.txt")
        for styleable, attr in re.findall(r"int styleable (\w+?)_android_(\w+) ", open(txt).read() if os.path.exists(txt) else ""):
            if "attr/" + attr not in public:
                wanted.add((styleable, attr))
    consts = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$attr"], capture_output=True, text=True).stdout
    ids = {n: int(v) for n, v in re.findall(r"int (\w+) = (\d+);", consts)}
    for d, _, names in os.walk(r_dir):
        if "R.java" not in names:
            continue
        path = os.path.join(d, "R.java")
        src = open(path).read()
        for styleable, attr in sorted(wanted):
            m = re.search(r"int\[\] " + styleable + r" = \{([^}]*)\};", src)
            if not m or attr not in ids or styleable + "_android_" + attr + " " in src:
                continue
            old = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(1))]
            new = sorted(old + [ids[attr]])
            src = src[:m.start(1)] + "\n            " + ", ".join("0x%08x" % x for x in new) + "\n        " + src[m.end(1):]
            src = re.sub(r"(public static final int " + styleable + r"_\w+ = )(\d+);",
                         lambda f: f.group(1) + str(new.index(old[int(f.group(2))])) + ";", src)
            src = src.replace("public static final int[] " + styleable + " = {",
                              "public static final int %s_android_%s = %d;\n        public static final int[] %s = {"
                              % (styleable, attr, new.index(ids[attr]), styleable), 1)
        open(path, "w").write(src)


if "--patch" in sys.argv:
    patch(sys.argv[4], sys.argv[5])
else:
    main()
