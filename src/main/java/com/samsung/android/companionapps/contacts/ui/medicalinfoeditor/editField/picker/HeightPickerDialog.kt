/*
 * Runs a three-wheel dialog for entering a height either as centimetres with one decimal digit or
 * as feet and inches, always keeping a centimetre string as the value it reports. The integer and
 * decimal wheels are reused for both units, so every unit switch rereads the wheels, converts
 * through the fields heightInCm, heightFeet and heightInch, then resets ranges and accessibility
 * text. setHeight seeds the state, the unit wheel triggers the recalculation, and Done converts
 * the wheels back to centimetres and passes the value and unit to the listener.
 * setOnClickDoneListener has to be called before Done is pressed.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.picker.widget.SeslNumberPicker
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.util.InputMethodWrapper
import com.samsung.android.companionapps.contacts.ui.util.MedicalInfoUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

/**
 * unitPicker is a val yet is assigned in init, which is legal because init is the one place that
 * sets it.
 */
class HeightPickerDialog(private val activity : Activity) : AlertDialog(activity, R.style.EditorDialogTheme) {
    /**
     * True while the wheels show centimetres; every branch that fills the wheels or sets their
     * ranges reads it.
     */
    private var isCm = true
    /**
     * Height as a centimetre string; it is the value handed out by getHeightInCm and the Done
     * listener.
     */
    private var heightInCm = ""
    private var heightFeet = ""
    private var heightInch = ""
    /**
     * Holds "cm" or "fe", and stays empty until setHeight or a unit change assigns it.
     */
    private var heightUnit = ""
    private val heightUnitChangeListener = SeslNumberPicker.OnValueChangeListener { picker, oldVal, newVal -> onHeightUnitChanged(picker, oldVal, newVal) }
    private lateinit var integerPicker: SeslNumberPicker
    private lateinit var decimalPicker: SeslNumberPicker
    private val unitPicker : SeslNumberPicker
    /**
     * True for locales other than ZA; it then switches the separator to a comma for feet and
     * inches and back to the decimal mark for centimetres.
     */
    private var isNeedChangeDot: Boolean = false
    private lateinit var heightDot: TextView

    /**
     * Left unset until setOnClickDoneListener runs, so pressing Done first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onSelectedHeight: OnSelectedHeight

    companion object {
        private  const val TAG = "HeightPickerDialog"

        /** The unit wheel moved (also DispatchingListener 7 and 9). */
        @JvmStatic
        fun onHeightUnitChanged(dialog: HeightPickerDialog, picker: SeslNumberPicker, previous: Int, now: Int) =
            dialog.onHeightUnitChanged(picker, previous, now)
        private const val UNIT_CM = 0
        private const val UNIT_FT_IN = 1
        /**
         * Tenths of a centimetre run from 0 to 9, and inches from 0 to 11.
         */
        private const val CM_DECIMAL_MAX_INDEX = 9
        private const val INCH_MAX_INDEX = 11
        private const val MIN_CM = 20f
        private const val MAX_CM = 300f
        private const val MIN_FEET = 0
        private const val MAX_FEET_FOR_DISPLAY = 9
        /**
         * Pair written when a feet-and-inches value falls below MIN_CM: 0 ft 8 in, which is 20.32
         * cm.
         */
        private const val MIN_INCH = 8
        /**
         * Pair written above MAX_CM: 9 ft 10 in, which is 118 in, or 299.72 cm.
         */
        private const val MAX_INCH_FOR_DISPLAY = 10
        private const val DEFAULT_HEIGHT_CM = "170.0"

