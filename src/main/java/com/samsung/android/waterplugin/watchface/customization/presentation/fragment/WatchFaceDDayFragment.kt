/*
 * Edit screen for a day counter's title and date. onViewCreated reads the title, date and index
 * from the hosting activity's intent and shows them. A date picker dialog replaces the date with a
 * yyyy.MM.dd string, and a text watcher caps the title length and turns the save button on or off.
 * The buttons are wired through WatchFaceDDayClickListener to the companion functions: save
 * returns title, date and index as RESULT_OK extras, cancel returns RESULT_CANCELED, and both
 * finish the activity.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.picker.app.SeslDatePickerDialog
import androidx.picker.widget.SeslDatePicker
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.LargeSizeTextView
import com.samsung.android.waterplugin.databinding.WfDDayLayoutBinding
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val TAG = "WatchFaceDDayFragment"
/**
 * Form of the date kept in dDayDate, shown on the date button and sent back on save: four-digit
 * year, two-digit month and two-digit day, joined by dots.
 */
private const val RESULT_DATE_FORMAT = "yyyy.MM.dd"
/**
 * Only a skeleton for getBestDateTimePattern, which reorders these fields for the default locale.
 */
private const val LOCAL_DATE_FORMAT = "dd.MM.yyyy"
/**
 * Titles longer than this are cut back to this many characters in afterTextChanged.
 */
private const val D_DAY_TITLE_MAX_LENGTH = 30
/**
 * Same value as Calendar.MONDAY; the picker starts its weeks on that day.
 */
private const val MON = 2

class WatchFaceDDayFragment : BaseFragment() {
    /**
     * Both formats stay null until onViewCreated builds them with the default locale.
     */
    private var resultDateFormat: SimpleDateFormat? = null
    private var localeDateFormat: SimpleDateFormat? = null
    private var dDayTitle: String? = null
    /**
     * Starts as the intent's "dday_date" extra and changes only when a date is set in the picker.
     */
    private var dDayDate: String? = null
    /**
     * Read from the intent's "index" extra, with 0 when it is absent, and returned unchanged on
     * save.
     */
    private var index: Int = 0
    private var viewBinding: WfDDayLayoutBinding? = null
    private var dDayInflaterView: View? = null
    private var dDayCancelButton: LargeSizeTextView? = null
    private var dDaySaveButton: LargeSizeTextView? = null

    /**
     * java.util.Date takes years counted from 1900 and a zero-based month, which is how the picker
     * reports month, so only the year needs adjusting.
     */
    private val mDatePickerSetListener: SeslDatePickerDialog.OnDateSetListener =
        SeslDatePickerDialog.OnDateSetListener { _: SeslDatePicker?, year: Int, month: Int, dayOfMonth: Int ->
            val startDate = Date(
                year - 1900,
                month,
                dayOfMonth
            )
            dDayDate = resultDateFormat?.format(startDate)
            setDateBtnText(dDayDate)
        }

    /**
     * Opens the picker on today's date, pinned to the bottom of the screen and not dismissed by a
     * touch outside it.
     */
    private fun popupCalenderView() {
        val calendarinfo = Calendar.getInstance()
        val startYear = calendarinfo[Calendar.YEAR]
        val startMonth = calendarinfo[Calendar.MONTH]
        val startDay = calendarinfo[Calendar.DAY_OF_MONTH]
        val marginKeyboard =
            resources.getDimensionPixelOffset(R.dimen.watch_face_day_counter_margin)
        val dialog = SeslDatePickerDialog(
            requireContext(),
            R.style.MyDatePickerDialogStyle,
            mDatePickerSetListener,
            startYear,
            startMonth,
            startDay
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.datePicker.firstDayOfWeek = MON
        // The window attributes are read, given a y offset and written back; with bottom gravity,
        // y lifts the dialog off the bottom edge by the margin.
        val params = dialog.window?.attributes
        if (params != null) {
            params.y = marginKeyboard
        }
        dialog.window?.attributes = params
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    private fun setDDayOkClickListener(dDaySaveButton: LargeSizeTextView?) {
        dDaySaveButton?.setOnClickListener(WatchFaceDDayClickListener(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is also kept in dDayInflaterView.
        dDayInflaterView =
            inflater.inflate(R.layout.wf_d_day_layout, container, false)
        return dDayInflaterView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The later viewBinding!! reads rely on this binding being set here.
        viewBinding = WfDDayLayoutBinding.bind(view)
        // Resize mode lets the window shrink while the keyboard is open for the title.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Without an intent, or without the extras, the title and date stay null and the index
        // stays 0.
        val data: Intent? = activity?.intent
        if (data != null) {
            dDayTitle = data.getStringExtra("dday_title")
            dDayDate = data.getStringExtra("dday_date")
            index = data.getIntExtra("index", 0)
        }
        WFLog.w(TAG, "onViewCreated() dDayTitle = $dDayTitle dDayDate = $dDayDate")
        resultDateFormat = SimpleDateFormat(RESULT_DATE_FORMAT)
        localeDateFormat = SimpleDateFormat(
            DateFormat.getBestDateTimePattern(Locale.getDefault(), LOCAL_DATE_FORMAT)
        )
        WFLog.w(TAG, "dDayTitle = $dDayTitle dDayDate = $dDayDate")
        initActionBar(context?.getString(R.string.watchface_dday_counter))
        setBottomButton(View.VISIBLE)
        setExtendedAppBarEnabled(false)
        // The text watcher is added only further down, so setting the first title here does not
        // run it.
        setTitleDateText(dDayTitle, dDayDate)
        setDateButtonClickListener(viewBinding!!.dateButtonTextView)
        dDayCancelButton = cancelButton
        if (dDayCancelButton != null) {
            dDayCancelButton?.setOnClickListener(WatchFaceDDayClickListener(this, 1))
        }
        dDaySaveButton = saveButton
        setDDayOkClickListener(dDaySaveButton)
        viewBinding?.titleTextView
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    WFLog.d(TAG, "onViewCreated() beforeTextChanged:$s")
                }
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // trim with it <= ' ' strips spaces and control characters from both ends, so
                    // a title made only of spaces counts as empty and dims and disables save.
                    val titleEditTextLength: Int =
                        viewBinding?.titleTextView?.text.toString().trim { it <= ' ' }.length
                    if (dDaySaveButton != null) {
                        if (titleEditTextLength == 0) {
                            WFLog.w(TAG, "onTextChanged() titleTextView: 0 ")
                            dDaySaveButton!!.isEnabled = false
                            dDaySaveButton!!.alpha = 0.5f
                        } else {
                            WFLog.w(TAG, "onTextChanged() titleTextView: more than 0 ")
                            dDaySaveButton!!.isEnabled = true
                            dDaySaveButton!!.alpha = 1.0f
                        }
                    }
                }

                override fun afterTextChanged(titleText: Editable) {
                    WFLog.w(TAG, "afterTextChanged:$titleText")
                    // Pasting 35 characters leaves the first 30. The setText inside
                    // showToastMessage fires this watcher again, but the length is then exactly
                    // 30, so the cut does not repeat.
                    if (titleText.length > D_DAY_TITLE_MAX_LENGTH) {
                        showToastMessage(titleText)
                    }
                }
            })
    }

