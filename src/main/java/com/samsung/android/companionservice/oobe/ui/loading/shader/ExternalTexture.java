/*
 * Wraps a bitmap uploaded as a GL texture so that shader buffers can sample it. Upload and release
 * are queued on the ShaderRenderer as pre-render commands, not run at call time, and bitmap
 * recycling is queued as a post-render command. The texture id therefore stays 0 until the
 * renderer runs the upload. Binding goes through a ShaderBuffer's command queue, and
 * BindTextureCommand ignores a source whose id is 0, so a bind takes effect only once the upload
 * has run.
 */
package com.samsung.android.companionservice.oobe.ui.loading.shader;

import android.graphics.Bitmap;
import android.util.Log;

public class ExternalTexture implements TextureSource {
    final String TAG = "Renderer_AGSL_SHADER_LOG";


    private ShaderTextureUtil.TextureParams params;
    private String name;
    private Bitmap bitmap = null;
    /**
     * 0 means no texture; the queued upload sets it and both release commands reset it to 0.
     */
    private int textureId = 0;

    private final ShaderRenderer renderer;

    public ExternalTexture(String debugName, ShaderRenderer renderer) {
        this.setName(debugName);
        this.renderer = renderer;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The bitmap and params are captured by the command and stored into the fields only when it
     * runs, replacing any earlier bitmap reference without recycling it.
     */
    public void loadFromBitmap(Bitmap bitmap, ShaderTextureUtil.TextureParams params) {
        renderer.enqueuePreRenderCommand(new ShaderBuffer.Command() {
            @Override
            public void run(int programUnused) {
                ExternalTexture.assignBitmap(ExternalTexture.this, bitmap);
                ExternalTexture.assignParams(ExternalTexture.this, params);
                ExternalTexture.assignTextureId(ExternalTexture.this, ShaderTextureUtil.loadTexture(bitmap, params));
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The upload goes on the pre-render queue and the recycle on the post-render queue; the
     * recycle command reads the bitmap field when it runs, so it recycles whatever bitmap the
     * upload has stored by then.
     */
    public void loadWithDeferredRecycle(Bitmap bitmap, ShaderTextureUtil.TextureParams params) {
        loadFromBitmap(bitmap, params);
        recycleBitmap();
    }

    public void releaseBitmap() {
        renderer.enqueuePreRenderCommand(new ShaderBuffer.Command() {
            @Override
            public void run(int programUnused) {
                ShaderTextureUtil.releaseTexture(ExternalTexture.readTextureId(ExternalTexture.this));
                ExternalTexture.assignTextureId(ExternalTexture.this, 0);
            }
        });
    }

    public void release() {
        renderer.enqueuePreRenderCommand(new ShaderBuffer.Command() {
            @Override
            public void run(int programUnused) {
                ShaderTextureUtil.releaseTexture(ExternalTexture.readTextureId(ExternalTexture.this));
                ExternalTexture.assignTextureId(ExternalTexture.this, 0);
            }
        });
    }

    public void bindTo(ShaderBuffer buffer) {
        // The source's id and name are read when the command runs, not at this call.
        buffer.enqueue(buffer.new BindTextureCommand(this));
    }

    public void detachFrom(ShaderBuffer buffer) {
        // The unbind key is built from the name and id at this call; once the id has been reset to
        // 0, the key no longer matches the entry added by the bind.
        buffer.enqueue(buffer.new UnbindTextureCommand(this));
    }

    /**
     * Does nothing if no bitmap is held or it is already recycled; otherwise it recycles the
     * bitmap and clears the field, so a second run is a no-op.
     */
    public void recycleBitmap() {
        renderer.enqueuePostRenderCommand(program -> {
            if (bitmap == null || bitmap.isRecycled()) return;
            Log.i(TAG, "Bitmap recycle");
            bitmap.recycle();
            bitmap = null;
        });
    }

    private static void assignParams(ExternalTexture texture, ShaderTextureUtil.TextureParams params) {
        texture.params = params;
    }

    private static void assignTextureId(ExternalTexture texture, int id) {
        texture.textureId = id;
    }

    private static void assignBitmap(ExternalTexture texture, Bitmap bitmap) {
        texture.bitmap = bitmap;
    }

    private static int readTextureId(ExternalTexture texture) {
        return texture.textureId;
    }
}
