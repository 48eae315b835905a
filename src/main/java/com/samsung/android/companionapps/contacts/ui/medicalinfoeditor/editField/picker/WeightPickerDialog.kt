/*
 * Shows a weight picker dialog with an integer wheel, a one-digit decimal wheel and a kg/lb unit
 * wheel, and reports the chosen weight to a listener in kilograms together with the selected unit.
 * Callers seed it through setWeight, which sets the unit flag, the integer wheel's range and the
 * wheel positions. Turning the unit wheel runs onWeightUnitChanged, which converts the shown value
 * through the weightInKg and weightInLb strings and clamps it to each unit's limits. The Done
 * button reads the wheels, converts pounds to kilograms when needed and passes the result to
 * OnSelectedWeight.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.picker.widget.SeslNumberPicker
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.util.InputMethodWrapper
import com.samsung.android.companionapps.contacts.ui.util.MedicalInfoUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

/**
 * Dialog for entering or editing the weight
 */
class WeightPickerDialog(private val activity: Activity) : AlertDialog(activity, R.style.EditorDialogTheme) {
    /**
     * Callback for the Done button; when it is null, Done only leaves edit mode and reports
     * nothing.
     */
    private var onSelectedWeight: OnSelectedWeight? = null
    /**
     * Tracks the unit wheel: true for kilograms (wheel index 0), false for pounds (index 1); it
     * decides how the wheels' value is read and converted.
     */
    private var isKg: Boolean = true

    private lateinit var integerPicker: SeslNumberPicker
    private lateinit var decimalPicker: SeslNumberPicker

    /**
     * Last kilogram weight as text; an empty string means no weight, and conversions then clear
     * both text fields.
     */
    internal var weightInKg = ""
    /**
     * Last pound weight as text, kept beside the kilogram text so switching units without moving
     * the wheels can reuse it.
     */
    private var weightInLb = ""

    /**
     * Unit passed to the listener, "kg" or "lb".
     */
    internal var weightUnit = ""
    private var weightDot: TextView? = null

