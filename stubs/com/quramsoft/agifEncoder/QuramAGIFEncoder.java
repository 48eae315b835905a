// Stand-in for the vendor's native animated-GIF encoder (Quram's AGIF codec, not served by any
// registry): a plain GIF89a writer with the members its callers use. Each frame gets its own
// colour table (a 6x6x6 colour cube, with one more entry for transparent pixels when transparency
// is on), LZW-compressed; dither and threshold are accepted and not used.
package com.quramsoft.agifEncoder;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes frames to a GIF file in a fixed order of calls: setGlobalSize must come before start,
 * which opens the path and writes the header with that screen size and no global colour table,
 * while the other setters are read as frames are added. A loop block is written before the first
 * frame only when the repeat count is zero or more. Every frame then gets a control block, with
 * its delay rounded to hundredths of a second (250 ms gives 25), followed by a descriptor at x,y
 * and its LZW pixel data. finish writes the trailer and closes the stream; after it, or after a
 * failed start, addFrameTP and finish return false.
 */
public class QuramAGIFEncoder {
    private static final int TRANSPARENT_INDEX = 216;

    private OutputStream out;
    private int x;
    private int y;
    private int globalWidth;
    private int globalHeight;
    private int width;
    private int height;
    private int delayMs;
    private int repeat = -1;
    private int dispose;
    private boolean transparent;
    private boolean firstFrame = true;

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setGlobalSize(int width, int height) {
        this.globalWidth = width;
        this.globalHeight = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDelay(int delayMs) {
        this.delayMs = delayMs;
    }

    /** 0 repeats for ever; a negative count writes no loop block. */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setDither(int dither) {
    }

    public void setDispose(int dispose) {
        this.dispose = dispose;
    }

    public void setTransparent(int transparent) {
        this.transparent = transparent != 0;
    }

    public void setThreshold(int threshold) {
    }

    /** Opens the file and writes the header; false when it can't be written. */
    public boolean start(String path) {
        try {
            out = new BufferedOutputStream(new FileOutputStream(path));
            writeString("GIF89a");
            writeShort(globalWidth);
            writeShort(globalHeight);
            out.write(0);          // no global colour table
            out.write(0);          // background colour index
            out.write(0);          // pixel aspect ratio
            firstFrame = true;
            return true;
        } catch (IOException e) {
            out = null;
            return false;
        }
    }

    /** Adds a frame (scaled to the frame size when it differs); false when it can't be written. */
    public boolean addFrameTP(Bitmap frame) {
        if (out == null || frame == null) {
            return false;
        }
        try {
            if (firstFrame && repeat >= 0) {
                writeLoopBlock();
            }
            firstFrame = false;
            Bitmap image = frame.getWidth() == width && frame.getHeight() == height
                    ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
            int[] pixels = new int[width * height];
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] indexed = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                indexed[i] = (byte) indexOf(pixels[i]);
            }
            writeGraphicControl();
            out.write(0x2c);
            writeShort(x);
            writeShort(y);
            writeShort(width);
            writeShort(height);
            out.write(0x80 | 7);   // local colour table of 256 entries
            writeColourTable();
            writeLzw(indexed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends the file. */
    public boolean finish() {
        if (out == null) {
            return false;
        }
        try {
            out.write(0x3b);
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            out = null;
        }
    }

    private int indexOf(int argb) {
        if (transparent && Color.alpha(argb) < 128) {
            return TRANSPARENT_INDEX;
        }
        int r = (Color.red(argb) * 5 + 127) / 255;
        int g = (Color.green(argb) * 5 + 127) / 255;
        int b = (Color.blue(argb) * 5 + 127) / 255;
        return r * 36 + g * 6 + b;
    }

    private void writeColourTable() throws IOException {
        for (int i = 0; i < 256; i++) {
            if (i < 216) {
                out.write((i / 36) * 51);
                out.write(((i / 6) % 6) * 51);
                out.write((i % 6) * 51);
            } else {
                out.write(0);
                out.write(0);
                out.write(0);
            }
        }
    }

    private void writeGraphicControl() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        out.write(((dispose & 7) << 2) | (transparent ? 1 : 0));
        writeShort(Math.round(delayMs / 10f));
        out.write(transparent ? TRANSPARENT_INDEX : 0);
        out.write(0);
    }

    private void writeLoopBlock() throws IOException {
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        writeString("NETSCAPE2.0");
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    /** The indexed pixels as GIF LZW data (8-bit codes to start), in sub-blocks. */
    private void writeLzw(byte[] pixels) throws IOException {
        final int minCodeSize = 8;
        final int clear = 1 << minCodeSize;
        final int end = clear + 1;
        out.write(minCodeSize);
        BitWriter bits = new BitWriter();
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = minCodeSize + 1;
        int next = end + 1;
        bits.write(clear, codeSize);
        int prefix = pixels.length > 0 ? pixels[0] & 0xff : -1;
        for (int i = 1; i < pixels.length; i++) {
            int k = pixels[i] & 0xff;
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, codeSize);
            if (next < 4096) {
                table.put(key, next++);
                if (next > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                bits.write(clear, codeSize);
                table.clear();
                codeSize = minCodeSize + 1;
                next = end + 1;
            }
            prefix = k;
        }
        if (prefix >= 0) {
            bits.write(prefix, codeSize);
        }
        bits.write(end, codeSize);
        bits.flush();
        out.write(0);
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write((byte) s.charAt(i));
        }
    }

    /** Packs codes least significant bit first into sub-blocks of at most 255 bytes. */
    private final class BitWriter {
        private final byte[] block = new byte[255];
        private int blockLength;
        private int current;
        private int count;

        void write(int code, int size) throws IOException {
            current |= code << count;
            count += size;
            while (count >= 8) {
                put(current & 0xff);
                current >>>= 8;
                count -= 8;
            }
        }

        void flush() throws IOException {
            if (count > 0) {
                put(current & 0xff);
                current = 0;
                count = 0;
            }
            if (blockLength > 0) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
                blockLength = 0;
            }
        }

        private void put(int b) throws IOException {
            block[blockLength++] = (byte) b;
            if (blockLength == 255) {
                out.write(255);
                out.write(block, 0, 255);
                blockLength = 0;
            }
        }
    }
}
