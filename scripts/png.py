#!/usr/bin/env python3
"""Writes a plain one-colour PNG placeholder: png.py FILE WIDTH HEIGHT RRGGBB [circle]."""
import struct, sys, zlib

path, w, h, colour = sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), bytes.fromhex(sys.argv[4])
circle = len(sys.argv) > 5
rows = b""
for y in range(h):
    row = b"\0"
    for x in range(w):
        inside = not circle or (x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2 <= (min(w, h) / 2) ** 2
        row += colour + (b"\xff" if inside else b"\0")
    rows += row
chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
open(path, "wb").write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
                       + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))