    private val unitPicker: SeslNumberPicker
    /**
     * Routes unit wheel changes to the static handler with this dialog as the target.
     */
    private val weightUnitChangeListener = SeslNumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        onWeightUnitChanged(this, picker, oldVal, newVal)
    }

    init {
        val dialogView = layoutInflater.inflate(R.layout.weight_picker, null)
        setView(dialogView)
        integerPicker = dialogView.findViewById<SeslNumberPicker>(R.id.weight_integer_input)
        decimalPicker = dialogView.findViewById<SeslNumberPicker>(R.id.weight_decimal_input)
        unitPicker = dialogView.findViewById<SeslNumberPicker>(R.id.weight_unit_input)
        // The first configured locale's country decides the separator shown between the integer
        // and decimal wheels.
        val countryCode = activity.getResources().getConfiguration().getLocales().get(0).getCountry()
        val dot = dialogView.findViewById<TextView>(R.id.weight_dot)
        val comma = ","
        // South Africa gets a comma and a matching spoken label; other countries get the dialog's
        // dot string.
        if ("ZA".equals(countryCode, ignoreCase = true)) {
            dot.text = comma
            dot.setContentDescription(activity.getResources().getString(R.string.comma))
        } else {
            dot.text = activity.getString(R.string.dialog_dot)
            dot.setContentDescription(activity.getResources().getString(R.string.point_value))
        }
        this.weightDot = dot
        // Wheels are set up before the buttons; the weight itself arrives later through setWeight.
        setPickers()
        setButton()
    }

    private fun setButton() {
        // The second argument selects which static handler the click listener runs: 0 for Done, 1
        // for the negative button.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.menu_done), WeightPickerClickListener(this, 0))
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), WeightPickerClickListener(this, 1))
    }

    /**
     * Converts the wheels' value to the newly selected unit and writes the result back to the
     * wheels.
     */
    private fun calculateWeightValue() {
        val dot = 0.1f
        // Widens the integer wheel to the pound maximum first so a pound value up to 1102 fits;
        // setDisplayedRange narrows it again at the end.
        integerPicker.maxValue = MAX_LB.toInt()
        // Wheel reading before the switch, for example 70 and 5 give 70.5.
        val tempValue = integerPicker.value.toFloat() + (decimalPicker.value.toFloat() * dot)
        var weight = 0.0f

        if (isKg) {
            // Changed unit from Lb to Kg
            if (tempValue != (if (weightInLb.isNotEmpty()) MedicalInfoUtil.Common.getRoundValue(weightInLb) else 0.0f) || weightInKg.isEmpty()) {
                // Only a wheel value that differs from the stored pound value replaces it, so
                // switching back and forth without touching the wheels keeps the earlier
                // conversion.
                weightInLb = MedicalInfoUtil.Common.convertDecimalFormat(tempValue)
            }
            // Conversion also clamps the result to 2 to 500 kg.
            changeFromLbToKg()
            weight = MedicalInfoUtil.Common.getRoundValue(weightInKg)
            weightUnit = "kg"
        } else {
            // Changed unit from Kg to Lb
            if (tempValue != (if (weightInKg.isNotEmpty()) MedicalInfoUtil.Common.getRoundValue(weightInKg) else 0.0f) || weightInLb.isEmpty()) {
                // Treats the wheel reading as kilograms, then derives and clamps the pound value;
                // an unchanged reading keeps the stored pound text.
                weightInKg = MedicalInfoUtil.Common.convertDecimalFormat(tempValue)
                changeFromKgToLb()
            }
            weight = MedicalInfoUtil.Common.getRoundValue(weightInLb)
            weightUnit = "lb"
        }
        // Splits the rounded weight across the wheels: 70.5 gives 70 on the integer wheel and 705
        // % 10 = 5 on the decimal wheel.
        integerPicker.value = weight.toInt()
        decimalPicker.value = (weight * 10f % 10f).toInt()
        setUnitContentDescription()
        // Must run after the values are set so the integer wheel ends with the range of the new
        // unit.
        setDisplayedRange()
    }

    /**
     * Fills weightInLb from weightInKg, clamping to 4.4 to 1102.3 lb; empty kilogram text clears
     * both fields.
     */
    private fun changeFromKgToLb() {
        if (weightInKg.isNotEmpty()) {
            var lbWeight = MedicalInfoUtil.Weight.convertFromKgToLb(weightInKg.toFloat())
            // The pound limits match MIN_KG and MAX_KG at about 2.2046 lb per kg.
            if (lbWeight < MIN_LB) {
                lbWeight = MIN_LB
            } else if (lbWeight > MAX_LB) {
                lbWeight = MAX_LB
            }
            weightInLb = lbWeight.toString()
        } else {
            weightInKg = ""
            weightInLb = ""
        }
    }

    /**
     * Fills weightInKg from weightInLb; when the kilogram result is clamped, the pound text is
     * reset to the matching pound limit so both fields stay consistent.
     */
    private fun changeFromLbToKg() {
        if (weightInLb.isNotEmpty()) {
            val lbWeight = weightInLb.toFloat()
            var kgWeight = MedicalInfoUtil.Weight.convertFromLbToKg(lbWeight)
            // For example 3.0 lb is under 2 kg, so kg becomes 2.0 and lb becomes the formatted
            // 4.4.
            if (kgWeight < MIN_KG) {
                kgWeight = MIN_KG
                weightInLb = MedicalInfoUtil.Common.convertDecimalFormat(MIN_LB)
            } else if (kgWeight > MAX_KG) {
                kgWeight = MAX_KG
                weightInLb = MedicalInfoUtil.Common.convertDecimalFormat(MAX_LB)
            }
            weightInKg = kgWeight.toString()
        } else {
            weightInLb = ""
            weightInKg = ""
        }
    }

    /**
     * The integer wheel tops out at 500 in kilograms or 1102 in pounds; the minimum stays at 0.
     */
    private fun setDisplayedRange() {
        integerPicker.maxValue = if (isKg) MAX_KG.toInt() else MAX_LB.toInt()
    }

    /**
     * Sets wheel ranges, formatters, keyboard actions and the unit wheel's labels and listener.
     */
    private fun setPickers() {
        var pickerEdit = integerPicker.editText
        if (pickerEdit != null) {
            pickerEdit.imeOptions = 33554437
            pickerEdit.setPrivateImeOptions("inputType=YearDateTime_edittext")
            // "Next" on the integer part moves the input to the decimal part
            pickerEdit.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
                onIntegerEditorAction(this, view, actionId, event)
            })
        }

        pickerEdit = decimalPicker.editText
        if (pickerEdit != null) {
            pickerEdit.imeOptions = 33554438
            pickerEdit.setPrivateImeOptions("inputType=YearDateTime_edittext")
            // "Done" on the decimal part ends editing and hides the keyboard
            pickerEdit.setOnEditorActionListener(PickerEditorActionListener(this, pickerEdit, 1))
        }

        // Only the integer wheel groups thousands; the decimal wheel shows its digits 0 to 9
        // unformatted.
        integerPicker.setFormatter(SeslNumberPicker.Formatter { value -> formatNumberWithComma(value) })
        integerPicker.minValue = 0
        decimalPicker.setFormatter(null)
        decimalPicker.minValue = 0
        decimalPicker.maxValue = 9

        // Full unit names are spoken by talkback, while the wheel itself shows the short labels
        // set below.
        val unitValue = arrayOf(activity.resources.getString(R.string.kilogram), activity.resources.getString(R.string.pounds))

        unitPicker.minValue = 0
        unitPicker.maxValue = unitValue.size - 1
        unitPicker.setDisplayedValues(arrayOf(activity.resources.getString(R.string.kg), activity.resources.getString(R.string.lb)))
        unitPicker.setCustomTalkbackFormatter(PickerTalkbackFormatter(unitValue, 1))
        unitPicker.setOnValueChangedListener(weightUnitChangeListener)
        // With two entries and no wrapping, a move on the unit wheel is either 0 to 1 or 1 to 0.
        unitPicker.setWrapSelectorWheel(false)
        unitPicker.descendantFocusability = 393216
    }

    /**
     * Rebuilds spoken descriptions for the current unit; it has to run again after every unit
     * change because it captures isKg-dependent text.
     */
    private fun setUnitContentDescription() {
        val resource: Resources = this.activity.getResources()
        val kg = resource.getString(R.string.kilogram)
        val lb = resource.getString(R.string.pounds)
        val c = resource.getString(R.string.comma)
        val kgdesc = kg
        val comma = c
        val stringBuilder = StringBuilder()
        // Prefix such as the "selected" phrase followed by a comma and a space, to which the unit
        // name is appended.
        val unitDesc = stringBuilder.append(resource.getString(R.string.accs_opt_selected_tts)).append(c).append(" ").toString()
        val disablePreDefSelect = lb

        unitPicker.editText!!.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // A blank class name makes talkback read only the content description set next.
                info.setClassName("")
                val desc = if (isKg) unitDesc + kgdesc else {
                    unitDesc + disablePreDefSelect
                }
                info.setContentDescription(desc)
            }
        })
        this.integerPicker.setPickerContentDescription(if (this.isKg) {
            kg
        } else {
            disablePreDefSelect
        })
        val stringBuilder2 = StringBuilder()
        // The decimal wheel reads as unit, comma, then the decimal point phrase.
        stringBuilder2.append(if (isKg) kgdesc else disablePreDefSelect).append(comma).append(" ").append(resource.getString(R.string.decimal_point))
        this.decimalPicker.setPickerContentDescription(stringBuilder2.toString())
    }

    /**
     * Reads the wheels and returns the weight in kilograms, storing the wheel reading in the field
     * of the current unit.
     */
    fun getWeightInKg(): String? {
        if (isKg) {
            weightInKg = MedicalInfoUtil.Common.convertDecimalFormat(integerPicker.value.toFloat() + (decimalPicker.value.toFloat() * 0.1f))
        } else {
            weightInLb = MedicalInfoUtil.Common.convertDecimalFormat(integerPicker.value.toFloat() + (decimalPicker.value.toFloat() * 0.1f))
            // A pound reading is converted and clamped, so the returned kilogram text stays within
            // 2 to 500.
            changeFromLbToKg()
        }
        return weightInKg
    }

    fun getWeightUnit(): String? {
        return weightUnit
    }

    /**
     * Registers the listener that Done calls; passing null stops reporting.
     */
    fun setOnClickDoneListener(onSelectedWeight: OnSelectedWeight?) {
        this.onSelectedWeight = onSelectedWeight
    }

    /**
     * This interface is required to inform the event listener when the Done button is clicked.
     * On the Done button, setWeight is called with the weight in kg and the selected unit.
     */
    fun interface OnSelectedWeight {
        fun setWeight(weightInKg: String?, weightUnit: String?)
    }

    /**
     * Seeds the dialog before it is shown; the incoming weight is always in kilograms whatever the
     * unit.
     */
    fun setWeight(weightInKg: String?, weightUnit: String?) {
        // Any unit other than "lb", including null, selects kilograms.
        isKg = !(weightUnit == "lb")
        // The range is set before the wheel values so a pound value above 500 is not limited by a
        // kilogram range.
        setDisplayedRange()
        setUnitContentDescription()

        // Missing weight defaults to 65 kg and a missing unit to kg.
        this.weightInKg = if (weightInKg.isNullOrEmpty()) "65.0" else weightInKg
        this.weightUnit = if (weightUnit.isNullOrEmpty()) "kg" else weightUnit
        // Clears any pound text from an earlier call so it is rebuilt from the new kilogram
        // weight.
        weightInLb = ""

        if (this.weightUnit == "lb") {
            // The pound value is derived from the kg weight given in this call.
            if (weightInLb.isEmpty()) {
                weightInLb = MedicalInfoUtil.Common.convertDecimalFormat(MedicalInfoUtil.Weight.convertFromKgToLb(this.weightInKg.toFloat()))
            }
            val lbWeight = MedicalInfoUtil.Common.getRoundValue(weightInLb)
            integerPicker.value = lbWeight.toInt()
            decimalPicker.value = (lbWeight * 10f % 10f).toInt()
            // Setting the unit wheel directly puts it on index 1 to match the pound values just
            // placed on the other wheels.
            unitPicker.value = 1
        } else {
            val kgWeightValue = MedicalInfoUtil.Common.getRoundValue(this.weightInKg)
            integerPicker.value = kgWeightValue.toInt()
            decimalPicker.value = (kgWeightValue * 10f % 10f).toInt()
            unitPicker.value = 0
        }
    }

    companion object {
        /** The unit wheel moved (also DispatchingListener's default kind). */
        @JvmStatic
        fun onWeightUnitChanged(dialog: WeightPickerDialog, picker: SeslNumberPicker?, oldVal: Int, newVal: Int) {
            with(dialog) {
                integerPicker.editTextMode = false
                decimalPicker.editTextMode = false
                // Only a 0 to 1 move means pounds; with no wrapping the only other move, 1 to 0,
                // means kilograms.
                isKg = !(oldVal == 0 && newVal == 1)
                // Leaving edit mode first makes the wheels' values current before they are read
                // for conversion.
                calculateWeightValue()
            }
        }

        /** Done: the wheels' value goes to the listener, always in kg (WeightPickerClickListener 0). */
        @JvmStatic
        fun onDoneClicked(dialog: WeightPickerDialog, dialogInterface: DialogInterface?, which: Int) {
            with(dialog) {
                integerPicker.editTextMode = false
                decimalPicker.editTextMode = false
                // Without a listener there is nowhere to report, so the wheels are not read.
                if (onSelectedWeight != null) {
                    if (isKg) {
                        weightInKg = MedicalInfoUtil.Common.convertDecimalFormat(integerPicker.value.toFloat() + (decimalPicker.value.toFloat() * 0.1f))
                        SaContactB2LogUtil.secI(TAG, "set weight $weightInKg $weightUnit")
                    } else {
                        weightInLb = MedicalInfoUtil.Common.convertDecimalFormat(integerPicker.value.toFloat() + (decimalPicker.value.toFloat() * 0.1f))
                        // Pounds are converted and clamped so the listener always receives
                        // kilograms.
                        changeFromLbToKg()
                        SaContactB2LogUtil.secI(TAG, "set weight $weightInLb lb -> $weightInKg kg")
                    }
                    // The unit reported is the one last set by setWeight or a unit change.
                    onSelectedWeight!!.setWeight(weightInKg, weightUnit)
                }
            }
        }

        @JvmStatic
        fun onCancelClicked(dialog: WeightPickerDialog, dialogInterface: DialogInterface?, which: Int) {
            // Cancel only hides the keyboard opened from the decimal wheel.
            InputMethodWrapper.hideSoftInputFromWindow(dialog.decimalPicker.editText)
        }

        /** "Done" on the decimal part ends editing and hides the keyboard (PickerEditorActionListener kind 1). */
        @JvmStatic
        fun onDecimalEditorAction(dialog: WeightPickerDialog, editText: EditText, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dialog.integerPicker.editTextMode = false
                dialog.decimalPicker.editTextMode = false
                InputMethodWrapper.hideSoftInputFromWindow(editText)
            }
            // Every editor action is reported as handled, not only Done.
            return true
        }

        /** The unit wheel's spoken label (PickerTalkbackFormatter kind 1). */
        @JvmStatic
        fun getUnitLabel(index: Int, labels: Array<String>): String = labels[index]

        /** The editor action of the integer wheel's field (EditorActionListener kind 2). */
        @JvmStatic
        fun onIntegerEditorAction(dialog: WeightPickerDialog, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Moves editing from the integer wheel to the decimal wheel and gives it focus.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                dialog.integerPicker.editTextMode = false
                dialog.decimalPicker.editText.isFocusable = true
                dialog.decimalPicker.editTextMode = true
                dialog.decimalPicker.editText.requestFocus()
            }
            // Consumes every action so the keyboard's default handling does not run.
            return true
        }

        private const val UNIT_KG = 0
        private const val UNIT_LB = 1

        /**
         * Kilogram limits applied when pounds are converted back.
         */
        const val MIN_KG = 2.0f
        const val MAX_KG = 500.0f

        /**
         * Pound limits applied when kilograms are converted.
         */
        const val MIN_LB = 4.4f
        const val MAX_LB = 1102.3f

        private const val TAG = "WeightPickerDialog"

        /**
         * The same 65 kg that setWeight uses when no weight is given.
         */
        private const val DEFAULT_WEIGHT_KG = "65.0"

        /** The integer wheel's numbers with thousands separators, e.g. 1,200. */
        @JvmStatic
        fun formatNumberWithComma(value: Int): String = String.format("%,d", value)
    }
}
