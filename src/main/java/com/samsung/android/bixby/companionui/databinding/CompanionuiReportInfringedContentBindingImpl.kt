/*
 * Fills a report form from a LayoutItem: two text views, a LimitedLengthEditText and a warning
 * text view. Bit 0x1 tracks an is-exceed observable, 0x2 a content observable, 0x4 the item and
 * 0x8 a full rebind. executeBindings takes and clears the bits under the lock and writes only the
 * views whose mask matches. In this code the item-dependent writes pass null, and the warning's
 * visibility comes from unboxing a null Boolean. The full-rebind pass sets the corners and the
 * warning text, and attaches the text watcher that calls mboundView3androidTextAttrChanged.
 */
package com.samsung.android.bixby.companionui.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiPluralIds
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.marketplace.report.LimitedLengthEditText
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner
import unnamed.StringFormatter

class CompanionuiReportInfringedContentBindingImpl : CompanionuiReportInfringedContentBinding {

    /**
     * The text watcher calls this when the edit text changes. It checks item.data the way
     * executeBindings does, but only when an item is bound.
     */
    private val mboundView3androidTextAttrChanged = object : InverseBindingListener {
        override fun onChange() {
            TextViewBindingAdapter.getTextString(mboundView3)
            val item = mItem
            if (item != null) {
                StringFormatter.checkData(item.data)
            }
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x8.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: LinearLayout
    private val mboundView1: TextView
    private val mboundView2: TextView
    private val mboundView3: LimitedLengthEditText
    private val mboundView4: TextView

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 is the only bit that reapplies corners, the text watcher and the warning text.
            mDirtyFlags = 0x8L
        }
        requestRebind()

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as LayoutItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Field 0 is the is-exceed observable and field 1 the content observable, the same
            // slots executeBindings registers with updateRegistration.
            0 -> onChangeItemDataReportContentIsExceed(`object` as ObservableField<Boolean?>?, fieldId)
            1 -> onChangeItemDataReportContentContent(`object` as ObservableField<String?>?, fieldId)
            else -> false
        }
    }

    private fun onChangeItemDataReportContentIsExceed(
            ItemDataReportContentIsExceed: ObservableField<Boolean?>?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only a BR._all notice marks the binding dirty; other field ids return false and
            // cause no rebind.
            BR._all -> {
                synchronized(this) {
                    // 0x1 falls inside the 0xd mask but not 0xe or 0xc, so an is-exceed change
                    // reruns only the warning's visibility.
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeItemDataReportContentContent(ItemDataReportContentContent: ObservableField<String?>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    // 0x2 falls inside 0xe but not 0xd, so a content change reruns only the edit
                    // text's text.
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    override fun setItem(Item: LayoutItem?) {
        mItem = Item
        synchronized(this) {
            // 0x4 falls inside 0xc, 0xd and 0xe, so a new item reruns every item-dependent write.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var OneMboundView4BooleanValueMboundView40Int8 = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem

        if (0xfL and dirtyFlags != 0L) {
            if (item != null && item.data != null) {
                throw ClassCastException()
            }
            // 0xd is 0x1, 0x4 and 0x8 together: is-exceed, item or full rebind.
            val isExceedChanged = 0xdL and dirtyFlags
            if (isExceedChanged != 0L) {
                // Registering null releases whatever observable field slot 0 held before.
                updateRegistration(0, null as Observable?)
                val boolean0 = ViewDataBinding.safeUnbox(null as Boolean?)
                if (isExceedChanged != 0L) {
                    dirtyFlags = dirtyFlags or if (boolean0) 0x20L else 0x10L
                }
                // safeUnbox turns the null into false, so the warning is set to GONE.
                OneMboundView4BooleanValueMboundView40Int8 = if (!boolean0) View.GONE else View.VISIBLE
            }
            if (0xeL and dirtyFlags != 0L) {
                updateRegistration(1, null as Observable?)
            }
        }

        if (8L and dirtyFlags != 0L) {
            ViewBindings2.applyCornerWithThemeColor(mboundView0, RoundedCorner.Corner.All)
            TextViewBindingAdapter.setTextWatcher(mboundView3, null,
                    null,
                    null,
                    mboundView3androidTextAttrChanged)
            // Picks the plural form for a quantity of 1000 and passes 1000 as the format argument.
            TextViewBindingAdapter.setText(mboundView4,
                    mboundView4.resources.getQuantityString(
                            CompanionUiPluralIds.companionui_report_edit_text_warning_plural, 1000, 1000))
        }
        if (0xcL and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(mboundView1, null)
            TextViewBindingAdapter.setText(mboundView2, null)
            // Item changes and full rebinds hand mboundView3 a null item.
            mboundView3.setItem(null)
        }
        if (0xeL and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(mboundView3, null)
        }
        if (0xdL and dirtyFlags != 0L) {
            mboundView4.setVisibility(OneMboundView4BooleanValueMboundView40Int8)
        }
    }

    /**
     * The 2 is the number of observable field slots; mapBindings fills 5 slots, indexes 0 to 4,
     * with no views found by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : super(bindingComponent, root, 2) {
        val bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as TextView
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as LimitedLengthEditText
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
