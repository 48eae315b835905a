/*
 * Draws a widget tree into an Android Surface backed by a SurfaceTexture, then shows that texture
 * on a full-screen quad with OpenGL ES 2.0. onNeedToUpdate posts a message to a main-looper
 * handler, which locks a hardware canvas on the Surface and draws the RenderRedirectWidget into
 * it. The posted frame fires onFrameAvailable, which marks the texture dirty and notifies the
 * listener. The next render() then latches the frame with updateTexImage and draws the quad.
 * onGlContextCreated must run before onGlSurfaceCreated, because the latter multiplies the view
 * matrix set by the former.
 */
package com.samsung.android.watchfaces.dynamicfont;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.gles.DefaultTextureProgram;
import com.samsung.android.watch.watchface.gles.GlesEventMarker;
import com.samsung.android.watch.watchface.gles.GlesRenderHook;
import com.samsung.android.watch.watchface.gles.GlesRendererListener;
import com.samsung.android.watch.watchface.gles.SurfaceTextureHolder;
import com.samsung.android.watch.watchface.gles.TextureShaderProgram;
import com.samsung.android.watch.watchface.gles.TexturedTriangleList;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.PrintWriter;

public class GlesSimpleCanvasRenderer implements GlesEventMarker,
        WatchfaceUpdateListener,SurfaceTexture.OnFrameAvailableListener,
        TiltChangedListener {
    private static final String TAG = "GlesSimpleCanvasRenderer";

    private static final int MESSAGE_UPDATE_TEXTURE =1;

    /**
     * Canvas draws posted here run on the main thread; onUpdateTexture is synchronized because
     * updateTexture also calls it directly and destroy releases the same surface.
     */
    private Handler updateTextureHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage (@NonNull Message message) {
                switch (message.what) {
                    case MESSAGE_UPDATE_TEXTURE:
                        GlesSimpleCanvasRenderer.handleUpdateTextureMessage(
                                GlesSimpleCanvasRenderer.this);
                        break;
                }
            }
    };

    private static final float QUAD_LEFT = -1f;
    private static final float QUAD_TOP = -1f;
    private static final float QUAD_WIDTH = 2f;
    private static final float QUAD_HEIGHT = 2f;

    /**
     * The eye sits 2 units from the quad plane z=0, equal to the frustum's near distance of 2, so
     * the quad lies exactly on the near plane.
     */
    private static final float EYE_Z = -2;

    private static final float[] DEFAULT_QUAD_VERTICES = getSimpleQuadVertices(
            QUAD_LEFT,QUAD_TOP,QUAD_WIDTH,QUAD_HEIGHT);

    // GL resources
    private SurfaceTextureHolder nativeTexture;
    private TextureShaderProgram nativeTextureProgram;
    private TexturedTriangleList nativeTriangles;

    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] modelMatrix = new float[16];
    /**
     * Projection times view, recomputed for each new surface size and sent to the shader as its
     * MVP matrix.
     */
    private float[] vpMatrix = new float[16];
    private float[] mvpMatrix = new float[16];

    private int width = 0;
    private int height = 0;

    /**
     * Scale from surface pixels down to the fixed 360x360 buffer; for example, a 450-pixel-wide
     * surface gives 0.8.
     */
    private float scaleWidth = 1f;
    private float scaleHeight  = 1f;

    /**
     * Set when a frame is queued and cleared when render latches it; until then, further frames do
     * not notify the listener again.
     */
    private boolean invalidateTexture = false;
    /**
     * True while a canvas draw is pending. It stops onNeedToUpdate from posting duplicates, and it
     * stays set when no surface exists, so onGlSurfaceCreated can post the draw later.
     */
    private boolean invalidateCanvas = false;
    /**
     * Makes the next render latch the texture even if no frame callback has arrived;
     * onFrameAvailable clears it.
     */
    private boolean forceUpdateTexture = false;

    private GlesRendererListener updateListener;

    /* Redirect Render Widget Data */
    private FaceWidget redirectBaseWidget = null;
    private RenderRedirectWidget renderRedirectWidget;
    private FaceWidget rootWidget;
    private Surface surface;

    public GlesSimpleCanvasRenderer(FaceWidget rootWidget) {
        super();
        this.rootWidget = rootWidget;
    }

    public static void handleUpdateTextureMessage(GlesSimpleCanvasRenderer renderer) {
        renderer.onUpdateTexture();
    }

    /**
     * Each vertex takes its first coordinate from top and its second from left; with (-1,-1,2,2)
     * the two triangles cover -1..1 on both axes.
     */
    private static float[] getSimpleQuadVertices(float left, float top, float width, float height) {
        return new float[] {
                top, left, 0f,
                top, left+width, 0f,
                top+height, left, 0f,
                top, left+width, 0f,
                top+height, left, 0f,
                top+height, left+width, 0f
        };
    }

    private TexturedTriangleList createComplicationQuad(
            final TextureShaderProgram program,
            float left, float top,
            float width, float height) {
        // Texture coordinates run opposite to positions: the vertex at (-1,-1) samples (1,1) and
        // the one at (1,1) samples (0,0).
        return new TexturedTriangleList(program,
                getSimpleQuadVertices(left, top, width, height),
                new float[] {
                        1.0f, 1.0f,
                        1.0f, 0.0f,
                        0.0f, 1.0f,
                        1.0f, 0.0f,
                        0.0f, 1.0f,
                        0.0f, 0.0f
                });
    }

    /**
     * Shears the quad sideways: the bottom corners move by left and the top corners by width, so
     * (-0.1, 0.1) gives a bottom edge of -1.1..0.9 and a top edge of -0.9..1.1.
     */
    private static float[] getHorizontalTiltedQuadVertices(float left,float width) {
        return new float[] {
                -1f+left, -1f, 0f,
                -1f+width, 1f, 0f,
                left+1f, -1f, 0f,
                -1f+width, 1f, 0f,
                left+1f, -1f, 0f,
                width+1f, 1f, 0f
        };
    }

    /**
     * Shears vertically: the left corners move by top and the right corners by height, so (-0.1,
     * 0.1) gives a left edge of -1.1..0.9 and a right edge of -0.9..1.1.
     */
    private static float[] getVerticalTiltedQuadVertices(float top,float height) {
        return new float[] {
                -1f, -1f+top, 0f,
                -1f, top+1f, 0f,
                1f, -1f+height, 0f,
                -1f, top+1f, 0f,
                1f, -1f+height, 0f,
                1f, height+1f, 0f
        };
    }

    /**
     * Returns early when there is no surface, which leaves invalidateCanvas set so the draw is
     * retried once onGlSurfaceCreated makes one.
     */
    private synchronized void onUpdateTexture() {
        if (surface == null)
            return;

        if (invalidateCanvas) {
            invalidateCanvas = false;

            Canvas canvas = surface.lockHardwareCanvas();
            canvas.scale(scaleWidth, scaleHeight,0,0);
            renderRedirectWidget.drawDirect(canvas);
            // Posting the canvas queues a buffer on the SurfaceTexture, which leads to
            // onFrameAvailable.
            surface.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Must run before any canvas draw, because onUpdateTexture calls drawDirect on the widget
     * built here.
     */
    public void create() {
        renderRedirectWidget = new RenderRedirectWidget(this);
        rootWidget.add(renderRedirectWidget);
    }

    public synchronized void destroy() {
        // Keeping this flag set stops onNeedToUpdate from posting until a new surface exists; the
        // next onGlSurfaceCreated then posts the draw.
        invalidateCanvas = true;
        updateTextureHandler.removeMessages(MESSAGE_UPDATE_TEXTURE);
        if (nativeTextureProgram != null) {
            GLES20.glDeleteProgram(nativeTextureProgram.a);
            nativeTextureProgram = null;
        }

        if (nativeTexture != null) {
            nativeTexture.surfaceTexture.setOnFrameAvailableListener(null);
            nativeTexture.surfaceTexture.release();
            nativeTexture.surfaceTexture = null;

            int[] textures = new int[1];
            textures[0] = nativeTexture.textureId;
            GLES20.glDeleteTextures(1, textures, 0);
            nativeTexture.textureId = 0;
            nativeTexture = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public boolean isTextureUpdated() {
        return false;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Notifies the listener once per latched frame, so frames arriving before render are
        // absorbed.
        if (!invalidateTexture) {
            invalidateTexture = true;
            updateListener.onGlesRendererUpdated();

            if (forceUpdateTexture) forceUpdateTexture = false;
        }
    }

    @Override
    public void onNeedToUpdate() {
        if (!invalidateCanvas) {
            invalidateCanvas = true;
            updateTextureHandler.sendEmptyMessage(MESSAGE_UPDATE_TEXTURE);
        }
    }

    /**
     * Builds the shader program and the quad and sets the view matrix; the tilt callbacks and
     * render both need the quad made here.
     */
    public void onGlContextCreated() {
        nativeTextureProgram = new DefaultTextureProgram();
        nativeTriangles = createComplicationQuad(
                nativeTextureProgram,
                QUAD_TOP, QUAD_LEFT, QUAD_WIDTH, QUAD_HEIGHT);

        Matrix.setLookAtM(viewMatrix,0,0,0,EYE_Z,
                0.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f);
    }

    public void onGlSurfaceCreated(final int width, final int height) {
        // Skipped only when a texture already exists and the size is unchanged; otherwise a new
        // texture and Surface are made.
        if (nativeTexture != null && this.width == width && this.height == height)
            return;
        WFLog.i(TAG, "onGlSurfaceCreated, " + width + "x" + height);

        this.width = width;
        this.height = height;

        scaleWidth = 360.0f / width;
        scaleHeight = 360.0f / height;

        // For 360x360 the scale is 1, so the near plane spans -1..1 and the quad fills the
        // viewport; for 400x360 it spans about ±1.11 horizontally.
        float scale = (float)width / height;

        Matrix.frustumM(projectionMatrix,0,-scale,scale,-1,1,2,7);
        Matrix.multiplyMM(vpMatrix,0,projectionMatrix,0,viewMatrix,0);

        //Initialize native texture
        SurfaceTextureHolder texture = new SurfaceTextureHolder();

        int[] textures = new int[1];
        GLES20.glGenTextures(1,textures,0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,textures[0]);

        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);

        texture.textureId = textures[0];
        // SurfaceTexture needs an external OES texture; its buffer stays 360x360 whatever the
        // surface size, which is why the canvas is scaled.
        texture.surfaceTexture = new SurfaceTexture(texture.textureId,false);
        c.v0("GlesNativeTexture", "texture:" + texture.textureId+" surfaceTexture:" + texture.surfaceTexture);

        c.v0("GlesNativeTexture", "defaultBufferSize:360x360");
        texture.surfaceTexture.setDefaultBufferSize(360,360);
        texture.surfaceTexture.setOnFrameAvailableListener(this,null);

        nativeTexture = texture;
        // Synchronized because onUpdateTexture and destroy read and release the surface.
        synchronized (this) {
            surface = new Surface(nativeTexture.surfaceTexture);
        }

        // Posts a draw requested while no surface existed, unless one is already queued.
        if (invalidateCanvas) {
            if (!updateTextureHandler.hasMessages(MESSAGE_UPDATE_TEXTURE)) {
                updateTextureHandler.sendEmptyMessage(MESSAGE_UPDATE_TEXTURE);
            }
        }
    }

    public void render() {
        if (nativeTexture == null) return;

        // updateTexImage latches the newest queued frame and must run on the thread whose GL
        // context is current.
        if (invalidateTexture || forceUpdateTexture) {
            invalidateTexture = false;
            nativeTexture.surfaceTexture.updateTexImage();
        }

        GLES20.glUseProgram(nativeTextureProgram.a);
        GLES20.glEnableVertexAttribArray(nativeTextureProgram.positionLocation);
        GLES20.glEnableVertexAttribArray(nativeTextureProgram.textureCoordLocation);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, nativeTexture.textureId);

        TextureShaderProgram program = nativeTriangles.program;
        // The view-projection matrix is used as the MVP, so no model transform is applied.
        GLES20.glUniformMatrix4fv(program.mvpMatrixLocation, 1, false, vpMatrix, 0);
        GLES20.glUniformMatrix4fv(program.texMatrixLocation, 1, false,
                TextureShaderProgram.IDENTITY_MATRIX, 0);
        GLES20.glUniform1f(program.alphaLocation, 1.0f);
        // Strides of 12 and 8 bytes match three and two floats per vertex.
        GLES20.glVertexAttribPointer(program.positionLocation, 3, GLES20.GL_FLOAT, false, 12,
                nativeTriangles.vertexBuffer);
        GLES20.glVertexAttribPointer(program.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8,
                nativeTriangles.textureBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, nativeTriangles.vertexCount);

        GLES20.glDisableVertexAttribArray(nativeTextureProgram.positionLocation);
        GLES20.glDisableVertexAttribArray(nativeTextureProgram.textureCoordLocation);
    }


    /**
     * Draws any pending canvas on the calling thread, then forces the next render to latch the
     * texture.
     */
    public void updateTexture() {
        onUpdateTexture();
        forceUpdateTexture = true;
    }

    /* Redirect Render Widget */
    public void setIUiThreadGlCommandsProxy(GlesRenderHook proxy) {
        // not used
    }

    public void setUpdateListener(GlesRendererListener listener) {
            updateListener = listener;
    }

    /**
     * Needs create() to have run when a non-null widget is given, since it is added under
     * renderRedirectWidget.
     */
    public void setRedirectBaseWidget(FaceWidget drawingWidget) {
        if (redirectBaseWidget != drawingWidget) {
            WFLog.i(TAG, "redirectBaseWidget changed:" + redirectBaseWidget +
                    " -> " + drawingWidget);

            if (redirectBaseWidget != null)
                redirectBaseWidget.unparent();

            redirectBaseWidget = drawingWidget;

            if (redirectBaseWidget != null)
                renderRedirectWidget.add(redirectBaseWidget);
        }
    }

    @Override
    public void onHorizontalTiltPixelChanged(float horizontalPixelVP) {
        // Converts pixels to clip units, with 2 units spanning height pixels: 18 px at height 360
        // gives 0.1, which shears the edges by ±0.1.
        float pixelRatio = 2.0f * horizontalPixelVP/height;
        nativeTriangles.updateVertices(
                getHorizontalTiltedQuadVertices(-pixelRatio,pixelRatio));
        updateListener.onGlesRendererUpdated();
    }

    @Override
    public void onVerticalTiltPixelChanged(float verticalPixelVP) {
        float pixelRatio = 2.0f * verticalPixelVP/height;

        nativeTriangles.updateVertices(
                getVerticalTiltedQuadVertices(-pixelRatio,pixelRatio));
        updateListener.onGlesRendererUpdated();
    }

    public void dump(@NonNull PrintWriter writer) {

    }

}
