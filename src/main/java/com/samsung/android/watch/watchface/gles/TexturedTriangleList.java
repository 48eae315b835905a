/*
 * Copies triangle positions and texture coordinates into direct, native-order float buffers for
 * one TextureShaderProgram, rejecting arrays that do not hold whole triangles; updateVertices
 * later overwrites the positions in place without reallocating.
 */
package com.samsung.android.watch.watchface.gles;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public final class TexturedTriangleList {
    public final TextureShaderProgram program;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public final int vertexCount;

    // Replaces the vertex data in place; the new data must have the same size as the buffer.
    public final void updateVertices(float[] f) {
        // On a mismatch the error is only logged, no exception is thrown, and the buffer keeps its
        // old contents.
        if (this.vertexBuffer.capacity() != f.length) {
            AppLog.error("Gles2TexturedTriangleList", "buffer size mismatched!! buffer.length:" + f.length + " vertexBuffer.capacity():" + this.vertexBuffer.capacity());
        } else {
            ((Buffer) this.vertexBuffer).position(0);
            this.vertexBuffer.put(f);
            ((Buffer) this.vertexBuffer).position(0);
        }
    }

    public TexturedTriangleList(TextureShaderProgram textureProgram, float[] vertexData, float[] textureData) {
        this.program = textureProgram;
        // 9 is 3 vertices times 3 coordinates per triangle and 6 is 3 vertices times 2 texture
        // components; for example 18 position floats with 12 texture floats describe two
        // triangles.
        if (vertexData.length % 9 != 0) {
            throw new IllegalArgumentException("must be multiple of VERTICE_PER_TRIANGLE * COORDS_PER_VERTEX coordinates");
        } else if (textureData.length % 6 == 0) {
            // Each float takes 4 bytes; position is reset to 0 so the buffer is read from its
            // first value.
            this.vertexBuffer = (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData)).position(0);
            this.textureBuffer = (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(textureData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureData)).position(0);
            // Counts vertices, not triangles: 18 floats give 6.
            this.vertexCount = vertexData.length / 3;
        } else {
            throw new IllegalArgumentException("must be multiple of VERTICE_PER_TRIANGLE * NUM_TEXTURE_COMPONENTS texture coordinates");
        }
    }
}
