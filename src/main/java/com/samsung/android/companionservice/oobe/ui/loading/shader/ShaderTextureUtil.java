/*
 * Static helpers over OpenGL ES 2.0 for the shader pipeline: textures built from bitmaps, raw
 * resources or empty storage for render targets, framebuffers wrapping such textures, shader
 * compile and link, a fullscreen quad draw, reading shader source from raw resources, and deletion
 * of GL objects. TextureParams carries sampler settings into both texture builders.
 * createShaderProgram relies on printDebugLog to turn a failed compile into handle 0, and
 * drawFullscreenQuad feeds the aPosition and aTexCoord attributes that DEFAULT_VERTEX_SHADER
 * declares. Every GL call needs a current GL context on the calling thread.
 */
package com.samsung.android.companionservice.oobe.ui.loading.shader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import androidx.annotation.RawRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** OpenGL ES 텍스처 및 Shader 관련 유틸리티 */
public class ShaderTextureUtil {
    static final String TAG = "SHADER_TEX_UTIL_SHADER_LOG";
    /**
     * Pass-through vertex stage; its attribute names must match the ones drawFullscreenQuad looks
     * up, or the quad gets no vertex data.
     */
    public static final String DEFAULT_VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
                    "attribute vec2 aTexCoord;\n" +
                    "varying vec2 vTexCoord;\n" +
                    "void main() {\n" +
                    "  gl_Position = aPosition;\n" +
                    "  vTexCoord = aTexCoord;\n" +
                    "}";

    /**
     * Field defaults are linear filtering, clamp to edge and no mipmaps, the same values
     * defaultRenderTarget spells out; each setter returns this for chaining.
     */
    public static class TextureParams {
        public int minFilter = GLES20.GL_LINEAR;
        public int magFilter = GLES20.GL_LINEAR;
        public int wrapS = GLES20.GL_CLAMP_TO_EDGE;
        public int wrapT = GLES20.GL_CLAMP_TO_EDGE;
        public boolean useMipMap = false;

        /**
         * A mipmapped min filter samples mipmap levels, so useMipMap is set to true and the
         * builders then call glGenerateMipmap; REPEAT tiles the image beyond 0..1.
         */
        public static TextureParams defaultExternalSampler() {
            return new TextureParams()
                    .setMinFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                    .setMagFilter(GLES20.GL_LINEAR)
                    .setWrapS(GLES20.GL_REPEAT)
                    .setWrapT(GLES20.GL_REPEAT)
                    .setUseMipMap(true);
        }

        public static TextureParams defaultRenderTarget() {
            return new TextureParams()
                    .setMinFilter(GLES20.GL_LINEAR)
                    .setMagFilter(GLES20.GL_LINEAR)
                    .setWrapS(GLES20.GL_CLAMP_TO_EDGE)
                    .setWrapT(GLES20.GL_CLAMP_TO_EDGE)
                    .setUseMipMap(false);
        }

        public TextureParams setMagFilter(int magFilter) {
            this.magFilter = magFilter;
            return this;
        }

        public TextureParams setMinFilter(int minFilter) {
            this.minFilter = minFilter;
            return this;
        }

        public TextureParams setUseMipMap(boolean useMipMap) {
            this.useMipMap = useMipMap;
            return this;
        }

        public TextureParams setWrapS(int wrapS) {
            this.wrapS = wrapS;
            return this;
        }

        public TextureParams setWrapT(int wrapT) {
            this.wrapT = wrapT;
            return this;
        }
    }

