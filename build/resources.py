#!/usr/bin/env python3
"""Build step: links the app's and the AARs' resources with Debian's aapt (aapt1) and writes the R
classes: the app's (manifest package), one per AAR package from its own R.txt with the app's ids,
and the app's table again under each package in build/r-packages.txt."""
import os, re, shutil, subprocess, sys

T, FRAMEWORK = sys.argv[1], sys.argv[2]
GEN = os.path.join(T, "generated-sources", "r")
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def rewrite_values(text):
    # aapt1 knows neither <id name=.../> nor format on android: attrs inside declare-styleable.
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    return text


def aar_resources():
    """Copies each AAR's res (rewritten) to T/aar-res; returns [(package, res dir, R.txt)]."""
    out, ids = [], set()
    for name in sorted(os.listdir(os.path.join(T, "aar"))):
        src = os.path.join(T, "aar", name)
        manifest = os.path.join(src, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        res, rtxt = os.path.join(src, "res"), os.path.join(src, "R.txt")
        dst = os.path.join(T, "aar-res", name)
        if os.path.isdir(res) and os.listdir(res):
            if not os.path.exists(dst + ".done"):
                shutil.rmtree(dst, ignore_errors=True)
                shutil.copytree(res, dst)
                for folder in os.listdir(dst):
                    for f in os.listdir(os.path.join(dst, folder)):
                        p = os.path.join(dst, folder, f)
                        if not f.endswith(".xml"):
                            continue
                        text = open(p, encoding="utf-8").read()
                        new = rewrite_values(text) if folder.startswith("values") else text
                        if new != text:
                            open(p, "w", encoding="utf-8").write(new)
                open(dst + ".done", "w").close()
            for folder in os.listdir(dst):
                if folder.startswith(("layout", "menu", "xml", "drawable", "anim", "animator", "transition", "navigation")):
                    for f in os.listdir(os.path.join(dst, folder)):
                        if f.endswith(".xml"):
                            ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_.]+)"', open(os.path.join(dst, folder, f), encoding="utf-8").read()))
            out.append((package, dst, rtxt))
        elif os.path.exists(rtxt) and os.path.getsize(rtxt):
            out.append((package, None, rtxt))
    # Forward @id references in AAR layouts: declare every id they name.
    idres = os.path.join(T, "aar-ids", "values")
    os.makedirs(idres, exist_ok=True)
    with open(os.path.join(idres, "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    return out


def read_symbols(path):
    """R.txt lines: '<type> <kind> <name> <value>'."""
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_r(package, rows, table):
    """R.java of package with the names in rows and the values in table."""
    kinds = {}
    for jtype, kind, name, _ in rows:
        value = table.get((kind, name))
        if value is None:
            continue
        kinds.setdefault(kind, []).append((jtype, name, value[1]))
    lines = ["package %s;\n\npublic final class R {\n" % package]
    for kind in sorted(kinds):
        lines.append("  public static final class %s {\n" % kind)
        for jtype, name, value in kinds[kind]:
            if jtype == "int[]":
                lines.append("    public static final int[] %s = %s;\n" % (name, value.strip()))
            else:
                lines.append("    public static final int %s = %s;\n" % (name, value.strip()))
        lines.append("  }\n")
    lines.append("}\n")
    d = os.path.join(GEN, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("".join(lines))


def main():
    libs = aar_resources()
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src/main/res"), "-A", os.path.join(ROOT, "src/main/assets")]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    cmd += ["-S", os.path.join(T, "aar-ids"), "-J", GEN, "--output-text-symbols", T,
            "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    app_rows = read_symbols(os.path.join(T, "R.txt"))
    table = {(kind, name): (jtype, value) for jtype, kind, name, value in app_rows}
    app_package = re.search(r'package="([^"]+)"', open(os.path.join(ROOT, "src/main/AndroidManifest.xml")).read()).group(1)
    done = {app_package}
    for package, _, rtxt in libs:
        if package not in done and os.path.exists(rtxt):
            write_r(package, read_symbols(rtxt), table)
            done.add(package)
    extra = os.path.join(ROOT, "build", "r-packages.txt")
    if os.path.exists(extra):
        for package in open(extra).read().split():
            if package not in done:
                write_r(package, app_rows, table)
                done.add(package)


main()