        /** The editor action of the integer wheel's field (EditorActionListener kind 1). */
        @JvmStatic
        fun onIntegerEditorAction(dialog: HeightPickerDialog, view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            dialog.onIntegerEditorAction(view, actionId, event)

        /** The decimal wheel's field (PickerEditorActionListener kind 0). */
        @JvmStatic
        fun onDecimalEditorAction(dialog: HeightPickerDialog, editText: EditText, view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            dialog.onDecimalEditorAction(editText, view, actionId, event)

        /** Done and Cancel (HeightPickerClickListener 0 and 1). */
        @JvmStatic
        fun onDoneClicked(dialog: HeightPickerDialog, dialogInterface: DialogInterface, which: Int) {
            // Done reads the wheels into centimetres and reports them to the listener.
            dialog.applyHeight(dialogInterface)
        }

        /**
         * Cancel only hides the keyboard, leaving the height state as it was.
         */
        @JvmStatic
        fun onCancelClicked(dialog: HeightPickerDialog, dialogInterface: DialogInterface, which: Int) {
            // Cancel goes no further than hideInputOnCancel.
            dialog.hideInputOnCancel(dialogInterface)
        }
    }
    interface OnSelectedHeight {
        fun setHeight(heightInCm: String, heightUnit: String)
    }

    init {
        val view = layoutInflater.inflate(R.layout.height_picker, null)
        setView(view)
        integerPicker = view.findViewById(R.id.height_integer_input)
        decimalPicker = view.findViewById(R.id.height_decimal_input)
        unitPicker = view.findViewById(R.id.height_unit_input)

        // For the ZA locale the separator is always a comma and never changes; elsewhere it starts
        // as the decimal mark.
        val heightDot = view.findViewById<TextView>(R.id.height_dot).apply {
            if ("ZA".equals(activity.resources.configuration.locales[0].country, ignoreCase = true)) {
                text = ","
                contentDescription = activity.resources.getString(R.string.comma)
                isNeedChangeDot = false
            } else {
                text = activity.getString(R.string.dialog_dot)
                contentDescription = activity.resources.getString(R.string.decimal)
                isNeedChangeDot = true
            }
        }
        this.heightDot = heightDot

        // The wheels are looked up first because setPickers and setButton both use them.
        setPickers()
        setButton()
    }


    /**
     * Called after isCm has flipped, so the wheels still hold values in the previous unit.
     */
    private fun calculateHeightValue() {
        // Widens both wheels to the larger of their two ranges, so a value from either unit can be
        // set before setDisplayedRange narrows them again.
        integerPicker.maxValue = MAX_CM.toInt()
        decimalPicker.maxValue = INCH_MAX_INDEX
        if (!isCm) {
            val expectedHeightInCm: String
            // The wheels still show centimetres here; for example 170 and 5 give 170.5.
            val applyHeightValue = integerPicker.value.toFloat() + decimalPicker.value.toFloat() * 0.1f
            val heightValue = if (heightInCm.isNotEmpty()) MedicalInfoUtil.Common.getRoundValue(heightInCm) else 0f
            // If the wheels still match the rounded stored value, the stored, more precise
            // centimetre string is kept, so switching back and forth without editing loses no
            // precision.
            if (applyHeightValue != heightValue || heightInch.isEmpty() || heightFeet.isEmpty()) {
                expectedHeightInCm = MedicalInfoUtil.Common.convertDecimalFormat(applyHeightValue)
            } else {
                expectedHeightInCm = heightInCm
            }
            heightInCm = expectedHeightInCm
            changeFromCmToFt()
            integerPicker.value = heightFeet.toInt()
            decimalPicker.value = heightInch.toInt()
            heightUnit = "fe"
        } else {
            val changedHeightFeet = integerPicker.value.toString()
            val changedHeightInch = decimalPicker.value.toString()
            // Recomputes centimetres only when feet or inches were edited or no centimetre value
            // exists; otherwise the stored string survives the round trip.
            if (changedHeightFeet != heightFeet || changedHeightInch != heightInch || heightInCm.isEmpty()) {
                heightFeet = changedHeightFeet
                heightInch = changedHeightInch
                changeFromFtInToCm()
            }
            val roundValue = MedicalInfoUtil.Common.getRoundValue(heightInCm)
            integerPicker.value = roundValue.toInt()
            // Takes the tenths digit, e.g. 170.5 gives 1705 % 10 = 5.
            decimalPicker.value = (roundValue*10 % 10).toInt()
            heightUnit = "cm"
        }
        setUnitContentDescription()
        setDisplayedRange()
    }
    /**
     * Clamps the stored centimetres to 20–300, writing the clamped string back, then fills
     * heightFeet and heightInch from the map keys "feet" and "inch". With no centimetre value both
     * are cleared.
     */
    private fun changeFromCmToFt() {
        if (heightInCm.isNotEmpty()) {
            val currentHeightCm = heightInCm.toFloat().let {
                if (it < MIN_CM) {
                    heightInCm = MedicalInfoUtil.Common.convertDecimalFormat(MIN_CM)
                    MIN_CM
                } else if (it > MAX_CM) {
                    heightInCm = MedicalInfoUtil.Common.convertDecimalFormat(MAX_CM)
                    MAX_CM
                } else {
                    it
                }
            }
            val expectedFeetAndInch = MedicalInfoUtil.Height.convertFromCmToFtIn(currentHeightCm)
            heightFeet = MedicalInfoUtil.Common.convertDecimalFormat(expectedFeetAndInch["feet"]!!.toFloat())
            heightInch = MedicalInfoUtil.Common.convertDecimalFormat(expectedFeetAndInch["inch"]!!.toFloat())
        } else {
            heightFeet = ""
            heightInch = ""
        }
    }
    /**
     * Empty feet or inches count as 0. Results outside 20–300 cm are clamped, and the feet and
     * inch fields are overwritten with the matching edge pair, so the wheels and the centimetre
     * string stay consistent.
     */
    private fun changeFromFtInToCm() {
        val currentHeightFeet = if (heightFeet.isNotEmpty()) heightFeet.toInt() else 0
        val currentHeightInch = if (heightInch.isNotEmpty()) heightInch.toInt() else 0
        heightInCm = MedicalInfoUtil.Height.convertFromFtInToCm(currentHeightFeet, currentHeightInch).let {
            if (it < MIN_CM) {
                heightFeet = MIN_FEET.toString()
                heightInch = MIN_INCH.toString()
                // The edge values are written with Float.toString, e.g. "20.0" or "300.0".
                MIN_CM.toString()
            } else if (it > MAX_CM) {
                heightFeet = MAX_FEET_FOR_DISPLAY.toString()
                heightInch = MAX_INCH_FOR_DISPLAY.toString()
                MAX_CM.toString()
            } else {
                it.toString()
            }
        }
    }

    /**
     * Both wheels leave text-entry mode first, so the values read next come from the wheels. Only
     * the 0→1 and 1→0 moves flip isCm; the recalculation runs for any call.
     */
    private fun onHeightUnitChanged(seslNumberPicker: SeslNumberPicker, previous: Int, now: Int) {
        integerPicker.setEditTextMode(false)
        decimalPicker.setEditTextMode(false)
        if (previous == UNIT_CM && now == UNIT_FT_IN) {
            isCm = false
            if (isNeedChangeDot) {
                heightDot.setText(",")
                heightDot.contentDescription = activity.resources.getString(R.string.comma_value)
            }
        } else if (previous == UNIT_FT_IN && now == UNIT_CM) {
            isCm = true
            if (isNeedChangeDot) {
                heightDot.text = activity.getString(R.string.dialog_dot)
                heightDot.contentDescription = activity.resources.getString(R.string.decimal)
            }
        }
        calculateHeightValue()
    }

    /**
     * Applies the range for the current unit: 0–300 and 0–9 in centimetres, 0–9 and 0–11 in feet
     * and inches. The minimums of 0 are set in setPickers.
     */
    private fun setDisplayedRange() {
        if (isCm) {
            integerPicker.maxValue = MAX_CM.toInt()
            decimalPicker.maxValue = CM_DECIMAL_MAX_INDEX
        } else {
            integerPicker.maxValue = MAX_FEET_FOR_DISPLAY
            decimalPicker.maxValue = INCH_MAX_INDEX
        }
    }

    private fun setButton() {
        // The integer passed to the listener tells the positive button from the negative one.
        this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.menu_done), HeightPickerClickListener(this, 0))
        this.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), HeightPickerClickListener(this, 1))
    }

    /**
     * In centimetres the wheels are read directly, e.g. 165 and 2 become 165.2. In feet and inches
     * they go through changeFromFtInToCm and are clamped. Either way the listener gets the
     * centimetre string and the last unit stored.
     */
    private fun applyHeight(dialogInterface: DialogInterface) {
        integerPicker.setEditTextMode(false)
        decimalPicker.setEditTextMode(false)
        if (isCm) {
            val currentHeightCm = integerPicker.value.toFloat() + decimalPicker.value.toFloat() * 0.1f

            heightInCm = MedicalInfoUtil.Common.convertDecimalFormat(currentHeightCm)
            SaContactB2LogUtil.secI(TAG, "set height $heightInCm $heightUnit")
        } else {
            heightFeet = integerPicker.value.toString()
            heightInch = decimalPicker.value.toString()
            changeFromFtInToCm()
            SaContactB2LogUtil.secI(TAG, "set height $heightFeet feet $heightInch inch -> $heightInCm cm")
        }
        onSelectedHeight.setHeight(heightInCm, heightUnit)
    }

    private fun hideInputOnCancel(dialogInterface: DialogInterface) {
        InputMethodWrapper.hideSoftInputFromWindow(decimalPicker.editText)
    }

    private fun setPickers() {
        integerPicker.editText?.apply {
            // IME Next on the integer field and Done on the decimal field give a two-step entry:
            // integer, then decimal, then close.
            imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_NEXT
            setPrivateImeOptions("inputType=YearDateTime_edittext")
            setOnEditorActionListener { view, actionId, event ->
                onIntegerEditorAction(view, actionId, event)
            }
        }
        decimalPicker.editText?.apply {
            imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE
            setPrivateImeOptions("inputType=YearDateTime_edittext")
            setOnEditorActionListener(PickerEditorActionListener(this@HeightPickerDialog, this, 0))
        }
        integerPicker.setFormatter(null)
        integerPicker.minValue = 0
        decimalPicker.setFormatter(null)
        decimalPicker.minValue = 0
        unitPicker.minValue = 0
        // The unit wheel only has index 0 for centimetres and 1 for feet and inches. With no
        // wrapping, every change is a move between those two.
        unitPicker.maxValue = UNIT_FT_IN
        unitPicker.displayedValues = arrayOf(activity.resources.getString(R.string.cm), activity.resources.getString(R.string.home_util_ft_in))
        unitPicker.setOnValueChangedListener(heightUnitChangeListener)
        unitPicker.wrapSelectorWheel = false
        // The unit wheel cannot be typed into; it changes only by scrolling.
        unitPicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        unitPicker.setEditTextModeEnabled(false)
        unitPicker.setTextSize(22f)
    }

    /**
     * Every action is consumed by returning true, but only Done ends editing and hides the
     * keyboard.
     */
    private fun onDecimalEditorAction(editText: EditText, p1: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            integerPicker.setEditTextMode(false)
            decimalPicker.setEditTextMode(false)
            InputMethodWrapper.hideSoftInputFromWindow(editText)
        }
        return true
    }

    /**
     * On Next, typing moves from the integer wheel into the decimal wheel's field. Other actions
     * are consumed without effect.
     */
    private fun onIntegerEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            integerPicker.setEditTextMode(false)
            decimalPicker.editText.apply {
                isFocusable = true
            }
            decimalPicker.setEditTextMode(true)
            decimalPicker.editText.requestFocus()
        }
        return true
    }

    /**
     * The delegate reads isCm whenever accessibility queries the node, so it follows later unit
     * changes. The two wheel descriptions are fixed when this runs, so it has to be called again
     * after each unit switch.
     */
    private fun setUnitContentDescription() {
        val resources = activity.resources
        val feet = resources.getString(R.string.feet)
        val inches = resources.getString(R.string.inches)
        val feetInches = resources.getString(R.string.feet_and_inches)
        val centimetres = resources.getString(R.string.centimeter)
        val millimeters = resources.getString(R.string.millimeters)
        unitPicker.editText.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setClassName("")
                info.contentDescription = if (isCm) centimetres else feetInches
            }
        }
        integerPicker.setPickerContentDescription(if (isCm) centimetres else feet)
        decimalPicker.setPickerContentDescription(if (isCm) millimeters else inches)
    }

    fun setOnClickDoneListener(listener: OnSelectedHeight) {
        onSelectedHeight = listener
    }

    /**
     * Recomputes from the current wheel positions and updates the stored fields, so the result
     * reflects unsaved scrolling, and feet and inches are clamped to 20–300 cm.
     */
    fun getHeightInCm(): String {
        if (isCm) {
            heightInCm = MedicalInfoUtil.Common.convertDecimalFormat(integerPicker.value.toFloat() + decimalPicker.value.toFloat() * 0.1f)
        } else {
            heightFeet = integerPicker.value.toString()
            heightInch = decimalPicker.value.toString()
            changeFromFtInToCm()
        }
        return heightInCm
    }

    fun getHeightUnit(): String {
        return heightUnit
    }

    /**
     * A null or empty unit leaves isCm true and becomes "cm", and a missing centimetre value
     * becomes "170.0". The range is set before the wheel values are assigned so that they fit.
     */
    fun setHeight(newHeightInCm: String?, newHeightUnit: String?) {
        // "fe" selects feet and inches; anything else is treated as centimetres
        isCm = newHeightUnit != "fe"
        setDisplayedRange()
        setUnitContentDescription()
        heightInCm = (if (newHeightInCm.isNullOrEmpty()) DEFAULT_HEIGHT_CM else newHeightInCm)
        heightUnit = if (newHeightUnit.isNullOrEmpty()) "cm" else newHeightUnit
        when (heightUnit) {
            "fe" -> {
                // The stored centimetres are converted to feet and inches and the wheels are
                // filled. The separator becomes a comma whatever the locale, and the unit wheel
                // jumps to feet and inches without going through onHeightUnitChanged.
                val feetAndInch = MedicalInfoUtil.Height.convertFromCmToFtIn(heightInCm.toFloat())
                heightFeet = MedicalInfoUtil.Common.convertDecimalFormat(feetAndInch["feet"]!!.toFloat())
                heightInch = MedicalInfoUtil.Common.convertDecimalFormat(feetAndInch["inch"]!!.toFloat())
                integerPicker.value = heightFeet.toInt()
                decimalPicker.value = heightInch.toInt()
                heightDot.setText(",")
                heightDot.contentDescription = activity.resources.getString(R.string.comma_value)
                unitPicker.value = UNIT_FT_IN
            }
            else -> {
                val roundHeightCm = MedicalInfoUtil.Common.getRoundValue(heightInCm)
                integerPicker.value = roundHeightCm.toInt()
                // The tenths digit comes out the same way as in calculateHeightValue.
                decimalPicker.value = (roundHeightCm*10 % 10).toInt()
                unitPicker.value = UNIT_CM
            }
        }
    }
}
