package com.bumptech.glide.load;

/**
 * Minified helper: the options a decode or transcode runs with.
 */
public final class h {
}
