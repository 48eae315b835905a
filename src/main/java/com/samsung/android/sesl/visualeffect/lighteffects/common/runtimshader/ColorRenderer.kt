package com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewTreeObserver
import com.samsung.android.sesl.visualeffect.utils.WeakViewHashSet
import java.util.function.Consumer

/**
 * Base of the runtime-shader render effects (its log tag is "VibeRenderEffectBase"). Shader
 * uniform updates are queued and written on the next frame; each frame then sets the effect's
 * RenderEffect on every attached view that is still alive. Frames run only while RUNNING.
 */
abstract class ColorRenderer {
    var state: State = State.READY
    var active: Boolean = false
    var enabled: Boolean = false
    val isEnabled: Boolean
        get() = enabled
    var initialized: Boolean = false

    /** Frames per second to redraw at; null or 120 redraws on every display frame. */
    var frameRate: Float? = null
    val frameCallback: Choreographer.FrameCallback = VibeFrameCallback(this)
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = GlobalLayoutDispatcher(this, 0)
    var observer: ViewTreeObserver? = null

    val views = WeakViewHashSet()
    val viewEffects = ArrayList<(View) -> Unit>()
    val listeners = ArrayList<Any>()
    private val pendingUpdates = ArrayList<Consumer<in RuntimeShader>>()

    abstract fun createRenderEffect(): RenderEffect?

    abstract fun getShader(): RuntimeShader?

    open fun loadResources(context: Context) {}

    open fun updateSpread(view: View, f: Float) {}

    /** Loads the effect's resources once, with the application context. */
    fun initialize(context: Context) {
        loadResources(context)
    }

    /** Queues a uniform update for the next frame. */
    fun enqueue(update: Consumer<in RuntimeShader>) {
        synchronized(pendingUpdates) {
            pendingUpdates.add(update)
        }
    }

    fun addUpdater(update: Consumer<in RuntimeShader>) = enqueue(update)

    /** Queues an update and redraws at once when the effect is not running its frame loop. */
    fun postUpdate(update: Consumer<in RuntimeShader>) {
        enqueue(update)
        if (state != State.RUNNING && hasVisibleView()) {
            updateFrame(true)
        }
    }

    /** Applies an update to the shader now; nothing happens while there is no shader. */
    fun applyShader(update: Consumer<in RuntimeShader>) {
        getShader()?.let { update.accept(it) }
    }

    fun updateAlpha(view: View, alpha: Float) {
        updateSpread(view, alpha)
    }

    fun hasVisibleView(): Boolean = views.any { HasVisibleView.invoke(it) }

    fun attachView(view: View) {
        views.add(view)
    }

    fun removeView(view: View) {
        views.remove(view)
    }

    /**
     * Writes the queued updates into the shader, then renders every attached view. With no
     * shader the updates stay queued.
     */
    fun updateFrame(force: Boolean) {
        val shader = getShader()
        if (shader != null) {
            val updates = synchronized(pendingUpdates) {
                val copy = ArrayList(pendingUpdates)
                pendingUpdates.clear()
                copy
            }
            for (update in updates) {
                update.accept(shader)
            }
        } else if (!force) {
            return
        }
        views.forEachAlive(ViewEffectConsumer(this, 1))
    }

    fun start() {
        Log.i("VibeRenderEffectBase", "start")
        active = true
        state = State.RUNNING
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    fun stop() {
        Log.i("VibeRenderEffectBase", "stop")
        state = State.READY
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    /** Stops the frame loop, detaches the layout listener and the views, and destroys the effect. */
    fun release() {
        stop()
        active = false
        observer?.let {
            if (it.isAlive) {
                it.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
        observer = null
        views.forEachAlive { it.setRenderEffect(null) }
        views.clear()
        destroy()
    }

    open fun destroy() {
        synchronized(pendingUpdates) {
            pendingUpdates.clear()
        }
        viewEffects.clear()
        listeners.clear()
    }
}