    /**
     * Generates one texture name, applies the sampler settings, uploads the bitmap as level 0,
     * optionally builds mipmaps, then binds 0 so later texture calls cannot modify it. The caller
     * owns the returned id and frees it with releaseTexture; the bitmap is not recycled here.
     */
    public static int loadTexture(Bitmap bitmap, TextureParams params) {
        int[] texIds = new int[1];
        GLES20.glGenTextures(1, texIds, 0);
        int textureId = texIds[0];

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, params.minFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, params.magFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, params.wrapS);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, params.wrapT);

        // GLUtils takes the pixel format and size from the bitmap itself; border is 0.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        if(params.useMipMap)
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        return textureId;
    }

    /**
     * Decodes the resource, closes the stream ignoring close errors, uploads it, then recycles the
     * bitmap because GL now holds its own copy of the pixels.
     */
    public static int loadTexture(int resId, Resources resources, TextureParams params) {
        InputStream inputStream = resources.openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try { inputStream.close(); } catch (IOException ignored) { }
        int textureId = loadTexture(bitmap, params);
        bitmap.recycle();
        return textureId;
    }

    /**
     * Returns the shader handle whether or not compilation succeeded; printDebugLog performs the
     * check.
     */
    private static int compileShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public static int createEmptyTexture(int width, int height, TextureParams params) {
        int[] texIds = new int[1];
        GLES20.glGenTextures(1, texIds, 0);
        int textureId = texIds[0];

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Allocates RGBA storage with no data, so contents are undefined until drawn into; for
        // 1080x1920 that is 1080*1920*4 = 8,294,400 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, params.minFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, params.magFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, params.wrapS);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, params.wrapT);

        if(params.useMipMap)
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

        return textureId;
    }

    /**
     * Attaches level 0 of the texture as colour attachment 0 with no depth buffer, then binds
     * framebuffer 0 so rendering returns to the default target. Completeness is not checked.
     */
    public static int createFramebuffer(int targetTextureId) {
        int[] fboIds = new int[1];
        GLES20.glGenFramebuffers(1, fboIds, 0);
        int fboId = fboIds[0];

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                targetTextureId, 0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        return fboId;
    }

    /**
     * Each compile is checked by printDebugLog, which deletes a failed shader and yields 0. When
     * either result is 0 both are deleted and 0 is returned as the failure marker; GL ignores
     * glDeleteShader(0). Link status is not checked here.
     */
    public static int createShaderProgram(String vertexShaderCode, String fragmentShaderCode) {
        int vertexShader = printDebugLog(TAG, compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode));
        int fragShader = printDebugLog(TAG, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode));
        if (vertexShader == 0 || fragShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragShader);
        GLES20.glLinkProgram(program);
        // Deleting after linking only flags the shaders; GL frees them once the program that holds
        // them is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragShader);
        return program;
    }

    public static void drawFullscreenQuad(int program) {
        // Four floats per vertex (x, y, u, v); as a triangle strip the four corners cover clip
        // space -1..1, with (-1,-1) mapped to texture coordinate (0,0) and (1,1) to (1,1).
        float[] vertices = {
                -1f, -1f, 0f, 0f,
                1f, -1f, 1f, 0f,
                -1f, 1f, 0f, 1f,
                1f, 1f, 1f, 1f
        };
        // GL needs a direct buffer in native byte order; 16 floats times 4 bytes gives 64 bytes,
        // allocated again on each call.
        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices).position(0);

        int posAttr = GLES20.glGetAttribLocation(program, "aPosition");
        int texAttr = GLES20.glGetAttribLocation(program, "aTexCoord");

        GLES20.glEnableVertexAttribArray(posAttr);
        // Stride is 4 floats * 4 bytes = 16, so each attribute steps one whole vertex; the pointer
        // is taken from the buffer's position at this call, which is 0.
        GLES20.glVertexAttribPointer(posAttr, 2, GLES20.GL_FLOAT, false, 4 * 4, vertexBuffer);

        // Moving the position to 2 makes the next pointer start at u of the first vertex.
        vertexBuffer.position(2);
        GLES20.glEnableVertexAttribArray(texAttr);
        GLES20.glVertexAttribPointer(texAttr, 2, GLES20.GL_FLOAT, false, 4 * 4, vertexBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabling the arrays keeps later draws from reading this client-side buffer.
        GLES20.glDisableVertexAttribArray(posAttr);
        GLES20.glDisableVertexAttribArray(texAttr);
    }

    /**
     * Passes the handle to glGetProgramiv, so it is treated as a program; returns the program info
     * log when link status is 0 and an empty string otherwise.
     */
    public static String getLastCompileErrorLog(int shader) {
        int compileStatus = getLastCompileErrorStatus(shader);
        String log = "";
        if(compileStatus == 0) log = GLES20.glGetProgramInfoLog(shader);
        return log;
    }

    /**
     * Returns the GL_LINK_STATUS value of the given program: GL_TRUE (1) when linked, 0 otherwise.
     */
    public static int  getLastCompileErrorStatus(int shader) {
        int[] logLength = new int[1];
        GLES20.glGetProgramiv(shader, GLES20.GL_LINK_STATUS, logLength, 0);
        return logLength[0];
    }

    /**
     * Reads system Resources, so no Context is needed.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String loadRawShader(Context context, String filename) {
        // Strips ".frag" to get the raw resource entry name, e.g. "wave.frag" becomes "wave",
        // looked up in the app's own package.
        String name = filename.replace(".frag","");
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(resId);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while((line = bufferedReader.readLine()) != null) {
                // Each line is re-joined with '\n', which normalizes line endings and adds a
                // trailing newline; on IOException the text read so far is returned.
                sb.append(line).append('\n');
            }
        }catch(IOException e){
            e.printStackTrace();
        } finally {
            try { bufferedReader.close(); } catch (IOException ignored) { }
        }
        return sb.toString();
    }

    /**
     * Unlike loadRawShader, a read failure returns an empty string instead of partial text.
     */
    public static String loadShaderFromRawResource(Resources res, @RawRes int resId) {
        InputStream inputStream = res.openRawResource(resId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return builder.toString();
    }

    /**
     * Returns the shader handle when it compiled; otherwise logs the info log, deletes the shader
     * and returns 0, so callers test only for 0.
     */
    public static int printDebugLog(String TAG, int shader) {
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String info = GLES20.glGetShaderInfoLog(shader);
            Log.e(TAG, "Shader compile error:\n" + info);
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    public static void releaseFramebuffer(int fbo) {
        // Handle 0 and any id glIsFramebuffer does not recognise as a framebuffer are skipped.
        if(fbo != 0) {
            if(GLES20.glIsFramebuffer(fbo))
                GLES20.glDeleteFramebuffers(1, new int[]{fbo}, 0);
        }
    }

    public static void releaseTexture(int textureId) {
        // Handle 0 and any id glIsTexture does not recognise as a texture are skipped.
        if(textureId != 0) {
            if(GLES20.glIsTexture(textureId))
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

}
