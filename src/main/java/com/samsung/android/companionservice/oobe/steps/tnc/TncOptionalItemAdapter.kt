/*
 * Shows the optional terms items in a RecyclerView and keeps each item's mIsChecked in step with
 * its row's checkbox. Each row has a description, optional sub text, a details link and arrow, and
 * a checkbox. Binding looks up the row's views by id, wires the row, arrow and checkbox listeners,
 * then restores the checkbox from the model. The checkbox listener writes back to the list,
 * repaints the row, rebuilds the screen reader text and tells the select-all callback whether
 * every item is now checked. items, getCheckedItems and the listener all work on the one list
 * passed to the constructor.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.tnc.TncItemModel.TncOptionalItem
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

/**
 * mContext may be null; string lookups then give null, and the check-state text built in the
 * listener falls back to an empty string.
 */
class TncOptionalItemAdapter(private val mContext: Context?,
                             private val mValues: MutableList<TncOptionalItem>) :
    RecyclerView.Adapter<TncOptionalItemAdapter.ItemViewHolder>() {
    private val TAG = TncOptionalItemAdapter::class.java.simpleName

    /**
     * Returns the constructor's list itself, so changes made through it and changes made by the
     * adapter are seen on both sides.
     */
    val items: MutableList<TncOptionalItem>
        get() = mValues

    /**
     * mHolder is the inflated row; onBindViewHolder looks up its child views by id on every bind
     * instead of caching them here.
     */
    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val mHolder: View? = v

    }

    /**
     * Listeners are set again on every bind because rows are recycled, and each listener captures
     * the item and position of the current binding.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        HMLog.i(TAG, "onBindViewHolder() starts...")
        if (mValues[position] != null) {
            val mTncItem = mValues[position]
            if (holder.mHolder != null) {
                val mRootLayout =
                    holder.mHolder.findViewById<ConstraintLayout>(R.id.tnc_item_layout)
                val mCheckBox =
                    holder.mHolder.findViewById<CheckBox>(R.id.tnc_item_checkbox)
                val mTncDesc =
                    holder.mHolder.findViewById<TextView>(R.id.tnc_item_description)
                val mArrow =
                    holder.mHolder.findViewById<ImageView>(R.id.details_arrow)

                val mDetails = holder.mHolder.findViewById<TextView>(R.id.tnc_item_details)
                val mSubText = holder.mHolder.findViewById<TextView>(R.id.tnc_item_sub_text)
                mTncDesc.text = mTncItem.mDesc
                // Sub text is hidden when null or empty; the text itself is filled in only at the
                // end of binding, and only when visible.
                mSubText.visibility = if (TextUtils.isEmpty(mTncItem.mSubText)) View.GONE else View.VISIBLE
                // A row tap goes through onRowClicked, which clicks the checkbox, so the same
                // checked-change listener runs as for a direct tap on the box.
                mRootLayout.setOnClickListener { onRowClicked(mCheckBox, this, mRootLayout, it) }
                // The arrow runs the item's details action; nothing happens when mDetailsAction is
                // null.
                mArrow.setOnClickListener { onDetailsClicked(mTncItem, it) }

                // At bind time the check-state text comes from the model; for an unchecked item
                // the row reads description, newline, details label, newline, then the not-checked
                // string.
                val mDoNotEnabled = mContext?.resources?.getString(
                    if (mTncItem.mIsChecked) R.string.screen_reader_checked else R.string.screen_reader_not_checked
                )
                val mDetailsStr = mContext?.resources?.getString(R.string.setupwizard_tnc_optional_details)

                // Screen reader text: description, details label and check state
                val mDescription = TextUtils.concat(
                    mTncItem.mDesc,
                    "\n",
                    mDetailsStr,
                    "\n",
                    mDoNotEnabled
                )
                HMLog.i(TAG, "onBindViewHolder() position : $position, content : $mDescription")
                mRootLayout.contentDescription = mDescription

                // The clickable details text is built only when the details view is already
                // visible, as inflated or as left by an earlier binding.
                if (mDetails.visibility == View.VISIBLE) {
                    val mDetailsClickedColorSpan =
                        mContext?.getString(R.string.setupwizard_tnc_optional_details)
                    val spannableStringBuilder =
                        SpannableStringBuilder(mDetailsClickedColorSpan)
                    val mDetailsClickedSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            val detailsAction = mTncItem.mDetailsAction
                            detailsAction?.doAction(view.context)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = true
                        }
                    }
                    // The span covers the whole label from index 0, so a tap anywhere on the label
                    // runs the item's details action.
                    spannableStringBuilder.setSpan(
                        mDetailsClickedSpan, 0,
                        mDetailsClickedColorSpan?.length ?: 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mDetails.text = spannableStringBuilder
                    mDetails.isClickable = true
                    mDetails.movementMethod = LinkMovementMethod.getInstance()
                    // With LinkMovementMethod a pressed link is otherwise drawn with a highlight
                    // colour behind it; transparent removes that.
                    mDetails.highlightColor = Color.TRANSPARENT
                }

                // Set before the state below, so a recycled row's change reaches this position.
                mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    if (mTncItem.mId == TncItemModel.SamsungItemType.SAMSUNG_SENDING_DIAGNOSTIC_DATA.id) {
                        SAnalyticsLogUtil.insertSALog(
                            "OOB002", "OOB0201", "Send diagnostic data option",
                            if (isChecked) "1" else "0"
                        )
                    }
                    updatedBackground(isChecked, mRootLayout)
                    // The state is read back from the checkbox, which inside this listener already
                    // equals isChecked.
                    var mEnabledStr = ""
                    if (mCheckBox != null && mCheckBox.isChecked) {
                        mEnabledStr =
                            mContext?.resources?.getString(R.string.screen_reader_checked) ?: ""
                    } else {
                        mEnabledStr =
                            mContext?.resources?.getString(R.string.screen_reader_not_checked) ?: ""
                    }
                    val mDetailsStr =
                        mContext?.resources?.getString(R.string.setupwizard_tnc_optional_details)
                    mRootLayout.contentDescription =
                        TextUtils.concat(
                            mTncItem.mDesc,
                            "\n",
                            mDetailsStr,
                            "\n",
                            mEnabledStr
                        )

                    // Writes back to the model so getCheckedItems and isAllItemChecked see the
                    // change. For example, with three items, two checked, checking the third makes
                    // the callback receive true.
                    mValues[position].mIsChecked = isChecked
                    mSelectAllCallback?.invoke(isAllItemChecked())
                }
                // Setting isChecked fires the listener above only when the value differs from the
                // checkbox's current state.
                mCheckBox.isChecked = mValues[position].mIsChecked
                // The background is set here as well, because the listener does not run when the
                // recycled checkbox already holds this state.
                updatedBackground(mValues[position].mIsChecked, mRootLayout)
                if (mSubText.visibility == View.VISIBLE) {
                    mSubText.text = mTncItem.mSubText
                }
            }
        }
    }

    /**
     * Returns true for an empty list, since no item fails the check.
     */
    private fun isAllItemChecked(): Boolean {
        for (item in mValues) {
            if (!item.mIsChecked) {
                return false
            }
        }
        return true
    }

    private fun updatedBackground(isChecked : Boolean, rootLayout: ConstraintLayout) {
        if (isChecked) {
            rootLayout.setBackgroundResource(R.drawable.oobe_tnc_item_selected_border)
        } else {
            rootLayout.setBackgroundResource(R.drawable.oobe_tnc_item_background)
        }
    }

    /**
     * Returns a new list of the checked items in list order, and logs each item's id, description
     * and state as it goes.
     */
    fun getCheckedItems(): ArrayList<TncOptionalItem> {
        val list = ArrayList<TncOptionalItem>()
        for (item in mValues) {
            HMLog.i(
                TAG, "getCheckedItems() " +
                        item.mId + ", " +
                        item.mDesc + ", " +
                        item.mIsChecked
            )
            if (item.mIsChecked) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Only one listener is kept; a later registration replaces the earlier one, and until one is
     * registered check changes notify no one.
     */
    private var mSelectAllCallback: ((Boolean) -> Unit)? = null

    override fun getItemCount(): Int {
        return mValues.size
    }

    fun registerSelectAllCallbackListener(listener: (Boolean) -> Unit) {
        mSelectAllCallback = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        HMLog.i(TAG, "onCreateViewHolder() starts...")
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val holderView = layoutInflater?.inflate(R.layout.tnc_optional_item_layout, (parent), false) as View
        return ItemViewHolder(holderView)
    }

    companion object {
        // Tapping the whole row toggles the checkbox
        private fun onRowClicked(
            checkBox: CheckBox,
            adapter: TncOptionalItemAdapter,
            rootLayout: ConstraintLayout,
            state: View?
        ) {
            // performClick toggles the checkbox and runs its checked-change listener, which
            // updates the model and background; isChecked read afterwards is the new state.
            checkBox.performClick()
            val isChecked = checkBox.isChecked
            adapter.updatedBackground(isChecked, rootLayout)
        }

        @JvmStatic
        fun onDetailsClicked(
            tncItem: TncItemModel.TncOptionalItem,
            view: View
        ) {
            val detailsAction: TncItemModel.ITncDetailsAction? = tncItem.mDetailsAction
            detailsAction?.doAction(view.context)
        }
    }
}
