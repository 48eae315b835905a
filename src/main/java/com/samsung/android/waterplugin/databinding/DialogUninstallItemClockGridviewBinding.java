/*
 * Declares the typed view fields for dialog_uninstall_item_clock_gridview and the static inflate
 * and bind entry points. The fields are set once in the constructor from views that the
 * implementation subclass finds by id. The inflate overloads reduce to inflateInternal and the
 * bind overloads to ViewDataBinding.bind, both keyed by the same layout id, so the object handed
 * back is the subclass the library maps to that layout.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for dialog_uninstall_item_clock_gridview, with the views its screen looks up.
 */
public abstract class DialogUninstallItemClockGridviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout clockGridItemFrame;
    @NonNull
    public final FrameLayout clockImageArea;
    @NonNull
    public final ImageView clockGridItemImageviewBorder;
    /**
     * Holds a CircleImageView from the de.hdodenhof library rather than a plain ImageView, so the
     * layout and this field type must agree for the subclass's cast to succeed.
     */
    @NonNull
    public final CircleImageView clockGridItemImageview;
    @NonNull
    public final ImageView clockGridItemImageviewOverlay;
    @NonNull
    public final View gridOverLay;
    @NonNull
    public final TextView clockGridItemTextview;

    /**
     * The seven view parameters arrive in the same order as slots 1 to 7 of the implementation's
     * id map. Changing that order here or there alone would put the wrong view in a field or fail
     * a cast.
     */
    protected DialogUninstallItemClockGridviewBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout clockGridItemFrame, FrameLayout clockImageArea, ImageView clockGridItemImageviewBorder, CircleImageView clockGridItemImageview, ImageView clockGridItemImageviewOverlay, View gridOverLay, TextView clockGridItemTextview) {
        super(bindingComponent, root, localFieldCount);
        this.clockGridItemFrame = clockGridItemFrame;
        this.clockImageArea = clockImageArea;
        this.clockGridItemImageviewBorder = clockGridItemImageviewBorder;
        this.clockGridItemImageview = clockGridItemImageview;
        this.clockGridItemImageviewOverlay = clockGridItemImageviewOverlay;
        this.gridOverLay = gridOverLay;
        this.clockGridItemTextview = clockGridItemTextview;
    }

    @NonNull
    public static DialogUninstallItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUninstallItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The four-argument overload is where every inflate call ends; the component is passed
        // through unchanged.
        return ViewDataBinding.<DialogUninstallItemClockGridviewBinding>inflateInternal(inflater, R.layout.dialog_uninstall_item_clock_gridview, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUninstallItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToRoot false: the caller is responsible for adding the returned
        // root to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static DialogUninstallItemClockGridviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUninstallItemClockGridviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogUninstallItemClockGridviewBinding) ViewDataBinding.bind(component, view, R.layout.dialog_uninstall_item_clock_gridview);
    }
}
