/*
 * Serves as a thin front end over one ShaderBuffer, turning each call into a queued command.
 * Shader swaps, resizes and release go to the priority list, which render runs first. Texture
 * binds, unbinds and every uniform setter go to the ordinary queue, which is drained after the
 * program is made current. Values set between frames therefore take effect at the next render.
 * Overloads that take wrappers unwrap them to their ShaderBuffer and delegate.
 */
package com.samsung.android.companionservice.oobe.ui.loading.shader;

import unnamed.StringFormatter;

public class ShaderBufferWrapper {
    private final ShaderBuffer buffer;
    public ShaderBufferWrapper(ShaderBuffer buffer) {
        this.buffer = buffer;
    }
    public String getName() {
        return buffer.getName();
    }

    public ShaderBuffer getBuffer() {
        return buffer;
    }

    public void removeFromRenderer(ShaderRenderer renderer) {
        renderer.removeBuffer(buffer);
    }

    /**
     * Each source gets its own BindTextureCommand; sources whose id is still 0 when the command
     * runs are skipped by that command.
     */
    public void bindTexture(TextureSource... sources) {
        for (TextureSource source : sources) {
            buffer.enqueue(buffer.new BindTextureCommand(source));
        }
    }

    /**
     * Binds each other buffer's output texture into this buffer.
     */
    public void bindTexture(ShaderBufferWrapper... sources) {
        for (ShaderBufferWrapper source : sources) {
            bindTexture(source.getBuffer());
        }
    }

    /**
     * Each key is built from the source's current name and id at this call.
     */
    public void unbindTexture(TextureSource... others) {
        for (TextureSource o : others) {
            buffer.enqueue(buffer.new UnbindTextureCommand(o));
        }
    }

    public void unbindTexture(ShaderBufferWrapper... others) {
        for (ShaderBufferWrapper o : others) {
            unbindTexture(o.getBuffer());
        }
    }

    /**
     * Works the opposite way to unbindTexture: it removes this buffer's texture from each of the
     * others, queued on their own queues.
     */
    public void detachFromBuffers(ShaderBuffer... others) {
        for (ShaderBuffer o : others) {
            o.detach(buffer);
        }
    }

    public void detachFromBuffers(ShaderBufferWrapper... others) {
        for (ShaderBufferWrapper o : others) {
            detachFromBuffers(o.getBuffer());
        }
    }

    /**
     * Queued at priority, so the new shader compiles at the start of the next render, before the
     * queued uniform commands, which then receive the new program.
     */
    public void hotSwapFrag(String frag) {
        buffer.enqueuePriorityInitFrag(frag);
    }

    /**
     * The same rule as in ShaderBuffer.resize applies: a non-positive width or height means screen
     * output at the surface size.
     */
    public void resize(int w, int h) {
        buffer.enqueuePriorityResizeBuffer(w, h);
    }

    /**
     * Runs at the next render and clears the buffer's queues, so setters and binds issued before
     * it in that frame are lost.
     */
    public void scheduleRelease() {
        buffer.enqueuePriority(buffer.new ReleaseBufferCommand());
    }

    public void setName(String debugBufferName) {
        buffer.setName(debugBufferName);
    }

    /**
     * Only enqueues; the value reaches the shader on the next render.
     */
    public void setInt(String name, int value) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.INT, value));
    }

    public void setBool(String name, boolean value) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.BOOL, value));
    }

    public void setFloat(String name, float value) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.FLOAT, value));
    }

    public void setVec(String name, float x, float y) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.VEC2, new float[]{x, y}));
    }

    public void setVec(String name, float x, float y, float z) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.VEC3, new float[]{x, y, z}));
    }

    public void setVec(String name, float x, float y, float z, float w) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.VEC4, new float[]{x, y, z, w}));
    }

    public void setIVec(String name, int x, int y) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.IVEC2, new int[]{x, y}));
    }

    public void setIVec(String name, int x, int y, int z) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.IVEC3, new int[]{x, y, z}));
    }

    public void setIVec(String name, int x, int y, int z, int w) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.IVEC4, new int[]{x, y, z, w}));
    }

    /**
     * Booleans are sent as the ints 1 and 0.
     */
    public void setBVec(String name, boolean x, boolean y) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.BVEC2, new int[]{x ? 1 : 0, y ? 1 : 0}));
    }

    public void setBVec(String name, boolean x, boolean y, boolean z) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.BVEC3, new int[]{x ? 1 : 0, y ? 1 : 0, z ? 1 : 0}));
    }

    public void setBVec(String name, boolean x, boolean y, boolean z, boolean w) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.BVEC4, new int[]{x ? 1 : 0, y ? 1 : 0, z ? 1 : 0, w ? 1 : 0}));
    }

    /**
     * The array is passed on as given, with no length check here.
     */
    public void setMat2(String name, float[] matrix2x2) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.MAT2, matrix2x2));
    }

    public void setMat3(String name, float[] matrix3x3) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.MAT3, matrix3x3));
    }

    public void setMat4(String name, float[] matrix4x4) {
        buffer.enqueue(new ShaderUniformCommand(name, ShaderUniformCommand.Type.MAT4, matrix4x4));
    }

    /**
     * Narrows each double to float, then defers to the float version.
     */
    public void setVecArray(String name, double[] data, int componentSize) {
        float[] floatData = new float[data.length];
        for (int i = 0; i < data.length; i++) floatData[i] = (float) data[i];
        setVecArray(name, floatData, componentSize);
    }

    /**
     * componentSize picks the array type (3 selects VEC3_ARRAY, for example); any size other than
     * 2, 3 or 4 throws before anything is queued.
     */
    public void setVecArray(String name, float[] data, int componentSize) {
        ShaderUniformCommand.Type type;
        switch (componentSize) {
            case 2:
                type = ShaderUniformCommand.Type.VEC2_ARRAY;
                break;
            case 3:
                type = ShaderUniformCommand.Type.VEC3_ARRAY;
                break;
            case 4:
                type = ShaderUniformCommand.Type.VEC4_ARRAY;
                break;
            default:
                throw new IllegalArgumentException(StringFormatter.concat(componentSize, "Invalid vector component count: "));
        }
        buffer.enqueue(new ShaderUniformCommand(name, type, data));
    }

    /**
     * The same rule applies to matrix size: 2, 3 or 4 select MAT2_ARRAY, MAT3_ARRAY or MAT4_ARRAY,
     * and anything else throws with nothing queued.
     */
    public void setMatArray(String name, float[] data, int matSize) {
        ShaderUniformCommand.Type type;
        switch (matSize) {
            case 2:
                type = ShaderUniformCommand.Type.MAT2_ARRAY;
                break;
            case 3:
                type = ShaderUniformCommand.Type.MAT3_ARRAY;
                break;
            case 4:
                type = ShaderUniformCommand.Type.MAT4_ARRAY;
                break;
            default:
                throw new IllegalArgumentException(StringFormatter.concat(matSize, "Invalid matrix size: "));
        }
        buffer.enqueue(new ShaderUniformCommand(name, type, data));
    }
}
