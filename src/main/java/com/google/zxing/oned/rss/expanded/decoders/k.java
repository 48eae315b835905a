/*
 * Builds a single GLES 2.0 program from two embedded shader sources when an instance is
 * constructed. The constructor compiles the vertex shader, then the fragment shader, and passes
 * both handles to link. A failure at either step is logged and turns into a program handle of 0,
 * so callers test a against 0 before they use it. GLES20 calls act on the calling thread's current
 * EGL context, so the object must be constructed on a thread where that context is current.
 */
package com.google.zxing.oned.rss.expanded.decoders;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Minified helper: the GL program the watch faces draw their SurfaceTexture (external OES)
 * textures with. The vertex shader
 * places aPosition by uMvpMatrix and passes aTextureCoordinate through uTexMatrix; the fragment
 * shader samples the texture and scales its alpha by uAlpha. a holds the linked program (0 when
 * compiling or linking failed).
 */
public abstract class k {
    private static final String TAG = "TextureProgram";

    private static final String VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoordinate;\n"
            + "varying vec2 vTextureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = uMvpMatrix * aPosition;\n"
            + "    vTextureCoordinate = (uTexMatrix * aTextureCoordinate).xy;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "uniform float uAlpha;\n"
            + "varying vec2 vTextureCoordinate;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(uTexture, vTextureCoordinate);\n"
            + "    gl_FragColor = vec4(color.rgb, color.a * uAlpha);\n"
            + "}\n";

    public final int a;

    public k() {
        // Java evaluates the arguments left to right, so the vertex shader compiles first; link
        // runs even when one compile returned 0, and that is where a failed pair is cleaned up.
        this.a = link(compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER),
                compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 means the compile failed; the info log is read before glDeleteShader
        // because the handle is invalid after deletion.
        if (status[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static int link(int vertexShader, int fragmentShader) {
        // GL ignores deletion of handle 0, so this frees whichever shader did compile without
        // first checking which one failed.
        if (vertexShader == 0 || fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Deleting attached shaders only flags them, and GL frees them when the program is
        // deleted, so the linked program keeps working and no shader handle needs tracking.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A link failure returns 0, the same as a compile failure, so a == 0 covers both cases.
        if (status[0] == 0) {
            Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
