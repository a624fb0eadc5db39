package com.dorritor.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Images the server stand-in hands out: plain PNG files (seed photos, WeChat avatars) and the QR
 * code of a shoot (byte mode, error correction level L, versions 1 to 5, mask 0).
 */
final class Png {
    private static final int[] DATA_CODEWORDS = {0, 19, 34, 55, 80, 108};
    private static final int[] EC_CODEWORDS = {0, 7, 10, 15, 20, 26};

    private Png() {
    }

    static byte[] solid(int w, int h, int rgb) {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, rgb);
        return encode(w, h, px);
    }

    /** A QR code of the text (up to 106 bytes), 8 pixels a module with a 4-module quiet zone. */
    static byte[] qr(String text) {
        boolean[][] m = qrModules(text.getBytes(StandardCharsets.UTF_8));
        int scale = 8, n = m.length + 8, w = n * scale;
        int[] px = new int[w * w];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int r = y / scale - 4, c = x / scale - 4;
                boolean dark = r >= 0 && c >= 0 && r < m.length && c < m.length && m[r][c];
                px[y * w + x] = dark ? 0 : 0xffffff;
            }
        }
        return encode(w, w, px);
    }

    static boolean[][] qrModules(byte[] text) {
        int ver = 1;
        // Picks the smallest version whose data codewords hold the 4-bit mode, the 8-bit count and
        // the bytes; 17 bytes need 148 bits, which fit version 1's 152, but 18 need 156 and move
        // to version 2. Past version 5 it throws, where the QR standard goes up to version 40.
        while (4 + 8 + 8 * text.length > DATA_CODEWORDS[ver] * 8) {
            if (++ver >= DATA_CODEWORDS.length) throw new IllegalArgumentException("text too long for a QR code");
        }
        // data codewords: byte mode, count, data, terminator, padding
        byte[] data = new byte[DATA_CODEWORDS[ver]];
        int bit = 0;
        bit = putBits(data, bit, 0x4, 4);
        bit = putBits(data, bit, text.length, 8);
        for (byte b : text) bit = putBits(data, bit, b & 0xff, 8);
        bit = Math.min(bit + 4, data.length * 8);
        for (int i = (bit + 7) / 8, pad = 0xec; i < data.length; i++, pad ^= 0xec ^ 0x11) data[i] = (byte) pad;
        byte[] ec = rsRemainder(data, EC_CODEWORDS[ver]);
        byte[] all = new byte[data.length + ec.length];
        System.arraycopy(data, 0, all, 0, data.length);
        System.arraycopy(ec, 0, all, data.length, ec.length);

        int size = 17 + 4 * ver;
        boolean[][] mod = new boolean[size][size];
        boolean[][] fn = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(mod, fn, i, 6, i % 2 == 0);
            set(mod, fn, 6, i, i % 2 == 0);
        }
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] f : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int x = f[0] + dx, y = f[1] + dy, d = Math.max(Math.abs(dx), Math.abs(dy));
                    if (x >= 0 && y >= 0 && x < size && y < size) set(mod, fn, x, y, d != 2 && d != 4);
                }
            }
        }
        if (ver > 1) {
            int p = size - 7;
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) set(mod, fn, p + dx, p + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
            }
        }
        // format bits: level L (01), mask 0
        int fmt = 1 << 3, rem = fmt;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        fmt = ((fmt << 10) | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(mod, fn, 8, i, bitOf(fmt, i));
        set(mod, fn, 8, 7, bitOf(fmt, 6));
        set(mod, fn, 8, 8, bitOf(fmt, 7));
        set(mod, fn, 7, 8, bitOf(fmt, 8));
        for (int i = 9; i < 15; i++) set(mod, fn, 14 - i, 8, bitOf(fmt, i));
        for (int i = 0; i < 8; i++) set(mod, fn, size - 1 - i, 8, bitOf(fmt, i));
        for (int i = 8; i < 15; i++) set(mod, fn, 8, size - 15 + i, bitOf(fmt, i));
        set(mod, fn, 8, size - 8, true);
        // codewords in the zigzag, then mask 0 on the data modules
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!fn[y][x]) {
                        boolean on = i < all.length * 8 && ((all[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        // Applies mask 0 to every code, where standard encoders score all eight
                        // masks and keep the least penalised; readers still decode it, as the
                        // format bits name mask 0.
                        mod[y][x] = on ^ ((x + y) % 2 == 0);
                        i++;
                    }
                }
            }
        }
        return mod;
    }

    private static void set(boolean[][] mod, boolean[][] fn, int x, int y, boolean dark) {
        mod[y][x] = dark;
        fn[y][x] = true;
    }

    private static boolean bitOf(int v, int i) {
        return ((v >>> i) & 1) != 0;
    }

    private static int putBits(byte[] buf, int pos, int value, int len) {
        for (int i = len - 1; i >= 0; i--, pos++) {
            if (((value >>> i) & 1) != 0) buf[pos >>> 3] |= (byte) (0x80 >>> (pos & 7));
        }
        return pos;
    }

    private static byte[] rsRemainder(byte[] data, int degree) {
        byte[] div = new byte[degree];
        div[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                div[j] = (byte) gfMul(div[j] & 0xff, root);
                if (j + 1 < degree) div[j] ^= div[j + 1];
            }
            root = gfMul(root, 2);
        }
        byte[] r = new byte[degree];
        for (byte b : data) {
            int factor = (b ^ r[0]) & 0xff;
            System.arraycopy(r, 1, r, 0, degree - 1);
            r[degree - 1] = 0;
            for (int i = 0; i < degree; i++) r[i] ^= (byte) gfMul(div[i] & 0xff, factor);
        }
        return r;
    }

    private static int gfMul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11d);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    /** An 8-bit RGB PNG of the pixels (0xRRGGBB, row by row). */
    static byte[] encode(int w, int h, int[] px) {
        try {
            byte[] rows = new byte[h * (1 + 3 * w)];
            for (int y = 0, i = 0; y < h; y++) {
                rows[i++] = 0;
                for (int x = 0; x < w; x++) {
                    int c = px[y * w + x];
                    rows[i++] = (byte) (c >>> 16);
                    rows[i++] = (byte) (c >>> 8);
                    rows[i++] = (byte) c;
                }
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                z.write(rows);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
