/*
 * Builds a PNG in memory: the signature, then an IHDR with width, height and 8-bit RGBA, a single
 * IDAT holding the scanlines as stored zlib, and an empty IEND. toPNG is the only public method.
 * scanlines reorders the pixels, zlibStored frames them, and writeChunk adds each chunk's length
 * and CRC. The CRC table is built on first use and shared by all instances.
 */
package com.syradex.utilities;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Encodes ARGB pixels as a PNG file (8-bit RGBA, no filter), using CLDC classes only: the image data
 * is a zlib stream of stored (uncompressed) blocks with its Adler-32, each chunk carries its CRC-32.
 */
public class PNG {

    private static final int MAX_STORED_BLOCK = 65535;

    private static int[] crcTable;

    /**
     * argb must hold width*height pixels in row order; fewer entries make scanlines throw
     * ArrayIndexOutOfBoundsException.
     */
    public byte[] toPNG(int width, int height, int[] argb) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.writeByte(8); // bit depth
        ihdr.writeByte(6); // colour type: RGBA
        ihdr.writeByte(0); // compression
        ihdr.writeByte(0); // filter
        ihdr.writeByte(0); // no interlace
        writeChunk(out, "IHDR", header.toByteArray());

        writeChunk(out, "IDAT", zlibStored(scanlines(width, height, argb)));
        writeChunk(out, "IEND", new byte[0]);
        out.flush();
        return bytes.toByteArray();
    }

    /** Each row: filter type 0, then R, G, B, A of each pixel. */
    private byte[] scanlines(int width, int height, int[] argb) {
        // Each row is one filter byte plus four bytes per pixel, so a 3×2 image needs 2*(1+12) =
        // 26 bytes.
        byte[] raw = new byte[height * (1 + width * 4)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                int pixel = argb[y * width + x];
                raw[i++] = (byte) (pixel >> 16);
                raw[i++] = (byte) (pixel >> 8);
                raw[i++] = (byte) pixel;
                // Alpha moves from the top byte to last place, using an unsigned shift: 0x80FF0000
                // becomes FF 00 00 80.
                raw[i++] = (byte) (pixel >>> 24);
            }
        }
        return raw;
    }

    private byte[] zlibStored(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x78); // deflate, 32K window
        out.write(0x01); // no dictionary, fastest; (0x78 << 8 | 0x01) % 31 == 0
        int offset = 0;
        // A do-while always writes at least one block, so empty data still gives a single final
        // block of length 0.
        do {
            // Stored blocks hold at most 65535 bytes: 70000 bytes become a non-final block of
            // 65535 and a final one of 4465.
            int length = Math.min(MAX_STORED_BLOCK, data.length - offset);
            boolean last = offset + length == data.length;
            out.write(last ? 1 : 0); // BFINAL, BTYPE 00 (stored)
            out.write(length & 0xFF);
            // write keeps only the low 8 bits, so this is the high byte. LEN is little-endian and
            // is followed by its one's complement NLEN.
            out.write(length >> 8);
            out.write(~length & 0xFF);
            out.write((~length >> 8) & 0xFF);
            out.write(data, offset, length);
            offset += length;
        } while (offset < data.length);
        int adler = adler32(data);
        // The Adler-32 checksum of the uncompressed data follows the blocks, high byte first.
        out.write(adler >>> 24);
        out.write(adler >> 16);
        out.write(adler >> 8);
        out.write(adler);
        return out.toByteArray();
    }

    private static int adler32(byte[] data) {
        int a = 1, b = 0;
        for (int i = 0; i < data.length; i++) {
            // 65521 is the largest prime below 65536. Because a starts at 1, empty data sums to 1.
            a = (a + (data[i] & 0xFF)) % 65521;
            b = (b + a) % 65521;
        }
        return (b << 16) | a;
    }

    private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes();
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        // The CRC covers the type and the data but not the length. It starts at all ones and is
        // inverted once at the end.
        int crc = crc32(0xFFFFFFFF, typeBytes);
        out.writeInt(~crc32(crc, data));
    }

    private static int crc32(int crc, byte[] data) {
        if (crcTable == null) {
            int[] table = new int[256];
            for (int n = 0; n < 256; n++) {
                int c = n;
                for (int k = 0; k < 8; k++) {
                    c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
                }
                table[n] = c;
            }
            crcTable = table;
        }
        for (int i = 0; i < data.length; i++) {
            // The reflected table consumes the low bits first. A sign-extended data byte is
            // harmless because &0xFF keeps only the low 8 bits after the XOR.
            crc = crcTable[(crc ^ data[i]) & 0xFF] ^ (crc >>> 8);
        }
        return crc;
    }
}
