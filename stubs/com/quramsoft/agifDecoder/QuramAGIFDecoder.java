// Stand-in for the vendor's native animated-GIF decoder (Quram's AGIF codec, not served by any
// registry): it hands on to the served GIF decoder (glide's gifdecoder) and gives the members its
// callers use: the size, the total delay, the frame count, and the frames in order.
package com.quramsoft.agifDecoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

public class QuramAGIFDecoder {
    private final StandardGifDecoder decoder;

    public QuramAGIFDecoder(byte[] data) {
        decoder = new StandardGifDecoder(new Bitmaps());
        decoder.read(data);
    }

    public int getWidth() {
        return decoder.getWidth();
    }

    public int getHeight() {
        return decoder.getHeight();
    }

    /** The whole animation's length in milliseconds (all frame delays added). */
    public int getDelay() {
        int total = 0;
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            total += decoder.getDelay(i);
        }
        return total;
    }

    public int getNumOfFrame() {
        return decoder.getFrameCount();
    }

    /** Draws the next frame into bitmap; false when there is none. */
    public boolean decodeFrame(Bitmap bitmap) {
        decoder.advance();
        Bitmap frame = decoder.getNextFrame();
        if (frame == null) {
            return false;
        }
        bitmap.eraseColor(0);
        new Canvas(bitmap).drawBitmap(frame, 0f, 0f, null);
        return true;
    }

    public void finish() {
        decoder.clear();
    }

    private static final class Bitmaps implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
