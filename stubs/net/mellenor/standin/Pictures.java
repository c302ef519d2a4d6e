/*
 * Part of the stand-in for the app's servers (see StandInBackend): the pictures it serves are plain
 * placeholders, one solid colour each, picked from the picture's name so that neighbours differ.
 */
package net.mellenor.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Builds a minimal PNG by hand: each row starts with filter byte 0, followed by 8-bit RGB pixels,
 * the rows deflated with zlib, then wrapped as IHDR, IDAT and IEND chunks, each with its length
 * first and a CRC-32 of its type and body last.
 */
class Pictures {
    private static final int SIZE = 64;
    private static final int[] COLOURS = {0x7A58F1, 0xFF5E8E, 0x3D8BF2, 0xF5A623, 0x1FA566, 0x9EA8B5};

    /** A SIZE x SIZE PNG of one colour. */
    static byte[] placeholder(String name) throws IOException {
        int rgb = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < SIZE; y++) {
                deflate.write(0);
                for (int x = 0; x < SIZE; x++) {
                    deflate.write(rgb >> 16);
                    deflate.write(rgb >> 8);
                    deflate.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(header);
        data.writeInt(SIZE);
        data.writeInt(SIZE);
        data.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(body.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
