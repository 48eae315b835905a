/*
 * Runs one render pass that draws a full-screen quad with a fragment shader, either into its own
 * texture-backed framebuffer or onto the screen. Work reaches it as Command objects through two
 * lists. A priority list (shader compile, resize, release) runs first in each render. A
 * synchronized queue (texture binds, uniforms) is drained after the program is made current. Bound
 * textures are kept in a map from key to texture id and are given texture units in turn before
 * each draw. The buffer is itself a TextureSource, so its output texture can be bound into other
 * buffers.
 */
package com.samsung.android.companionservice.oobe.ui.loading.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class ShaderBuffer implements TextureSource {

    final String TAG = "ShaderBuffer_AGSL_SHADER_LOG";
    private boolean isScreenOutput;

    private final Context context;
    private String name;
    private String fragString;

    private int program;
    private int nextTextureUnit = 0;
    private OnShaderCompileFailedListener compileFailedListener;
    /**
     * Run in insertion order at the start of each render, then cleared.
     */
    private final List<Command> priorityCommands = new ArrayList<>();

    /**
     * Access is synchronized on this queue in enqueue, release and render.
     */
    private final Queue<Command> commandQueue = new LinkedList<>();

    /**
     * Keyed by the string from TextureSource.makeKey; render also uses that key as the uniform
     * name it looks up.
     */
    private final Map<String, Integer> boundTextures = new HashMap<>();

    private boolean autoResizeEnabled;

    private int surfaceWidth = 0;

    private int surfaceHeight = 0;

    private int width = 0;
    private int height = 0;


    /**
     * Stays 0 while the buffer outputs to the screen or before its first resize has run.
     */
    private int framebuffer = 0;

    private int textureId = 0;
    /**
     * Frames left on which drawing is skipped; render decrements it once per skipped frame.
     */
    private int skipDrawCount = 0;
    private boolean initialized = false;

    private void init() {}

    /**
     * The compile and resize are only queued here; no GL work runs until the first render, so
     * program and texture id stay 0 until then.
     */
    public ShaderBuffer(Context context, String name, String fragString, int width, int height) {

        this.context = context;

        setName(name);

        enqueuePriorityInitFrag(fragString);
        enqueuePriorityResizeBuffer(width, height);

    }

    public void setOnShaderCompileFailedListener(OnShaderCompileFailedListener listener) {
        this.compileFailedListener = listener;
    }

    /**
     * Calls init at most once per instance; init has an empty body.
     */
    public void ensureInitialized() {
        if (!initialized) {
            init();
            initialized = true;
        }
    }

    public boolean shouldAutoResize() {
        return autoResizeEnabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public int getTextureId() {
        return textureId;
    }

    public void setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /**
     * The previous program is deleted first, so if createShaderProgram returns 0 the buffer is
     * left with no program. The fixed vertex shader passes aPosition and aTexCoord through
     * unchanged.
     */
    public void compileProgram(String fragmentShaderSource) {
        releaseProgram();
        program = ShaderTextureUtil.createShaderProgram("attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\nvoid main() {\n  gl_Position = aPosition;\n  vTexCoord = aTexCoord;\n}",
                fragmentShaderSource);
    }

    public void detach(TextureSource other) {
        enqueue(new UnbindTextureCommand(other));
    }

    public void enqueue(Command cmd) {
        synchronized (commandQueue) {
            commandQueue.add(cmd);
        }
    }

    /**
     * An object already in the list is not added again. Each helper below builds a new command,
     * though, so repeated calls each add an entry.
     */
    public void enqueuePriority(Command command) {
        if (!priorityCommands.contains(command)) {
            priorityCommands.add(command);
        }
    }

    public void enqueuePriorityInitFrag(String fragString) {
        enqueuePriority(new HotSwapShaderCommand(fragString));
    }

    public void enqueuePriorityResizeBuffer(int w, int h) {
        enqueuePriority(new ResizeBufferCommand(w, h));
    }

    /**
     * Takes the larger value rather than adding, so two binds in the same frame still skip only
     * one frame.
     */
    public void markSkipDrawFrames(int frames) {
        this.skipDrawCount = Math.max(this.skipDrawCount, frames);
    }

    /**
     * Clears both command lists, so anything queued but not yet run is dropped.
     */
    public void release() {
        releaseBufferTexture();
        releaseProgram();
        boundTextures.clear();
        priorityCommands.clear();
        synchronized (commandQueue) {
            commandQueue.clear();
        }
    }

    /**
     * The log line is written only when a texture existed; the framebuffer and texture are then
     * released and both ids set to 0.
     */
    public void releaseBufferTexture() {
        if (textureId != 0) {
            Log.i(TAG, "Buffer Release : " + TextureSource.makeKey(this));
        }
        ShaderTextureUtil.releaseFramebuffer(framebuffer);
        ShaderTextureUtil.releaseTexture(textureId);
        setTextureId(0);
        framebuffer = 0;
    }

    public void releaseProgram() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
        program = 0;
    }

    public void render() {

        ensureInitialized();

        // The loop re-reads size on each pass. A release command clears this list, which ends the
        // loop and drops the entries after it.
        for (int i = 0; i < priorityCommands.size(); i++) {
            priorityCommands.get(i).run(program);
        }
        priorityCommands.clear();

        // A failed or released program ends the frame here, before any binding or drawing.
        if (program == 0) return;

        if (isScreenOutput) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            GLES20.glViewport(0, 0, width, height);
        }


        GLES20.glUseProgram(program);

        // Commands run after glUseProgram so that uniform commands act on this program; they still
        // run on frames that skip drawing.
        synchronized (commandQueue) {
            while (!commandQueue.isEmpty()) {
                commandQueue.poll().run(program);
            }
        }

        // A bind or resize run earlier in this same render sets the count to 1, so this frame
        // returns here with its commands applied and the next frame draws.
        if (skipDrawCount > 0) {
            skipDrawCount -= 1;
            return;
        }

        // Units are handed out from 0 in the map's iteration order. With two bound textures, for
        // example, the first gets GL_TEXTURE0 and uniform value 0, and the second gets GL_TEXTURE1
        // and 1.
        resetTextureUnit();
        for (Map.Entry<String, Integer> entry : boundTextures.entrySet()) {
            int texId = entry.getValue();
            int unit = allocTextureUnit();
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
            int loc = GLES20.glGetUniformLocation(program, entry.getKey());
            GLES20.glUniform1i(loc, unit);
        }

        ShaderTextureUtil.drawFullscreenQuad(program);
    }

    /**
     * Returns early when the size is unchanged and a texture or screen target already exists. A
     * non-positive width or height selects screen output and auto-resize and takes the stored
     * surface size: resize(0, 0) on a 1080x1920 surface gives width 1080, height 1920 and no
     * texture, while resize(512, 256) creates a 512x256 texture with a framebuffer on it.
     */
    public void resize(int w, int h) {

        if (this.width == w && this.height == h && (this.textureId != 0 || this.isScreenOutput)) return;

        this.autoResizeEnabled = w <= 0 || h <= 0;
        this.isScreenOutput = w <= 0 || h <= 0;
        this.width = w > 0 ? w : this.surfaceWidth;
        this.height = h > 0 ? h : this.surfaceHeight;



        releaseBufferTexture();
        if (!isScreenOutput) {
            this.setTextureId(ShaderTextureUtil.createEmptyTexture(width, height, ShaderTextureUtil.TextureParams.defaultRenderTarget()));
            this.framebuffer = ShaderTextureUtil.createFramebuffer(this.textureId);
            Log.i(TAG, "Buffer Created : " + TextureSource.makeKey(this.getName(), this.getTextureId()));
        } else {
            Log.i(TAG, "Buffer Created : Screen out buffer");
        }
    }

    private int allocTextureUnit() {
        return nextTextureUnit++;
    }

    public void resetTextureUnit() {
        this.nextTextureUnit = 0;
    }

    public interface OnShaderCompileFailedListener {
        void onShaderCompileFailed(String bufferName, String fragString);
    }

    public interface Command {
        void run(int program);
    }

    public class HotSwapShaderCommand implements Command {
        private final String newFragSource;

        public HotSwapShaderCommand(String newFragSource) {
            this.newFragSource = newFragSource;
        }

        /**
         * If the compile yields 0 and a listener is set, the listener gets the buffer name and an
         * empty string, and the buffer then releases itself, which also clears the rest of the
         * priority list.
         */
        @Override
        public void run(int unusedProgram) {
            ShaderBuffer.setFragString(ShaderBuffer.this, newFragSource);
            ShaderBuffer.this.compileProgram(newFragSource);
            if (ShaderBuffer.getProgram(ShaderBuffer.this) == 0) {
                if (ShaderBuffer.getCompileFailedListener(ShaderBuffer.this) != null) {
                    ShaderBuffer.getCompileFailedListener(ShaderBuffer.this).onShaderCompileFailed(ShaderBuffer.this.getName(), "");
                    ShaderBuffer.this.release();
                }
            }
        }
    }

    public class BindTextureCommand implements Command {
        private final TextureSource source;

        public BindTextureCommand(TextureSource source) {
            this.source = source;
        }

        @Override
        public void run(int programUnused) {
            int texId = source.getTextureId();
            String texName = source.getName();


            // Sources without a live texture, such as an ExternalTexture before its upload has
            // run, are ignored. The count in the log is taken before the put.
            if (texId != 0 && texName != null && GLES20.glIsTexture(texId)) {
                Log.i(TAG, "Bind " + TextureSource.makeKey(source) + " To " + TextureSource.makeKey(ShaderBuffer.this)+ ", Number of bound texture = " + ShaderBuffer.getBoundTextures(ShaderBuffer.this).size());
                ShaderBuffer.getBoundTextures(ShaderBuffer.this).put(TextureSource.makeKey(texName, texId), texId);
                markSkipDrawFrames(1);
            }
        }
    }

    public class UnbindTextureCommand implements Command {
        private final String key;
        /**
         * The key uses the source's name and id at construction, and the log line is written then,
         * not when the command runs.
         */
        public UnbindTextureCommand(TextureSource other) {
            key = TextureSource.makeKey(other.getName(), other.getTextureId());

            Log.i(TAG, "Detach " + TextureSource.makeKey(other) + " From " + TextureSource.makeKey(ShaderBuffer.this));
        }

        @Override
        public void run(int programUnused) {
            ShaderBuffer.getBoundTextures(ShaderBuffer.this).remove(key);
        }
    }

    public class ResizeBufferCommand implements Command {
        private final int targetWidth;
        private final int targetHeight;

        public ResizeBufferCommand(int w, int h) {
            this.targetWidth = w;
            this.targetHeight = h;
        }

        @Override
        public void run(int programUnused) {
            ShaderBuffer.this.resize(targetWidth, targetHeight);
            ShaderBuffer.this.markSkipDrawFrames(1);
        }
    }

    public class ReleaseBufferCommand implements Command {

        @Override
        public void run(int programUnused) {
            ShaderBuffer.this.release();
        }

    }

    public class ReleaseExternalTextureCommand implements Command {
        private final ExternalTexture texture;
        public ReleaseExternalTextureCommand(ExternalTexture texture) {
            this.texture = texture;
        }

        /**
         * Frees the texture's GL id and sets it to 0 on the ExternalTexture; boundTextures is not
         * touched here.
         */
        @Override
        public void run(int program) {
            int id = texture.getTextureId();
            Log.i(TAG, "External texture release : " + TextureSource.makeKey(texture));
            ShaderTextureUtil.releaseTexture(id);
            texture.setTextureId(0);
        }
    }

    public class ExternalTextureCommand implements Command {
        private final ExternalTexture target;
        private final Bitmap bitmap;
        private final ShaderTextureUtil.TextureParams params;

        public ExternalTextureCommand(ExternalTexture target, Bitmap bitmap, ShaderTextureUtil.TextureParams params) {
            this.target = target;
            this.bitmap = bitmap;
            this.params = params;
        }

        /**
         * Uploads the bitmap, then registers it under makeKey of the target after its id is set,
         * so the key carries the new id; drawing is skipped for this frame.
         */
        @Override
        public void run(int program) {
            int texId = ShaderTextureUtil.loadTexture(bitmap, params);
            target.setTextureId(texId);
            ShaderBuffer.getBoundTextures(ShaderBuffer.this).put(TextureSource.makeKey(target), texId);
            Log.i(TAG, "Load External texture : " + TextureSource.makeKey(target));
            markSkipDrawFrames(1);
        }
    }

    public class ReleaseCommand implements Command {

        @Override
        public void run(int program) {
            ShaderBuffer.this.release();
        }

    }

    private static OnShaderCompileFailedListener getCompileFailedListener(ShaderBuffer buffer) {
        return buffer.compileFailedListener;
    }

    private static int getProgram(ShaderBuffer buffer) {
        return buffer.program;
    }

    /**
     * Returns a raw Map, so callers put and remove entries without type checks.
     */
    private static Map getBoundTextures(ShaderBuffer buffer) {
        return buffer.boundTextures;
    }

    private static void setFragString(ShaderBuffer buffer, String fragString) {
        buffer.fragString = fragString;
    }



}
