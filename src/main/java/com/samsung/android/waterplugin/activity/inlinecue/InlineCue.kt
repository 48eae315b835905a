/*
 * Base for a chain of inline cue cards shown in an InlineCueView. show(flags) asks canShow, then
 * either displays this cue or hands over to next through doNext, and at the end of the chain
 * onCompleted tells the view's visibility listener and closes. Displaying resets the card with
 * setDefaultView, then the subclass hooks initView and show_ fill in and present it, at once when
 * flag 4 is set or later from a Handler post. inProgress and the handler queue are shared state
 * that stop clears, and the view setters do nothing when no view is attached.
 */
package com.samsung.android.waterplugin.activity.inlinecue

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.utils.LoggerUtil
import com.samsung.android.waterplugin.utils.SALogUtil

abstract class InlineCue : InlineCueInterface {
    private val TAG = this.javaClass.simpleName
    private val mHandler = Handler()
    private var next: InlineCueInterface? = null
    /**
     * True only while a delayed show is queued; it makes showContent ignore further requests until
     * the post runs or stop is called.
     */
    private var inProgress = false
    /**
     * Read once when the cue is created, so it does not follow a later change of active watch.
     */
    var deviceId: String = WatchConnectionManager.activeWatchDeviceId
    var cardPref: SharedPreferences = AppResourcesHolder.getAppContext().getSharedPreferences("tips_preference", Context.MODE_PRIVATE)
    var cardEditor: SharedPreferences.Editor = cardPref.edit()
    var baseCustomDimension: HashMap<String, String> = hashMapOf("Key" to "Value", "Name" to "TipCardName")
    var inlineCueView: InlineCueView? = null

    constructor()

    constructor(inlineCueView: InlineCueView) {
        this.inlineCueView = inlineCueView
    }

    /**
     * buttonText must be non-null whenever a view is attached, because setButtonVisibility
     * receives buttonText!! and a null throws.
     */
    open fun setInLineCardView(
        title: String?,
        content: String?,
        buttonText: String?,
        drawable: Drawable?,
        titleVisibility: Int = View.GONE,
        notNowButtonText: String? = null
    ) {
        if (inlineCueView != null) {
            inlineCueView!!.setTitleVisibility(titleVisibility)
            inlineCueView!!.titleString = title ?: ""
            inlineCueView!!.setContent(content)
            inlineCueView!!.setActionButtonText(buttonText)
            var notNowButtonText = notNowButtonText

            // A null notNowButtonText falls back to the not_now string resource.
            if (notNowButtonText == null) {
                val context = inlineCueView!!.context
                notNowButtonText = context.getString(R.string.not_now)
            }

            inlineCueView!!.setNotNowButtonText(notNowButtonText)
            inlineCueView!!.setButtonVisibility(View.VISIBLE, buttonText!!)

            inlineCueView!!.setContentIconDrawable(drawable)
        }
    }

    open fun setInLineCardView(
        title: String?,
        content: String?,
        buttonText: String?,
        iconRes: Int
    ) {
        // Without a view the drawable is null, and the call passes no titleVisibility, so the
        // title stays GONE.
        val drawable = inlineCueView?.context?.getDrawable(iconRes)
        setInLineCardView(title, content, buttonText, drawable)
    }

    /**
     * Unlike the other overloads this one never sets the title or its visibility and has no
     * fallback text for the left button.
     */
    open fun setInLineCardView(
        title: String?,
        content: String?,
        rightButtonText: String?,
        leftButtonText: String?,
        drawable: Drawable?
    ) {
        if (inlineCueView != null) {
            inlineCueView!!.setContent(content)
            inlineCueView!!.setActionButtonText(rightButtonText)

            if (inlineCueView?.context != null) {
                inlineCueView?.setNotNowButtonText(leftButtonText)
            }
            inlineCueView!!.setButtonVisibility(View.VISIBLE, rightButtonText!!)
            inlineCueView!!.setContentIconDrawable(drawable)
        }
    }

    open fun initView() {}

    open fun show_() {}

    private fun close() {
        // The view is closed only when it is currently shown, but stop runs in either case.
        inlineCueView?.takeIf { it.isShown }?.close()
        stop()
    }

    private fun stop() {
        inProgress = false
        // Passing null removes every pending callback, which cancels a queued delayed show.
        mHandler.removeCallbacksAndMessages(null)
    }

    /*
     * Notifies the visibility listener that all cards were displayed, then closes the cue.
     */
    fun onCompleted() {
        // With no listener nothing happens, not even close, so the cue stays as it is.
        inlineCueView?.takeIf { it.inlineCueVisibilityListener != null }?.let {
            it.inlineCueVisibilityListener!!.onAllCardsDisplayingCompleted()
            close()
        }
    }

