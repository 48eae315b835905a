/*
 * Binds a LayoutItem holding a CompanionDevice to an icon and a name inside a LinearLayout.
 * setItem sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears the flags under
 * the lock and, on either bit, loads an icon URL chosen by the current night mode and sets the
 * name returned by d.e0 for the device and the root context.
 */
package com.samsung.android.bixby.companionui.databinding

import android.content.res.Configuration
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.google.android.gms.dynamite.d
import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.widget.AsyncImageView
import com.samsung.android.bixby.companionui.widget.base.LayoutItem

public class CompanionuiCompanionDeviceItemBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CompanionuiCompanionDeviceItemBinding(component, view, 0) {

    /**
     * This starts with every bit set, and invalidateAll in init then replaces that with 0x2.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayout
    private val mboundView1: AsyncImageView
    private val mboundView2: TextView


    /**
     * Three slots, all tagged views: the root, the icon and the name.
     */
    public constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the layout tags on all three views, tags the root with this binding, and schedules
     * the first pass.
     */
    init {
        mboundView0 = bindings[0] as LinearLayout;
        mboundView0.tag = null;
        mboundView1 = bindings[1] as AsyncImageView;
        mboundView1.tag = null;
        mboundView2 = bindings[2] as TextView;
        mboundView2.tag = null;
        setRootTag(view)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock, so a setItem during binding causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0.toLong()
        }
        val item: LayoutItem? = mItem
        var nameString: String? = null
        val dirtyFlagsForItem = dirtyFlags and 3.toLong()
        var companionDevice: CompanionDevice? = null
        if (dirtyFlagsForItem != 0L) {
            if (item !== null) {
                // A non-null data object that is not a CompanionDevice makes this cast throw.
                companionDevice = item.data as CompanionDevice?
            }
            val view = root
            val context = view.context
            nameString = d.e0(companionDevice, context)
        }
        if (dirtyFlagsForItem != 0L) {
            val view = mboundView1;
            // With no device the icon view is left untouched and keeps whatever image it showed
            // before, while the name is still set.
            if (companionDevice != null) {
                val darkUrl = companionDevice.deviceIconUrlDark;
                val lightUrl = companionDevice.deviceIconUrlLight;
                val defaultUrl = companionDevice.deviceIconUrlFallback;
                val context = view.context;
                val currentNightMode = context.getResources().getConfiguration().uiMode and
                        Configuration.UI_MODE_NIGHT_MASK;
                // Night mode picks the dark URL and any other mode the light one, read from the
                // icon view's current configuration at bind time.
                val iconUrl = if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) darkUrl else lightUrl;
                // Example: in night mode with an empty dark URL, length 0 selects the fallback
                // URL, which is passed on even if it is empty as well.
                view.setImageUrl(if (iconUrl.length > 0) iconUrl else defaultUrl); };
            TextViewBindingAdapter.setText(mboundView2, nameString);
        }
    }

    /**
     * Returns true while any dirty bit is set, until executeBindings clears them.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2.toLong()
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The item is stored before bit 0x1 is set, so the pending pass reads the new value.
     */
    override fun setItem(item: LayoutItem?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Only BR.item is handled, and any other id returns false with nothing changed.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(value as LayoutItem?);
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
