/*
 * Builds the setup wizard's bottom bar by inflating a layout that holds a previous and a next
 * Button, then sets them up from XML attributes and later calls. Each constructor that takes
 * attributes first copies the styled attributes into fields through setTypeArray. Then initView
 * inflates the layout, caches the buttons and applies those fields through initButtonVisibility
 * before adding the inflated view as this layout's child. After construction, callers pick a
 * button with BOTTOM_PREV_BUTTON or BOTTOM_NEXT_BUTTON to set its listener, text or visibility,
 * and the enable methods dim a disabled button by alpha.
 */
package com.samsung.android.companionservice.oobe

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.samsung.android.companionservice.R

class OOBESetupWizardBottomLayout: LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun getAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.setupwizard_bottom_layout_attr)
        setTypeArray(typedArray)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read before initView because initButtonVisibility uses them. The
        // one-argument constructor skips this step, so both types stay 0 and the buttons keep the
        // inflated layout's defaults.
        getAttrs(attrs)
        initView(context)
    }

    private fun getAttrs(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.setupwizard_bottom_layout_attr, defStyle, 0)
        setTypeArray(typedArray)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs) {
        getAttrs(attrs, defStyle)
        initView(context)
    }

    companion object {
        /**
         * These selectors are the type argument of setOnClickButtonListener, setButtonText and
         * setButtonVisible.
         */
        const val BOTTOM_PREV_BUTTON = 0
        const val BOTTOM_NEXT_BUTTON = 1

        /**
         * These are values of the prevButtonType and nextButtonType attributes, and only the TEXT
         * bit is tested.
         */
        private const val BUTTON_TYPE_NONE = 0
        private const val BUTTON_TYPE_TEXT = 1
    }

    private var mPrevButtonType = 0
    private var mNextButtonType = 0

    private var mNextTV: Button? = null
    private var mPrevTV: Button? = null

    private var mPrevButtonText: String? = null
    private var mNextButtonText: String? = null

    private var mStartPadding = 0
    private var mEndPadding = 0

    private var mPrevTouchLayout: LinearLayout? = null
    private var mNextTouchLayout: LinearLayout? = null

    private var mContext: Context? = null

    private var mButtonContainer : LinearLayout? = null

    private fun initButtonVisibility() {

        // A type of 0 leaves the button exactly as it was inflated.
        if (mPrevButtonType != BUTTON_TYPE_NONE) {
            // Kotlin's infix and binds tighter than ==, so this tests (type and 1) == 1. For
            // example, type 3 gives 1 and shows the button, while type 2 gives 0 and hides it.
            val visibility = if (mPrevButtonType and BUTTON_TYPE_TEXT == BUTTON_TYPE_TEXT) {
                VISIBLE
            } else {
                GONE
            }
            mPrevTV?.visibility = visibility
            mPrevTV?.text = mPrevButtonText
            // The description is the label, a comma, then the button_tts string.
            mPrevTV?.contentDescription = (mPrevButtonText + (",") + mContext?.getString(R.string.button_tts))
        }

        if (mNextButtonType != BUTTON_TYPE_NONE) {
            val visibility = if (mNextButtonType and BUTTON_TYPE_TEXT == BUTTON_TYPE_TEXT) {
                VISIBLE
            } else {
                GONE
            }
            mNextTV?.visibility = visibility
            mNextTV?.text = mNextButtonText
            mNextTV?.contentDescription = (((mNextButtonText) + (",") + mContext?.getString(R.string.button_tts)))
        }
    }

    private var initValuesCalled = false

    private fun initValuesInMeasure() {
        if (initValuesCalled) {
            return
        }
        initValuesCalled = true
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root with attachToRoot false lets the XML root's layout params be built
        // for this LinearLayout, and addView below attaches the view once.
        val view = inflater.inflate(
                R.layout.oobe_setupwizard_bottom_layout,
                this, false)

        mContext = context

        // These casts throw if the inflated layout lacks these ids or if the views are not
        // Buttons.
        mPrevTV = view.findViewById<View>(R.id.prev_button) as Button
        mNextTV = view.findViewById<View>(R.id.next_button) as Button

        mButtonContainer = view.findViewById<View>(R.id.button_container_layout) as LinearLayout

        initButtonVisibility()
        addView(view)
    }

    private fun setTypeArray(typedArray: TypedArray) {
        // An absent attribute gives 0 for the types and paddings and null for the texts.
        mPrevButtonType = typedArray.getInt(
                R.styleable.setupwizard_bottom_layout_attr_prevButtonType, 0)
        mNextButtonType = typedArray.getInt(
                R.styleable.setupwizard_bottom_layout_attr_nextButtonType, 0)

        mPrevButtonText = typedArray.getString(
                R.styleable.setupwizard_bottom_layout_attr_prevButtonText)
        mNextButtonText = typedArray.getString(
                R.styleable.setupwizard_bottom_layout_attr_nextButtonText)

        mStartPadding = typedArray.getDimensionPixelSize(
            R.styleable.setupwizard_bottom_layout_attr_startPadding, 0)
        mEndPadding = typedArray.getDimensionPixelSize(
            R.styleable.setupwizard_bottom_layout_attr_endPadding, 0)

        // The array is recycled last, because it must not be read after this call.
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        initValuesInMeasure()
    }

    /**
     * Types other than the two selectors are ignored, and a null listener removes the click
     * callback.
     */
    fun setOnClickButtonListener(type: Int, listener: View.OnClickListener?) {
        when (type) {
            BOTTOM_PREV_BUTTON -> mPrevTV?.setOnClickListener(listener)
            BOTTOM_NEXT_BUTTON -> mNextTV?.setOnClickListener(listener)
        }
    }

    /**
     * Relabels BOTTOM_PREV_BUTTON or BOTTOM_NEXT_BUTTON, with the same TalkBack suffix the
     * attribute text gets; other types are ignored.
     */
    fun setButtonText(type: Int, text: String?) {
        val button = when (type) {
            BOTTOM_PREV_BUTTON -> mPrevTV
            BOTTOM_NEXT_BUTTON -> mNextTV
            else -> null
        } ?: return
        button.text = text
        button.contentDescription = text + "," + mContext?.getString(R.string.button_tts)
    }

    /** Shows or hides BOTTOM_PREV_BUTTON or BOTTOM_NEXT_BUTTON; other types are ignored. */
    fun setButtonVisible(type: Int, visible: Boolean) {
        val visibility = if (visible) VISIBLE else GONE
        when (type) {
            BOTTOM_PREV_BUTTON -> mPrevTV?.visibility = visibility
            BOTTOM_NEXT_BUTTON -> mNextTV?.visibility = visibility
        }
    }

    /**
     * Disabling dims the next button to the oobe_bottom_btn_text_opacity value and stops it taking
     * clicks or focus; enabling restores alpha 1.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        mNextTouchLayout?.isEnabled = enabled

        val value = TypedValue()
        // With resolveRefs true, resource references are followed, and value.float reads the
        // stored float directly.
        resources.getValue(R.dimen.oobe_bottom_btn_text_opacity, value, true)
        val textAlpha = if (enabled) 1f else value.float
        resources.getValue(R.dimen.oobe_bottom_btn_image_opacity, value, true)

        mNextTV?.alpha = (textAlpha)
        mNextTV?.isClickable = (enabled)
        mNextTV?.isFocusable = (enabled)
    }

    /**
     * Changes only the prev button's alpha, using the same opacity resource as
     * setNextButtonEnabled.
     */
    fun setPrevButtonEnabled(enabled: Boolean) {
        mPrevTouchLayout?.isEnabled = enabled

        val value = TypedValue()
        resources.getValue(R.dimen.oobe_bottom_btn_text_opacity, value, true)
        val textAlpha = if (enabled) 1f else value.float
        resources.getValue(R.dimen.oobe_bottom_btn_image_opacity, value, true)

        mPrevTV?.alpha = (textAlpha)
    }
}
