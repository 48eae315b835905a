/*
 * Declares the views of the watch face grid item layout for data binding, leaving the concrete
 * binding to a subclass. The non-deprecated inflate and bind helpers fill in DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding and cast the binding it returns. The constructor passes the component, root and
 * local field count to ViewDataBinding and stores each view reference.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class WatchfaceBixbyItemGridviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clockActionButtonArea;

    @NonNull
    public final FrameLayout clockButtonArea;

    @NonNull
    public final FrameLayout clockGridItemFrame;

    @NonNull
    public final CircleImageView clockGridItemImageview;

    @NonNull
    public final ImageView clockGridItemImageviewBorder;

    @NonNull
    public final ImageView clockGridItemImageviewOverlay;

    @NonNull
    public final TextView clockGridItemTextview;

    @NonNull
    public final FrameLayout clockImageArea;

    @NonNull
    public final RelativeLayout gridOverLay;

    @NonNull
    public final SeslProgressBar loadingProgress;

    public static WatchfaceBixbyItemGridviewBinding bind(@NonNull View view) {
        // Forwards with DataBindingUtil's default component. Both bind overloads end in
        // ViewDataBinding.bind for this layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatchfaceBixbyItemGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatchfaceBixbyItemGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given here, so the deprecated overload inflates with a null root and no
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each view argument is stored as given in the matching final field. localFieldCount goes to
     * ViewDataBinding together with the component and root.
     */
    public WatchfaceBixbyItemGridviewBinding(Object bindingComponent, View root, int localFieldCount, ImageView clockActionButtonArea, FrameLayout clockButtonArea, FrameLayout clockGridItemFrame, CircleImageView clockGridItemImageview, ImageView clockGridItemImageviewBorder, ImageView clockGridItemImageviewOverlay, TextView clockGridItemTextview, FrameLayout clockImageArea, RelativeLayout gridOverLay, SeslProgressBar loadingProgress) {
        super(bindingComponent, root, localFieldCount);
        this.clockActionButtonArea = clockActionButtonArea;
        this.clockButtonArea = clockButtonArea;
        this.clockGridItemFrame = clockGridItemFrame;
        this.clockGridItemImageview = clockGridItemImageview;
        this.clockGridItemImageviewBorder = clockGridItemImageviewBorder;
        this.clockGridItemImageviewOverlay = clockGridItemImageviewOverlay;
        this.clockGridItemTextview = clockGridItemTextview;
        this.clockImageArea = clockImageArea;
        this.gridOverLay = gridOverLay;
        this.loadingProgress = loadingProgress;
    }

    @Deprecated
    @NonNull
    public static WatchfaceBixbyItemGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The cast assumes ViewDataBinding creates a binding of this type for
        // watchface_bixby_item_gridview. Any other type throws ClassCastException.
        return (WatchfaceBixbyItemGridviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.watchface_bixby_item_gridview, root, attachToRoot, dataBindingComponent);
    }

    @Deprecated
    @NonNull
    public static WatchfaceBixbyItemGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Same as the overload above, with a null parent and attachToRoot false.
        return (WatchfaceBixbyItemGridviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.watchface_bixby_item_gridview, null, false, dataBindingComponent);
    }

    @Deprecated
    public static WatchfaceBixbyItemGridviewBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The view is expected to be the root of an inflated watchface_bixby_item_gridview, and
        // the result is cast to this type.
        return (WatchfaceBixbyItemGridviewBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.watchface_bixby_item_gridview);
    }
}
