/*
 * Abstract shader base that, at construction, looks up two matrix uniforms, an alpha uniform and
 * the position and texture-coordinate attributes from the inherited field a, then enables the
 * position array; IDENTITY_MATRIX is one shared identity matrix.
 */
package com.samsung.android.watch.watchface.gles;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.google.zxing.oned.rss.expanded.decoders.k;

public abstract class TextureShaderProgram extends k {
    public static final float[] IDENTITY_MATRIX = new float[16];
    public final int alphaLocation;
    public final int positionLocation;

    public final int textureCoordLocation;
    /**
     * These initializers run before the constructor body; every lookup needs a current GL context
     * on the calling thread.
     */
    public final int texMatrixLocation = GLES20.glGetUniformLocation(this.a, "uTexMatrix");
    public final int mvpMatrixLocation = GLES20.glGetUniformLocation(this.a, "uMvpMatrix");
    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    public TextureShaderProgram() {
        this.alphaLocation = GLES20.glGetUniformLocation(this.a, "uAlpha");
        this.positionLocation = GLES20.glGetAttribLocation(this.a, "aPosition");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.a, "aTextureCoordinate");
        GLES20.glEnableVertexAttribArray(this.positionLocation);
    }
}
