package com.bumptech.glide.load.resource.gif;

import android.graphics.drawable.Drawable;

/**
 * Minified helper: an animated GIF as a drawable.
 */
public abstract class c extends Drawable {
}
