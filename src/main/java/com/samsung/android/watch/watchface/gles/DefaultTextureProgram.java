/*
 * Final, empty subclass that adds nothing to TextureShaderProgram's construction-time lookups.
 */
package com.samsung.android.watch.watchface.gles;

public final class DefaultTextureProgram extends TextureShaderProgram {
}
