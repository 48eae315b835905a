package com.samsung.android.sdk.smp.task;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.c;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The type of an image in a buffer, as the first of the header parsers that knows it says.
 */
public final class ImageTypeReader {
    private ImageTypeReader() {
    }

    /** UNKNOWN for a null buffer or when no parser knows the type; the buffer is rewound after each. */
    public static ImageHeaderParser.ImageType getType(List<c> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (c parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = parser.a(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                ((Buffer) buffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
