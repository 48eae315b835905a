package com.samsung.android.companionapps.contacts.ui.util

import android.content.res.Resources
import com.samsung.android.companionapps.R
import com.sec.ims.extensions.c
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object MedicalInfoUtil {
    object Height {
        const val FEET_INCH_UNIT = "fe"
        const val CM_UNIT = "cm"

        /**
         * @param value : cm unit Height.
         * @return Integer map that has 2 values. ("feet", feet) ("inch", inch)
        FEET_PER_METER : Feet per meter = 3.280839895013...
        INCH_PER_FEET : Inch per feet = 12
        INCH_PER_METER : Inch per meter = 39.370078740157...
        If user input values that using inch, must Change inch to foot format.
        */
        fun convertFromCmToFtIn(value: Float): HashMap<String, Int?> {
            val valueMap = HashMap<String, Int?>()

            val inchPerMeter = 39.37007874016
            val inchPerFeet = 12
            // Example: 170 cm is 66.93 inches, giving 5 feet and 6.93 inches before rounding.
            var resultFeet = (value * inchPerMeter / 100.0 / inchPerFeet).toInt()
            var resultInch = (value * inchPerMeter / 100.0 % inchPerFeet)
            // Anything under 8 inches total is shown as 0 feet 8 inches, never less.
            if (resultFeet == 0 && resultInch < 8) {
                resultInch = 8.0
            }
            // Round up the decimal place
            resultInch = (resultInch * 10.0 + 0.5).toInt().toDouble()
            resultInch /= 10.0

            // Rounding can reach a whole foot, so it is carried over and 12 inches is never
            // returned. Example: 182.8 cm is 71.97 inches, or 5 ft 11.97 in, which rounds to 12.0,
            // so the result is 6 ft 0 in.
            if (resultInch.toInt() == 12) {
                resultFeet += 1
                resultInch = 0.0
            }
            valueMap["feet"] = resultFeet
            // The tenth of an inch kept by the rounding above is dropped here, so only whole
            // inches are returned.
            valueMap["inch"] = resultInch.toInt()

            return valueMap
        }

        /**
         * Change feet and inch pt. to cm unit.
         * @param feet : feet pt.
         * @param inch : inch pt.
         * @return cm unit value.
        FEET_PER_METER : Feet per meter = 3.280839895013...
        INCH_PER_FEET : Inch per feet = 12
        INCH_PER_METER : Inch per meter = 39.370078740157...
        Because input and display values are different, change inch to meter cm format.
        */
        fun convertFromFtInToCm(feet: Int, inch: Int): Float {
            val inchPerMeter = 39.37007874016
            val feetPerMeter = 3.280839895013

            // Example: 5 ft 6 in is 152.4 cm plus 15.24 cm, or 167.64 cm. A round trip is lossy,
            // because 170 cm shows as 5 ft 6 in and converts back to 167.64 cm.
            return (inch / inchPerMeter * 100.0 + feet / feetPerMeter * 100.0).toFloat()
        }

        /**
         * Convert height from centimeter to feet and return a String array. String[0] is displayed
         * on the UI and String[1] is for TTS.
         * @param resources Resources
         * @param height Centimeter Unit Pt.
         * @param unit Height unit
         * @return String[] ("displayed text", "TTS")
         */
        fun getHeightValues(resources: Resources, height: String?, unit: String?): Array<String?> {
            var heightValueForDisplay: String?
            var heightValueForTTS: String?

            val comma: String = resources.getString(R.string.comma)
            // Height is always stored in cm. "cm" shows it as is, "fe" converts it, and any other
            // unit or an empty height gives two nulls. A non-numeric height makes toFloat() throw
            // NumberFormatException.
            if (height == null || height.isEmpty() || CM_UNIT != unit) {
                if (height == null || height.isEmpty() || FEET_INCH_UNIT != unit) {
                    heightValueForDisplay = null
                    heightValueForTTS = null
                } else {
                    val heightMap = convertFromCmToFtIn(height.toFloat())
                    // convertFromCmToFtIn always fills both keys, so these !! never throw.
                    val feet = Common.convertDecimalFormat(heightMap["feet"]?.toFloat()!!)
                    val inch = Common.convertDecimalFormat(heightMap["inch"]?.toFloat()!!)

                    heightValueForDisplay = String.format("%d", feet.toInt()) +
                            resources.getString(R.string.prime) + " " +
                            String.format("%d", inch.toInt()) + resources.getString(R.string.double_prime)

                    heightValueForTTS = String.format(
                        resources.getString(R.string.unit_feet), feet.toInt()
                    ) +
                            comma + " " + inch + resources.getString(R.string.inch)
                }
            } else {
                // This parses the string back, which relies on convertDecimalFormat always using
                // '.' as the separator.
                val heightValue =
                    Common.convertDecimalFormat(height.toFloat()).toFloat()

                heightValueForDisplay = String.format(Common.UNIT_STRING_FORMAT,
                        heightValue, resources.getString(R.string.cm))

                heightValueForTTS = String.format("%.1f", heightValue) + comma + " " +
                        resources.getString(R.string.centimeter)
            }
            // Index 0 is DISPLAY_VALUE_INDEX and index 1 is CONTENT_DESCRIPTION_INDEX.
            return arrayOf(heightValueForDisplay, heightValueForTTS)
        }
    }

    object Weight {
        const val LB_UNIT = "lb"
        const val KG_UNIT = "kg"

        /**
         * Convert value from LBS to KG.
         *
         * @param value Original value.
         * @return Changed value.
         */
        fun convertFromLbToKg(value: Float): Float {
            // 0.45359237 kg is the exact international definition of one pound.
            return (value * 0.45359237).toFloat()
        }

        /**
         * Convert value from KG to LBS.
         *
         * @param value Original value.
         * @return Changed value.
         */
        fun convertFromKgToLb(value: Float): Float {
            return (value / 0.45359237).toFloat()
        }

        /**
         * Return weight value in kg unit or lb unit according to the given unit.
         * @param resources Resources
         * @param weight KG Unit Pt.
         * @param unit Weight unit
         * @return String[] ("displayed text", "TTS")
         */
        fun getWeightValues(resources: Resources, weight: String?, unit: String?): Array<String?> {
            var weightValueForDisplay: String?
            var weightValueForTTS: String?

            if (weight == null || weight.isEmpty() || KG_UNIT != unit) {
                if (weight == null || weight.isEmpty() || LB_UNIT != unit) {
                    weightValueForDisplay = null
                    weightValueForTTS = null
                } else {
                    val weightLbValue = convertFromKgToLb(weight.toFloat())
                    val weightValue = Common.getRoundValue(weightLbValue)

                    weightValueForDisplay = String.format(Common.UNIT_STRING_FORMAT,
                        weightValue, resources.getString(R.string.lb))

                    weightValueForTTS = String.format("%,.1f", weightValue) + ", " +
                            resources.getString(R.string.pound)
                }
            } else {
                val weightValue = Common.getRoundValue(weight)

                weightValueForDisplay = String.format(Common.UNIT_STRING_FORMAT,
                    weightValue, resources.getString(R.string.kg))

                weightValueForTTS = String.format("%.1f", weightValue) +
                        resources.getString(R.string.comma) +
                        resources.getString(R.string.kilogram)
            }
            return arrayOf(weightValueForDisplay, weightValueForTTS)
        }
    }

    object Common {
        /**
         * Two-letter country codes, matched exactly and case-sensitively.
         */
        private val usingImperialSystemCountries: HashSet<String> = object : HashSet<String>() {
            init {
                add("US")
                add("LR")
            }
        }
        const val UNIT_STRING_FORMAT = "%,.1f %s"
        const val DISPLAY_VALUE_INDEX = 0
        const val CONTENT_DESCRIPTION_INDEX = 1
        const val IME_OPTION = "inputType=YearDateTime_edittext"

        /**
         * Returns the value rounded to one decimal place.
         * @param value Original value.
         * @return Rounded value, or 0 if the value is not a number.
         */
        fun getRoundValue(value: String): Float {
            // A non-numeric string yields 0 instead of throwing.
            val readValue = value.toDoubleOrNull()
            var returnValue = 0f

            if (readValue != null) {
                returnValue = c.z(10 * readValue.toFloat()) / 10f
            }
            return returnValue
        }

        /**
         * Returns the value rounded to one decimal place.
         * @param value Original value.
         * @return Rounded value.
         */
        fun getRoundValue(value: Float): Float {
            return c.z(10 * value) / 10f
        }

        /**
         * Float type can be distorted in exponential form. So changing the float type to string
         * type is required to convert properly.
         * @param value Original value.
         * @return Rounded value.
         */
        private fun convertFloatRoundUp(value: Float): Float {
            // toString() gives the short decimal form of the float ("1.7", not 1.70000004...), so
            // BigDecimal works from that. UP rounds away from zero at the fourth decimal.
            return BigDecimal(value.toString()).setScale(4, RoundingMode.UP).toFloat()
        }

        /**
         * Return the String value displayed with one decimal place.
         * @param value Original value.
         * @return Rounded value.
         */
        fun convertDecimalFormat(value: Float): String {
            val changeRoundUpValue = convertFloatRoundUp(value)
            // This truncates to one decimal. The rounding up first keeps float noise from losing a
            // tenth: 5.99999 becomes 6.0000, then 6.0, instead of 5.9.
            val roundValue = (changeRoundUpValue * 10).toInt() / 10.0f
            // "#.#" drops a zero fraction, so 6.0 becomes "6" and 5.5 stays "5.5".
            val decimalFormat = DecimalFormat("#.#")
            decimalFormat.isDecimalSeparatorAlwaysShown = false
            // Locale.US keeps '.' as the separator, so callers can parse the result with
            // toFloat().
            decimalFormat.decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
            return decimalFormat.format(roundValue)
        }

        fun isUsingImperialSystem(iso : String): Boolean {
            return usingImperialSystemCountries.contains(iso)
        }
    }
}
