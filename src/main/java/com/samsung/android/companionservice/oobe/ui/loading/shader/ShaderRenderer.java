/*
 * Keeps an ordered list of ShaderBuffer objects and drives them once per frame on the
 * GLSurfaceView render thread. Every list and queue is touched only while holding
 * mOnDrawFrameSync, so other threads can add or remove buffers and queue commands between frames.
 * Each frame runs in a fixed order: initialize buffers, fire the first-frame callback once, drain
 * pre-render commands, call onFrame, render live buffers, give removed buffers one final render,
 * then drain post-render commands. Removing a buffer does not free it at once; a release command
 * is queued on it and it moves to a pending list for that final pass.
 */
package com.samsung.android.companionservice.oobe.ui.loading.shader;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.samsung.android.companionapps.message.common.MessageLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ShaderRenderer implements GLSurfaceView.Renderer {
    /**
     * Lock shared by every mutator and by onDrawFrame, so list changes never interleave with a
     * frame's iteration.
     */
    final Object mOnDrawFrameSync = new Object();
    final String TAG = "Renderer_AGSL_SHADER_LOG";
    Context mContext;
    private Callback callback;

    /**
     * Live buffers, rendered in insertion order; addBuffer keeps entries unique by equals.
     */
    private final List<ShaderBuffer> buffers = new ArrayList<>();

    /**
     * Buffers already taken out of buffers that still await one last render; emptied at the end of
     * each frame.
     */
    private final List<ShaderBuffer> postRenderBuffers = new ArrayList<>();
    /** Commands */
    private final Queue<ShaderBuffer.Command> preRenderCommands = new LinkedList<>();
    private final Queue<ShaderBuffer.Command> postRenderCommands = new LinkedList<>();

    /**
     * Never reset, so onFirstFrame fires once per renderer even if the surface is recreated.
     */
    private boolean firstFrameDrawn = false;

    public ShaderRenderer(Context context) {
        mContext = context;
    }

    /**
     * Returns false and leaves the list unchanged when an equal buffer is already present.
     */
    public boolean addBuffer(ShaderBuffer buffer) {
        synchronized (mOnDrawFrameSync) {
            if (buffers.contains(buffer)) {
                return false;
            }
            Log.i(TAG, "Add buffer = " + TextureSource.makeKey(buffer));
            buffers.add(buffer);
            return true;
        }
    }

    public void clearBuffers() {
        synchronized (mOnDrawFrameSync) {
            // Walks backwards because removeBuffer deletes from this same list; a forward index
            // loop would skip every other buffer.
            for (int i = buffers.size() - 1; i >= 0; i--) {
                ShaderBuffer buffer = buffers.get(i);
                removeBuffer(buffer);
            }
        }
    }

    public void enqueuePostRenderBuffer(ShaderBuffer buffer) {
        synchronized (mOnDrawFrameSync) {
            // Duplicates are ignored so a buffer removed twice still gets only one final render.
            if(!postRenderBuffers.contains(buffer))
                postRenderBuffers.add(buffer);
        }
    }

    public void enqueuePostRenderCommand(ShaderBuffer.Command cmd) {
        synchronized (mOnDrawFrameSync) {
            postRenderCommands.add(cmd);
        }
    }

    public void enqueuePreRenderCommand(ShaderBuffer.Command cmd) {
        synchronized (mOnDrawFrameSync) {
            preRenderCommands.add(cmd);
        }
    }

    /**
     * Takes no lock of its own; removeBufferByName calls it while holding the lock. Returns the
     * first name match, or null; a null name throws NullPointerException.
     */
    public ShaderBuffer findBuffer(String name) {
        for (ShaderBuffer buf : buffers) {
            if (name.equals(buf.getName())) return buf;
        }
        return null;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // The whole frame runs under the lock, so enqueue and remove calls from other threads wait
        // until the frame ends.
        synchronized (mOnDrawFrameSync) {
            for (ShaderBuffer buffer : buffers) {
                buffer.ensureInitialized();
            }

            if (!firstFrameDrawn) {
                if (callback != null) callback.onFirstFrame(unused);
                firstFrameDrawn = true;
            }
            // The lock is reentrant, so a command that enqueues another pre-render command on this
            // thread has it run in this same drain.
            while (!preRenderCommands.isEmpty()) {
                preRenderCommands.poll().run(0);
            }
            if(callback != null) callback.onFrame(unused);

            for (ShaderBuffer buffer : buffers) {
                buffer.render();
            }

            // Removed buffers get one last render pass so their release commands run.
            for(Iterator<ShaderBuffer> it = postRenderBuffers.iterator(); it.hasNext();){
                ShaderBuffer sb = it.next();
                sb.render();
                it.remove();
                Log.i(TAG, "Buffer Removed From Pending List : " + sb.getName() );
            }

            // Runs after all rendering, including the final pass of removed buffers.
            while (!postRenderCommands.isEmpty()) {
                postRenderCommands.poll().run(0);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int w, int h) {
        MessageLog.logInfoWithInts(w, h, "On surface changed w = "," h = ",TAG);
        // The callback is invoked outside the lock and before buffers receive the new size.
        if(callback != null) callback.onResize(unused, w, h);

        synchronized (mOnDrawFrameSync) {
            for (ShaderBuffer buffer : buffers) {
                buffer.setSurfaceSize(w, h);
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        if(callback != null) callback.onCreate(unused, config);
    }

    public void removeBuffer(ShaderBuffer buffer) {
        synchronized (mOnDrawFrameSync) {
            // remove returns false for an absent buffer, so a second call does nothing.
            if (buffers.remove(buffer)) {
                buffer.enqueuePriority(buffer.new ReleaseBufferCommand());
                enqueuePostRenderBuffer(buffer);
                Log.i(TAG, "remove buffer = " + TextureSource.makeKey(buffer));
            }
        }
    }

    public void removeBufferByName(String name) {
        synchronized (mOnDrawFrameSync) {
            ShaderBuffer buffer = findBuffer(name);
            if (buffer != null) removeBuffer(buffer);
        }
    }

    /**
     * Stored without the lock; the surface callbacks read it outside the lock, onDrawFrame inside
     * it.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs.
     */
    public interface Callback {
        default void onCreate(GL10 unused, EGLConfig config) {};
        default void onResize(GL10 unused, int width, int height) {};

        default void onFirstFrame(GL10 unused) {};

        default void onFrame(GL10 unused) {};
    }
}