    override fun hide() {
        inlineCueView?.forceClose()
        stop()
    }

    /**
     * The base cue never shows itself, so show always falls through to doNext unless a subclass
     * overrides this.
     */
    override fun canShow(): Boolean? {
        return false
    }

    override fun getNext(): InlineCueInterface? {
        return next
    }

    override fun setNext(inlinecue: InlineCueInterface) {
        next = inlinecue
    }

    abstract override fun isShown(): Boolean?

    override fun show(flags: Int): Boolean? {
        if (canShow()!!) {
            showContent(getDelay(flags)!!)
        } else {
            doNext()
        }
        return canShow()!!
    }

    fun doNext() {
        // The next cue is shown with its own default arguments; only the last cue in the chain
        // reaches onCompleted.
        if (next != null) {
            next?.show()
        } else {
            onCompleted()
        }
    }

    fun showContent(delay: Int) {
        if (inProgress) {
            return
        }

        // With delay 0 the card is set up and shown right away; any other value posts the same
        // steps after a fixed 500 ms.
        if (delay == 0) {
            setDefaultView()
            initView()
            show_()
        } else {
            // Blocks a second show while this one waits; cleared when it runs or on stop.
            inProgress = true
            mHandler.postDelayed({ runPostedCueTask(this) }, 500)
        }
    }

    // Flag 0x04 requests showing without delay
    fun getDelay(flags: Int): Int? {
        // For flags 5, 5 and 4 is 4, so the delay is 0; for flags 2, 2 and 4 is 0, so the delay is
        // 500.
        return if ((flags and 4) == 4) {
            0
        } else {
            500
        }
    }

    fun setDefaultView() {
        // Clears the image, background and icon left by an earlier cue, so initView starts from
        // the same blank card each time.
        setImageVisibility(View.GONE)
        setBackground(null, false)
        setContentVisibility(View.VISIBLE)
        if (inlineCueView != null) {
            val closeText = inlineCueView!!.context.getString(R.string.not_now)
            inlineCueView!!.setButtonVisibility(View.VISIBLE, closeText)
        }
        inlineCueView?.setProgressBarVisibility(View.GONE)
        setContentIcon(null)
    }

    /* action button */
    fun sendOnButtonClickLog(tips: String, eventID: Long = -1, eventName: String? = null) {
        if (inlineCueView != null) {
            LoggerUtil.Builder(inlineCueView?.context, "PM18")
                .setExtra(tips)
                .buildAndSend()

            // eventID defaults to -1 here, so a call that gives only an eventName still sends the
            // SA log.
            if (eventID != 0L && eventName != null) {
                SALogUtil.insertSALog("102", eventID, eventName)
            }
        }
    }

    /* close button */
    fun sendCancelButtonClickLog(tips: String?, eventID: Long = 0, eventName: String? = null) {
        if (inlineCueView != null) {
            LoggerUtil.Builder(inlineCueView?.context, "PM19")
                .setExtra(tips)
                .buildAndSend()

            // Here eventID defaults to 0, so the SA log is sent only when a non-zero eventID is
            // passed.
            if (eventID != 0L && eventName != null) {
                SALogUtil.insertSALog("102", eventID, eventName)
            }
        }
    }

    // Background
    fun setBackground(path: String?, show: Boolean) {
        if (inlineCueView != null) inlineCueView!!.setBackground(path, show)
    }

    fun setContentIcon(drawable: Drawable?) {
        if (inlineCueView != null) {
            inlineCueView!!.setContentIconDrawable(drawable)
        }
    }

    // Image
    fun setImageVisibility(visibility: Int) {
        if (inlineCueView != null) inlineCueView!!.setImageVisibility(visibility)
    }

    fun setImage(image: Drawable?) {
        if (inlineCueView != null) inlineCueView!!.setImage(image)
    }

    // Content
    open fun setContentVisibility(visibility: Int) {
        if (inlineCueView != null) inlineCueView!!.setContentVisibility(visibility)
    }

    abstract override fun getCueName(): String

    companion object {
        /** The delayed show of a cue: the card's defaults, then the cue's own view, then shown. */
        @JvmStatic
        fun runPostedCueTask(cue: InlineCue) {
            // Cleared first so the cue can be requested again once the posted show has started.
            cue.inProgress = false
            cue.setDefaultView()
            cue.initView()
            cue.show_()
        }
    }
}
