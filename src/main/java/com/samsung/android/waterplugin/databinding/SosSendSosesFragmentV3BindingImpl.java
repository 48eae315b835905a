/*
 * Implements the V3 send-SOS binding: it maps the layout's views into numbered slots, keeps the
 * view model, and tracks pending work in a bit set. Construction maps the tree, tags the root and
 * calls invalidateAll, so a first rebind is requested before any model is set. setViewModel and
 * invalidateAll set bits under the object's lock and request a rebind. executeBindings clears the
 * bits, and hasPendingBindings reports whether any remain. No observable fields are watched, so
 * onFieldChange returns false for every call.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v3.sendsoses.SendSosesViewModelV3;

public class SosSendSosesFragmentV3BindingImpl extends SosSendSosesFragmentV3Binding {

    /**
     * The layout includes no other layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root. For
        // example, send_sos_image_slider maps to slot 1 and reaches the superclass as bindings[1]
        // cast to ViewPager2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_sos_image_slider, 1);
        sViewsWithIds.put(R.id.send_sos_slide_indicator, 2);
        sViewsWithIds.put(R.id.send_soses_active_slide_indicator01, 3);
        sViewsWithIds.put(R.id.send_soses_active_slide_indicator02, 4);
        sViewsWithIds.put(R.id.send_soses_count_down_switch, 5);
        sViewsWithIds.put(R.id.sos_home_key_press_text, 6);
        sViewsWithIds.put(R.id.sos_home_key_press_full_view, 7);
        sViewsWithIds.put(R.id.home_key_press3, 8);
        sViewsWithIds.put(R.id.home_key_press4, 9);
    }

    /**
     * The root LinearLayout taken from slot 0, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    /**
     * The count 10 is the bindings array size: the root at 0 plus the nine ids in sViewsWithIds at
     * slots 1 through 9. It must grow if ids are added to the map.
     */
    public SosSendSosesFragmentV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SosSendSosesFragmentV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ViewPager2) bindings[1],
                (LinearLayout) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (SOSSettingTripleTextWithSwitchItem) bindings[5],
                (TextView) bindings[6],
                (LinearLayout) bindings[7],
                (SingleTextItemWithRadioButton) bindings[8],
                (SingleTextItemWithRadioButton) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read the tree. setRootTag then records this
        // binding on the root view so it can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start at -1 with every bit set. invalidateAll replaces that value with 0x2 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, so a pending 0x1 bit is folded into the full
            // refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and true again after each
            // setViewModel or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is known. Any other id returns false so the caller can tell the
        // variable is not in this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SendSosesViewModelV3) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SendSosesViewModelV3 viewModel) {
        // The model is stored before the bit is set, so a rebind that sees the bit reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that viewModel changed, then schedules
        // executeBindings. For example, flags are 0x2 right after construction, and a call here
        // before that rebind runs makes them 0x3.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there is no observed field whose change could need a rebind.
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets every bit, so hasPendingBindings returns false until the next setViewModel or
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
