// Stand-in for the app's backend (and Google Directions): a tiny PNG writer (java.util.zip, no AWT)
// for the map icons (api/asset/type) and the image placeholders (.../images/...).
package com.dalvoto.irtvu.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    private Png() {
    }

    /** 8-bit RGBA PNG of w x h pixels given as 0xAARRGGBB, row by row. */
    static byte[] encode(int w, int h, int[] argb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 4 * w];  // filter byte 0 (none), then RGBA
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int c = argb[y * w + x];
                        row[1 + 4 * x] = (byte) (c >> 16);
                        row[2 + 4 * x] = (byte) (c >> 8);
                        row[3 + 4 * x] = (byte) c;
                        row[4 + 4 * x] = (byte) (c >>> 24);
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 6, 0, 0, 0});  // depth 8, colour type RGBA, deflate, no filter, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A solid rectangle, opaque. */
    static byte[] solid(int w, int h, int rgb) {
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xFF000000 | rgb);
        return encode(w, h, px);
    }

    /**
     * A map icon: a filled circle in the colour with a white rim, on a transparent square, and a
     * small white mark whose shape (dot, square, diamond) follows the glyph number.
     */
    static byte[] icon(int size, int rgb, int glyph) {
        int[] px = new int[size * size];
        double c = (size - 1) / 2.0;
        double r = size / 2.0 - 0.5;
        double mark = size / 6.0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double dx = x - c;
                double dy = y - c;
                double dist = Math.sqrt(dx * dx + dy * dy);
                int p = 0;
                if (dist <= r) {
                    boolean inMark = glyph % 3 == 0 ? dist <= mark
                            : glyph % 3 == 1 ? Math.abs(dx) <= mark && Math.abs(dy) <= mark
                            : Math.abs(dx) + Math.abs(dy) <= mark * 1.4;
                    p = dist > r - size / 12.0 || inMark ? 0xFFFFFFFF : 0xFF000000 | rgb;
                }
                px[y * size + x] = p;
            }
        }
        return encode(size, size, px);
    }

    /** A stable mid-tone colour for a name. */
    static int colorOf(String name) {
        int h = name.hashCode() * 0x9E3779B1;
        return ((64 + ((h >>> 8) & 0x7F)) << 16) | ((64 + ((h >>> 16) & 0x7F)) << 8) | (64 + ((h >>> 24) & 0x7F));
    }
}
