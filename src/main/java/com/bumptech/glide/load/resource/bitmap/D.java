package com.bumptech.glide.load.resource.bitmap;

import android.media.MediaMetadataRetriever;

/**
 * Minified helper: sets a retriever's data source from a video's data (glide's video decoder
 * initializer).
 */
public interface D {
    void i(MediaMetadataRetriever mediaMetadataRetriever, Object data);
}
