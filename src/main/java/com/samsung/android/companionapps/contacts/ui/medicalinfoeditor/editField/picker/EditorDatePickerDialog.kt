/*
 * Shows a dialog for picking a month and day, and optionally a year, with three number pickers
 * laid out in the device's date-field order. A caller constructs it with a year option, assigns a
 * date string to date to fill the pickers, and gets the chosen values through an OnSelectedDate
 * listener when Done is pressed. Every picker change, whether scrolled or typed, runs
 * adjustDayMaxValue, which caps the day to the month's length, and refreshDateTitle, which
 * rewrites the heading. When a picker switches to keyboard entry, all three pickers get text
 * watchers that turn typed text into picker values and move focus to the next field in date order.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.Pair
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Guideline
import androidx.picker.widget.SeslNumberPicker
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.util.DateToStringConverter
import com.samsung.android.companionapps.contacts.ui.util.DateUtil
import com.samsung.android.companionapps.contacts.ui.util.InputMethodWrapper
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class EditorDatePickerDialog(
    private val activity: Activity,
    private val yearOption: Int
) : AlertDialog(activity, R.style.EditorDialogTheme) {

    companion object {
        private const val TAG = "EditorDatePickerDialog"
        private const val YMD = "yMd"
        private const val MDY = "Mdy"
        /**
         * Year picker bounds; getYearNames builds one entry per year in this range, 199 in all, so
         * entry index 0 is 1902 and a typed year's matched index is added back onto the picker
         * minimum.
         */
        private const val YEAR_MIN = 1902
        private const val YEAR_MAX = 2100
        /**
         * Passed to setDateUnit on each picker, for Korean, Chinese and Japanese locales only.
         */
        private const val MODE_UNIT_YEAR = 999
        private const val MODE_UNIT_MONTH = 998
        private const val MODE_UNIT_DAY = 997
        /**
         * Used by getFormattedDate: month index 4 and day 7 give "--05-07" without a year, and
         * with year 1990 DATE_FORMAT gives "1990-05-07".
         */
        private const val DATE_FORMAT_WITHOUT_YEAR = "--%02d-%02d"
        private const val DATE_FORMAT = "%d-%02d-%02d"


        private const val SOLAR_DATE = "0"

        /**
         * Values for yearOption. With YEAR_TYPE_SHOW, parseSolarDate always shows and checks the
         * year. With YEAR_TYPE_OPTION, it shows the year only for a date that has one and makes
         * the checkbox visible. With YEAR_TYPE_NO, it hides the year picker.
         */
        const val YEAR_TYPE_SHOW = 0
        const val YEAR_TYPE_OPTION = 1
        const val YEAR_TYPE_NO = 2
        private const val DATE_FONT_SIZE = 28
        private const val DATE_FONT_SIZE_SMALL = 22

        // The buttons, pickers and talkback labels under the names DatePickerClickListener,
        // DatePickerValueListener, BooleanSettingConsumer and PickerTalkbackFormatter call them by.

        @JvmStatic
        fun onDoneClicked(dialog: EditorDatePickerDialog, dialogInterface: DialogInterface?, which: Int) {
            // Reports the month as a 0-based index from getMonth, and year 0 when the year is off;
            // with no listener set, Done only hides the keyboard.
            with(dialog) {
                InputMethodWrapper.hideSoftInputFromWindow(datePickerContainer, 2)
                if (onSelectedDate != null) {
                    if (dayPicker.isEditTextMode) {
                        dayPicker.isEditTextMode = false
                    }
                    val month = getMonth()
                    val day = dayPicker.value
                    val year = if (isYearChecked) yearPicker.value else 0
                    SaContactB2LogUtil.secI(TAG, "done $year-$month-$day")
                    onSelectedDate!!.selectedDate(year, month, day)
                }
            }
        }

        @JvmStatic
        fun onCancelClicked(dialog: EditorDatePickerDialog, dialogInterface: DialogInterface?, which: Int) {
            InputMethodWrapper.hideSoftInputFromWindow(dialog.datePickerContainer, 2)
        }

        @JvmStatic
        fun onDayValueChanged(dialog: EditorDatePickerDialog, picker: SeslNumberPicker?, oldVal: Int, newVal: Int) {
            dialog.refreshDateTitle()
        }

        /**
         * A month change, like a year change below, can change the month's length, so the day
         * range is recomputed before the title.
         */
        @JvmStatic
        fun onMonthValueChanged(dialog: EditorDatePickerDialog, picker: SeslNumberPicker?, oldVal: Int, newVal: Int) {
            dialog.adjustDayMaxValue()
            dialog.refreshDateTitle()
        }

        @JvmStatic
        fun onYearValueChanged(dialog: EditorDatePickerDialog, picker: SeslNumberPicker?, oldVal: Int, newVal: Int) {
            dialog.adjustDayMaxValue()
            dialog.refreshDateTitle()
        }

        /**
         * Keyboard mode is switched for all three pickers together, and the text watchers are
         * attached only while it is on.
         */
        @JvmStatic
        fun onEditTextModeChanged(dialog: EditorDatePickerDialog, picker: SeslNumberPicker?, enableIME: Boolean) {
            with(dialog) {
                pickersAndWatchers.forEach { applyEditTextMode(enableIME, it) }
                if (enableIME) addTextChangedListeners() else removeTextChangedListeners()
            }
        }

        @JvmStatic
        fun applyEditTextMode(enabled: Boolean, pair: Pair<SeslNumberPicker, TextWatcher>) {
            pair.first.isEditTextMode = enabled
        }

        /**
         * Talkback text for the named-month picker: the picker value 0..11 indexes the full month
         * names from DateFormatSymbols, so value 4 reads the fifth month's full name.
         */
        @JvmStatic
        fun getDisplayedValue(index: Int, values: Array<String>): String {
            return values[index]
        }
    }

    private var onSelectedDate: OnSelectedDate? = null

    /**
     * Set as a side effect of every isNumericMonths call and then rewritten in place by
     * getMonthNames.
     */
    private lateinit var shortMonths: Array<String>

    interface OnSelectedDate {
        fun selectedDate(year: Int, month: Int, day: Int)
    }

    private val onValueChangeDay = SeslNumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        onDayValueChanged(this, picker, oldVal, newVal)
    }
    private val onValueChangeMonth = SeslNumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        onMonthValueChanged(this, picker, oldVal, newVal)
    }
    private val onValueChangeYear = SeslNumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        onYearValueChanged(this, picker, oldVal, newVal)
    }

    /**
     * Filled once by setImsOptionsAndTextWatcher in day, month, year order; each watcher is bound
     * to its own picker's edit text.
     */
    private val pickersAndWatchers = ArrayList<Pair<SeslNumberPicker, TextWatcher>>()

    private val titleText: TextView
    private val datePickerContainer: View
    private val dayPicker: SeslNumberPicker
    private val monthPicker: SeslNumberPicker
    private val yearPicker: SeslNumberPicker
    private val startGuideLine: Guideline
    private val endGuideLine: Guideline
    private val enterYearCheckBox: CheckBox
    /**
     * Order of the day, month and year fields for the device locale, such as "yMd"; it picks the
     * layout and the order in which focus moves between pickers, and any character other than y, M
     * or d makes setImsOptionsAndTextWatcher throw.
     */
    private val dateFormatOrder: String = String(DateFormat.getDateFormatOrder(activity))

    /**
     * Mirrors the year checkbox; while false, Done reports year 0 and the day-length and title
     * code use the year 2000 rather than the picker value.
     */
    private var isYearChecked = false

    init {
        // Only "yMd" and "Mdy" have their own layouts; every other order falls back to the dmy
        // layout.
        val view = layoutInflater.inflate(
            when (dateFormatOrder) {
                YMD -> R.layout.editor_date_picker_ymd
                MDY -> R.layout.editor_date_picker_mdy
                else -> R.layout.editor_date_picker_dmy
            },
            null
        )
        setView(view)

        titleText = view.findViewById(R.id.titleText)
        datePickerContainer = view.findViewById(R.id.datePickerContainer)
        dayPicker = view.findViewById(R.id.dayNumber)
        monthPicker = view.findViewById(R.id.monthNumber)
        yearPicker = view.findViewById(R.id.yearNumber)
        startGuideLine = view.findViewById(R.id.guide_line_start)
        endGuideLine = view.findViewById(R.id.guide_line_end)
        enterYearCheckBox = view.findViewById(R.id.yearCheck)

        // initLayout needs every view above to be looked up first; it sets ranges, listeners and
        // buttons but no date, which only arrives through the date setter.
        initLayout()
    }

    fun setOnClickDoneListener(listener: OnSelectedDate?) {
        this.onSelectedDate = listener
    }

    /**
     * Month setup depends on isNumericMonths: numeric locales get values 1..12 shown as numbers,
     * others get 0..11 with uppercase short names, so May is value 5 in one mode and 4 in the
     * other.
     */
    private fun initLayout() {
        setFontSize()

        setPickerAttributes(yearPicker, YEAR_MIN, YEAR_MAX, R.string.keypad_year, onValueChangeYear).also {
            yearPicker.setYearDateTimeInputMode()
        }

        val monthStringArray = DateFormatSymbols().getMonths()
        val monthNumber: SeslNumberPicker = monthPicker
        if (isNumericMonths()) {
            setPickerAttributes(monthNumber, 1, 12, R.string.keypad_month, onValueChangeMonth).also {
                monthNumber.setYearDateTimeInputMode()
            }
        } else {
            setPickerAttributes(monthNumber, 0, 11, R.string.keypad_month, onValueChangeMonth).also {
                monthNumber.setDisplayedValues(getMonthNames())
                monthNumber.setMonthInputMode()
                monthNumber.setCustomTalkbackFormatter { value -> getDisplayedValue(value, monthStringArray) }
            }
        }
        setPickerAttributes(dayPicker, 1, 31, R.string.keypad_day, onValueChangeDay).also {
            dayPicker.setYearDateTimeInputMode()
        }

        // For these languages the three pickers also get a date unit mode.
        val language = Locale.getDefault().language
        if (language == "ko" || language == "zh" || language == "ja") {
            yearPicker.setDateUnit(MODE_UNIT_YEAR)
            monthPicker.setDateUnit(MODE_UNIT_MONTH)
            dayPicker.setDateUnit(MODE_UNIT_DAY)
        }

        setImsOptionsAndTextWatcher()
        // Keeps isYearChecked in step with the box and shows or hides the year picker.
        enterYearCheckBox.setOnCheckedChangeListener { buttonView, isChecked->
            onYearCheckChanged(this, buttonView, isChecked)
        }

        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.menu_done),
            DialogInterface.OnClickListener { dialog, which ->
                onDoneClicked(this, dialog, which)
            })
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, which ->
                onCancelClicked(this, dialog, which)
            })
    }

    /**
     * Base size is 28 on screens wider than 260 dp and 22 otherwise; only the month picker gets
     * the per-language reduction, so 240 dp in Arabic gives 12 for months and 22 for day and year.
     */
    fun setFontSize() {
        val textSize = if (dpWidth > 260) DATE_FONT_SIZE else DATE_FONT_SIZE_SMALL
        val dialogFontSize = when (Locale.getDefault().language) {
            "my" -> (textSize - 1).toFloat()
            "ml" -> (textSize - 1).toFloat()
            "ar" -> (textSize - 10).toFloat()
            "ga" -> (textSize - 2.5).toFloat()
            "fa" -> (textSize - 1).toFloat()
            "kn" -> (textSize - 2.5).toFloat()
            "bn" -> (textSize - 1).toFloat()
            else -> textSize.toFloat()
        }
        monthPicker.setTextSize(dialogFontSize)
        dayPicker.setTextSize(textSize.toFloat())
        yearPicker.setTextSize(textSize.toFloat())
    }


    /**
     * Gives a picker its range, a content description from the string resource, its value listener
     * and the shared edit-mode listener, then returns it so callers can chain more setup with
     * also.
     */
    private fun setPickerAttributes(
        numberPicker: SeslNumberPicker,
        min: Int,
        max: Int,
        stringResource: Int,
        onValueChangeListener: SeslNumberPicker.OnValueChangeListener
    ): SeslNumberPicker {
        numberPicker.run<SeslNumberPicker, Unit> {
            minValue = min
            maxValue = max
            setPickerContentDescription(context.getString(stringResource))
            setOnValueChangedListener(onValueChangeListener)
            setOnEditTextModeChangedListener { picker, enabled -> onEditTextModeChanged(this@EditorDatePickerDialog, picker, enabled) }
        }
        return numberPicker
    }


    /**
     * True when the locale's first short month name begins with a digit, which means months are
     * shown as numbers; every call also refreshes shortMonths.
     */
    private fun isNumericMonths() = DateFormatSymbols().getShortMonths().let {
        shortMonths = it
        Character.isDigit(it[0][0])
    }

    /**
     * One string per year from YEAR_MIN to YEAR_MAX, formatted with the default locale, so index i
     * holds year 1902 + i.
     */
    private fun getYearNames() = Array(1 + YEAR_MAX - YEAR_MIN) { "" }.apply {
        (YEAR_MIN..YEAR_MAX).forEachIndexed { index, any ->
            this[index] = String.format(Locale.getDefault(), "%d", any)
        }
    }

    private fun addTextWatcher(pair: Pair<SeslNumberPicker, TextWatcher>) {
        pair.first.editText.addTextChangedListener(pair.second)
    }

    private fun removeTextWatcher(pair: Pair<SeslNumberPicker, TextWatcher>) {
        pair.first.editText.removeTextChangedListener(pair.second)
    }

    /**
     * Removing first keeps a watcher from being attached twice when edit mode is turned on again.
     */
    private fun addTextChangedListeners() {
        removeTextChangedListeners()
        pickersAndWatchers.forEach(::addTextWatcher)
    }

    private fun removeTextChangedListeners() {
        pickersAndWatchers.forEach(::removeTextWatcher)
    }

    /**
     * Entries "1" to "31", so index + 1 is the day; typed day text is matched against these after
     * removeZeroInDayPicker.
     */
    private fun getDayNames(): Array<String> = Array(31) { "" }.apply {
        for(index in 0 until 31) {
            this[index] = (index + 1).toString()
        }
    }

    // isNumericMonths() refreshes shortMonths, so it has to run before the array is filled
    private fun getMonthNames(): Array<String> {
        val numericMonths = isNumericMonths()
        // shortMonths is changed in place: numeric locales get "01" to "12", and others get their
        // names uppercased, which getMonthValue compares against uppercased input.
        return shortMonths.apply {
            if (numericMonths) {
                forEachIndexed { index, _ ->
                    this[index] = String.format("%02d", index + 1)
                }
            } else {
                forEachIndexed { index, _ ->
                    this[index] = this[index].uppercase(Locale.getDefault())
                }
            }
        }
    }

    /**
     * Walks dateFormatOrder to give the last field IME action Done and the others Next, and
     * records the pickers in that order with a trailing null; each watcher then gets the picker
     * after its own as nextView. For "Mdy", the month watcher's next is day, day's is year, and
     * year's is null.
     */
    private fun setImsOptionsAndTextWatcher() {
        val views = ArrayList<SeslNumberPicker?>()

        dateFormatOrder.toCharArray().forEachIndexed { index, c ->
            val imeOptions = if (index == dateFormatOrder.toCharArray().size - 1) {
                EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE
            } else {
                EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_NEXT
            }

            when(c) {
                'y' -> {
                    yearPicker.editText.imeOptions = imeOptions
                    views.add(yearPicker)
                }
                'M' -> {
                    monthPicker.editText.imeOptions = imeOptions
                    views.add(monthPicker)
                }
                'd' -> {
                    dayPicker.editText.imeOptions = imeOptions
                    views.add(dayPicker)
                }
                else -> {
                    throw IllegalArgumentException(dateFormatOrder)
                }
            }
        }
        views.add(null)

        // The last argument is the text length that triggers a match: 2 digits for day, 1 for
        // month, 4 for year.
        pickersAndWatchers.add(Pair<SeslNumberPicker, TextWatcher>(dayPicker, NumberPickerTextWatcher(dayPicker, getDayNames(), views[views.indexOf(dayPicker) + 1], 2)))
        pickersAndWatchers.add(Pair<SeslNumberPicker, TextWatcher>(monthPicker, NumberPickerTextWatcher(monthPicker, getMonthNames(), views[views.indexOf(monthPicker) + 1], 1)))
        pickersAndWatchers.add(Pair<SeslNumberPicker, TextWatcher>(yearPicker, NumberPickerTextWatcher(yearPicker, getYearNames(), views[views.indexOf(yearPicker) + 1], 4)))
    }

    /**
     * Guideline percents come from integer resources in percent, so a value of 10 becomes 0.1; the
     * year-side margin is at the start only for "yMd". With the year hidden, the guidelines go to
     * 0 and 1 and the pickers use the full width.
     */
    private fun setYearNumberViewVisibility(isYearNumberViewVisible: Boolean) {
        yearPicker.visibility = if (isYearNumberViewVisible) View.VISIBLE else View.GONE
        if (isYearNumberViewVisible) {
            if (dateFormatOrder == YMD) {
                startGuideLine.setGuidelinePercent(activity.resources.getInteger(R.integer.editor_date_picker_margin_with_year).toFloat() / 100)
                endGuideLine.setGuidelinePercent(1.0f - activity.resources.getInteger(R.integer.editor_date_picker_margin_with_month_day).toFloat() / 100)
            } else {
                startGuideLine.setGuidelinePercent(activity.resources.getInteger(R.integer.editor_date_picker_margin_with_month_day).toFloat() / 100)
                endGuideLine.setGuidelinePercent(1.0f - activity.resources.getInteger(R.integer.editor_date_picker_margin_with_year).toFloat() / 100)
            }
        } else {
            startGuideLine.setGuidelinePercent(0f)
            endGuideLine.setGuidelinePercent(1.0f)
        }
    }

    /**
     * Reads the length of the chosen month from its first day; without a year, 2000 (a leap year)
     * is used, so February allows 29. Example: February 2023 with day 30 sets the day to 28 and
     * caps the range at 28.
     */
    private fun adjustDayMaxValue() {
        Calendar.getInstance().apply {
            set(if (isYearChecked) yearPicker.value else 2000, getMonth(), 1)
            with(getActualMaximum(Calendar.DAY_OF_MONTH)) {
                if (dayPicker.value > this) dayPicker.value = this

                dayPicker.maxValue = this
            }
        }
    }

    /**
     * Turns the month picker's value into a 0-based month index for Calendar and the listener,
     * whichever month mode is active.
     */
    private fun getMonth() = if (isNumericMonths()) monthPicker.value - 1 else monthPicker.value

    /**
     * Screen width in dp: 720 px at density 2.0 gives 360, which selects the larger font in
     * setFontSize.
     */
    private val dpWidth: Float
        get() {
            val displayMetrics = DisplayMetrics().run {
                activity.windowManager.defaultDisplay.getMetrics(this)
                this
            }

            return displayMetrics.widthPixels / displayMetrics.density
        }

    private val isDeviceDisplayLandscape: Boolean get() = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation.let {
        it == Surface.ROTATION_90 || it == Surface.ROTATION_270
    }

    /**
     * Uses the checkbox state to decide whether the year goes into the string.
     */
    private fun getFormattedDate(year: Int, month: Int, day: Int): String = if (enterYearCheckBox.isChecked) {
        String.format(DATE_FORMAT, year, month + 1, day)
    } else {
        String.format(DATE_FORMAT_WITHOUT_YEAR, month + 1, day)
    }



    /**
     * Reading formats the current picker values; writing parses the string into the pickers, then
     * recomputes the day range and the title.
     */
    var date: String?
        get() {
            return getFormattedDate(yearPicker.value, getMonth(), dayPicker.value)
        }
        set(date) {
            parseSolarDate(date)
            adjustDayMaxValue()
            refreshDateTitle()
        }

    val lunarDateMode: String? get() = SOLAR_DATE

    /**
     * A null date, or one DateUtil cannot convert, falls back to today's date in UTC, and a year
     * of 0 becomes the current year. A leading "--" marks a date without a year, which only
     * matters for YEAR_TYPE_OPTION.
     */
    private fun parseSolarDate(date: String?) {
        val initialDate = Calendar.getInstance(DateUtil.UTC_TIMEZONE, Locale.US)
        var isYearDefined = false
        var result: ArrayList<Int>? = date?.let {
            isYearDefined = !it.startsWith("--")
            DateUtil.convertDateStringToInteger(date, isYearDefined)
        }

        if (result == null) {
            result = ArrayList<Int>().apply {
                add(0, initialDate.get(Calendar.YEAR))
                add(1, initialDate.get(Calendar.MONTH) + 1)
                add(2, initialDate.get(Calendar.DAY_OF_MONTH))
            }
        }
        result.run {
            val year = get(0)
            yearPicker.value = if (year == 0) initialDate.get(Calendar.YEAR) else year
            setMonth(get(1) - 1)
            dayPicker.value = get(2)
            // Reads as SHOW, or OPTION with a year, since && binds tighter than ||.
            if (yearOption == YEAR_TYPE_SHOW || yearOption == YEAR_TYPE_OPTION && isYearDefined) {
                setYearNumberViewVisibility(true)
                enterYearCheckBox.isChecked = true
                isYearChecked = true
            } else {
                setYearNumberViewVisibility(false)
            }
        }

        // The checkbox is made visible only for YEAR_TYPE_OPTION; when it is not visible, the
        // picker container gets its bottom margin from w_dialog_outline_margin.
        if (yearOption == YEAR_TYPE_OPTION) {
            enterYearCheckBox.visibility = View.VISIBLE
        }
        if (enterYearCheckBox.visibility != View.VISIBLE) {
            val layoutParams = datePickerContainer.layoutParams as ViewGroup.MarginLayoutParams
            val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.w_dialog_outline_margin)
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMargin)
            datePickerContainer.layoutParams = layoutParams
        }
    }

    private fun setLayoutForNormalMode() {
        val layoutParams = datePickerContainer.layoutParams
        layoutParams.height = activity.resources.getDimensionPixelSize(R.dimen.date_picker_height_normal)
        datePickerContainer.layoutParams = layoutParams
        window?.setBackgroundDrawable(activity.getDrawable(R.drawable.date_picker_background_normal))
    }

    /**
     * Inverse of getMonth: takes a 0-based month and stores 1..12 or 0..11 according to the month
     * mode.
     */
    private fun setMonth(monthOfYear: Int) {
        if (isNumericMonths()) {
            monthPicker.value = monthOfYear + 1
        } else {
            monthPicker.value = monthOfYear
        }
    }

    /**
     * Turns text typed into one picker's edit field into a picker value once it reaches maxCount
     * characters, then moves focus on. The matched index is added to the picker's minValue: "1990"
     * in the year field matches index 88 and sets 1902 + 88 = 1990, and "05" in the day field
     * becomes "5", index 4, value 5.
     */
    inner class NumberPickerTextWatcher(
        private val numberPicker: SeslNumberPicker,
        private val displayNames: Array<String>,
        private val nextView: SeslNumberPicker?, // Note: It can be null
        private val maxCount: Int
    ) :
        TextWatcher {
        /**
         * Set while the watcher updates the picker, because setText below fires afterTextChanged
         * again and would otherwise re-enter this logic.
         */
        private var lock = false
        override fun onTextChanged(editable: CharSequence, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable) {
            if (!this.lock && editable.length >= this.maxCount
                && this.numberPicker.isEditTextMode && this.numberPicker.editText.hasFocus()) {
                this.lock = true

                var editedText: String = editable.toString()

                // Month text is matched by substring only when the keyboard check in
                // InputMethodWrapper reports false; otherwise it must equal a display name
                // exactly.
                val usePartialMonthMatching = this.numberPicker === monthPicker && !InputMethodWrapper.isSamsungKeyboard()
                val newValue: Int
                if (usePartialMonthMatching) {
                    newValue = getMonthValue(editedText)
                    if (newValue == -1) { // won't be updated with unclear input
                        this.lock = false
                        return
                    }
                } else {
                    if (this.numberPicker === dayPicker) {
                        editedText = removeZeroInDayPicker(editedText)
                    }

                    // With numeric months one digit is enough, except "0" and "1", which wait for
                    // a second digit: "5" gives 4 and value 5, while "1" then "2" gives "12" and
                    // value 12.
                    if (this.numberPicker === monthPicker && isNumericMonths()) {
                        if ("0" == editedText || "1" == editedText) {
                            this.lock = false
                            return
                        }

                        newValue = Integer.parseInt(editedText) - 1
                    } else {
                        newValue = this.displayNames.indexOfFirst { it == editedText }
                        if (newValue == -1) { // won't be updated with unmatched input
                            this.lock = false
                            return
                        }
                    }
                }

                val updateValue = this.numberPicker.minValue + newValue
                this.numberPicker.value = updateValue
                // The month field keeps its text, since it may show a name; the other fields are
                // rewritten with the plain number, so "05" becomes "5".
                if (this.numberPicker !== monthPicker) {
                    this.numberPicker.editText.setText(this.numberPicker.value.let { String.format(Locale.getDefault(), "%d", it) })
                }
                adjustDayMaxValue()
                refreshDateTitle()

                // Focus moves to the next picker in date order when there is one and it is
                // visible; otherwise the same picker's edit mode is turned off and on again and
                // the cursor goes to the end.
                if (this.numberPicker.hasFocus()) {
                    val nextView = this.nextView
                    if (nextView != null && nextView.visibility == View.VISIBLE) {
                        nextView.run {
                            editText.isFocusable = true
                            isEditTextMode = true
                            editText.requestFocus()
                        }
                    } else {
                        this.numberPicker.run {
                            isEditTextMode = false
                            isEditTextMode = true
                            editText.requestFocus()
                            editText.setSelection(this.editText.length())
                        }
                    }
                }
                this.lock = false
            }
        }

        /**
         * Returns the index of the single name equal to the uppercased input, or else that of the
         * single name containing it; it returns -1 when neither match is unique. In an English
         * locale "JUN" picks index 5, while "JU" matches both June and July and gives -1.
         */
        private fun getMonthValue(editedText: String): Int {
            var matchCount = 0
            var equalsCount = 0
            var matchIndex = 0
            var equalsIndex = 0
            for (i in this.displayNames.indices) {
                if (this.displayNames[i] == editedText.uppercase(Locale.getDefault())) {
                    matchCount++
                    matchIndex = i
                }
                if (this.displayNames[i].contains(editedText.uppercase(Locale.getDefault()))) {
                    equalsCount++
                    equalsIndex = i
                }
            }
            return if (matchCount == 1 || equalsCount == 1) {
                if (matchCount == 1) matchIndex else equalsIndex
            } else -1
        }

        /**
         * Drops a leading zero only from two-character input, so "07" becomes "7" to match
         * getDayNames, while "7" and "10" pass through unchanged.
         */
        private fun removeZeroInDayPicker(editedText: String): String {
            var result = editedText
            if (result.length == 2) {
                val value = result.substring(0, 1)
                if ("0" == value) {
                    result = result.substring(1, 2)
                }
            }
            return result
        }
    }



    /**
     * When the year is hidden while its edit field has focus, focus moves to the month field
     * first; in either case the day length and title are then recomputed for the new year state.
     */
    private fun onYearCheckChanged(
        dialog: EditorDatePickerDialog,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        isYearChecked = isChecked
        if (isYearChecked) {
            setYearNumberViewVisibility(true)
        } else {
            if (yearPicker.editText === currentFocus) {
                monthPicker.run {
                    isEditTextMode = true
                    editText.isFocusable = true
                    editText.requestFocus()
                }
            }
            setYearNumberViewVisibility(false)
        }
        adjustDayMaxValue()
        refreshDateTitle()
    }

    /**
     * Passes year 2000 when the year is off, together with isYearChecked; element 0 of the result
     * becomes the title text and element 1 its content description.
     */
    private fun refreshDateTitle() {
        val year = if(isYearChecked) yearPicker.value else 2000
        val pair = DateToStringConverter.getDateFormatString(activity, year, getMonth(), dayPicker.value, isYearChecked)
        titleText.text = pair[0]
        titleText.contentDescription = pair[1]
    }

}