    private fun setDateBtnText(date: String?) {
        LogUtils.watchfaceDebugString("setDateBtnText date : ", date, TAG)
        // A null date sets the button text to null.
        if (viewBinding != null && viewBinding!!.dateButtonTextView != null) {
            viewBinding!!.dateButtonTextView.text = date
        }
    }

    private fun setDateButtonClickListener(dateBtn: TextView?) {
        dateBtn?.setOnClickListener(WatchFaceDDayClickListener(this, 0))
    }

    private fun setTitleDateText(title: String?, date: String?) {
        LogUtils.watchfaceDebugString("setTitle title : ", title, TAG)
        if (viewBinding != null && viewBinding!!.titleTextView != null) {
            viewBinding!!.titleTextView.setText(title)
        }
        setDateBtnText(date)
    }

    private fun showToastMessage(titleText: Editable) {
        if (viewBinding != null && viewBinding!!.titleTextView != null) {
            viewBinding!!.titleTextView
                .setText(titleText.toString().substring(0, D_DAY_TITLE_MAX_LENGTH))
            // Cursor at the end of the truncated title
            viewBinding!!.titleTextView.setSelection(D_DAY_TITLE_MAX_LENGTH)
        }
        val activity = activity
        if (activity != null) {
            // The warning string is formatted with the length limit as its argument.
            val toastText: String = activity.getString(R.string.maximum_size_warning_lock_gear)
            val message = String.format(toastText, D_DAY_TITLE_MAX_LENGTH)
            ToastUtil.showMessage(activity, message, Toast.LENGTH_SHORT)
        }
    }

    /** The screen's buttons, called by WatchFaceDDayClickListener. */
    companion object {
        /**
         * The keyboard is hidden first so it does not cover the picker that popupCalenderView
         * opens.
         */
        @JvmStatic
        fun onDateButtonClick(fragment: WatchFaceDDayFragment, view: View?) {
            WFLog.w(TAG, "setDateButtonClickListener")
            val inputMethodManager =
                fragment.context
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                fragment.activity?.window?.decorView?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            fragment.popupCalenderView()
        }

        /**
         * The activity's own incoming intent is passed back with the cancel result.
         */
        @JvmStatic
        fun onCancelButtonClick(fragment: WatchFaceDDayFragment, view: View?) {
            WFLog.w(TAG, "onclick dDayCancelButton ()")
            fragment.activity?.let {
                it.setResult(Activity.RESULT_CANCELED, it.intent)
                it.finish()
            }
        }

        /**
         * The title is sent as typed, untrimmed, with the date and index under the same keys that
         * onViewCreated read.
         */
        @JvmStatic
        fun onSaveButtonClick(fragment: WatchFaceDDayFragment, view: View?) {
            WFLog.w(TAG, "mSaveButton.setOnClickListener")
            val title: String = fragment.viewBinding?.titleTextView?.text.toString()
            WFLog.d(TAG, "title$title")
            val intent = Intent()
            intent.putExtra("dday_title", title)
            intent.putExtra("dday_date", fragment.dDayDate)
            intent.putExtra("index", fragment.index)
            WFLog.w(TAG, "D_DAY_TITLE:$title dDay: ${fragment.dDayDate}")
            fragment.activity?.let {
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        }
    }
}
