package com.samsung.android.waterplugin.fmp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.samsung.android.heartplugin.R

/**
 * The find-my-phone alert's dismiss control: a handle that is dragged sideways. Dragging it past
 * a third of the control's width triggers it, which ends the alert as found (the listener is the
 * alert's holder).
 */
class AlertSlidingTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The handle: its state is 1 while grabbed or focused, 0 at rest. */
    class Slider(val tabBg: TextView) {
        var currentState = 0
            private set

        fun setState(state: Int) {
            currentState = state
            tabBg.setBackgroundColor(if (state == 1) Color.rgb(0xC6, 0x28, 0x28) else Color.rgb(0xE5, 0x39, 0x35))
        }
    }

    @JvmField
    val dismissHandle: Slider

    private var grabbedState = 0
    private var triggerListener: FmpMarker? = null
    private var downX = 0f

    init {
        val handle = TextView(context).apply {
            text = context.getString(R.string.fmp_dismiss)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            isFocusable = true
        }
        addView(handle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        dismissHandle = Slider(handle)
        dismissHandle.setState(0)
        handle.onFocusChangeListener = TabFocusListener(this)
    }

    fun setOnTriggerListener(listener: FmpMarker?) {
        triggerListener = listener
    }

    fun setGrabbedState(state: Int) {
        grabbedState = state
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dismissHandle.setState(1)
                setGrabbedState(1)
            }
            MotionEvent.ACTION_MOVE -> {
                dismissHandle.tabBg.translationX = event.x - downX
                if (Math.abs(event.x - downX) > width / 3f) {
                    trigger()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dismissHandle.tabBg.translationX = 0f
                dismissHandle.setState(0)
                setGrabbedState(0)
            }
        }
        return true
    }

    private fun trigger() {
        val holder = triggerListener as? FmpActivityHolder ?: return
        triggerListener = null
        holder.activity.finishFmp(REASON_DISMISSED)
    }

    companion object {
        /** The alert was slid away on the phone: the phone was found. */
        const val REASON_DISMISSED = 4
    }
}
