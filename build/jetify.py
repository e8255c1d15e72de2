#!/usr/bin/env python3
"""Build step, as Android's jetifier does for libraries built against the old support library:
rewrites the support-library class names in class files (in a jar, or in a directory of classes) to
their androidx names. Usage: jetify.py IN.jar OUT.jar | jetify.py DIR"""
import os, struct, sys, zipfile

MAP = [
    (b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
    (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
    (b"android.support.v4.app.Fragment", b"androidx.fragment.app.Fragment"),
    (b"android/support/annotation/", b"androidx/annotation/"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    """The class file with its constant pool's UTF-8 entries renamed."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in MAP:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out)


if len(sys.argv) == 3:
    with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], "w") as dst:
        for item in src.infolist():
            data = src.read(item)
            dst.writestr(item, rewrite(data) if item.filename.endswith(".class") else data)
else:
    for folder, _, files in os.walk(sys.argv[1]):
        for name in files:
            if name.endswith(".class"):
                path = os.path.join(folder, name)
                data = open(path, "rb").read()
                if b"android/support/" in data or b"android.support." in data:
                    open(path, "wb").write(rewrite(data))
