/*
 * Abstract binding for a recycler row layout that exposes a single ImageView as a final field. The
 * concrete subclass supplies that view through the protected constructor. Every inflate and bind
 * overload routes through ViewDataBinding, which inflates or binds
 * R.layout.item_watchface_tag_first_page_recycler_view and returns the subclass registered for
 * that layout. The overloads that take no component use DataBindingUtil's default component.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for item_watchface_tag_first_page_recycler_view. One watch face preview of the moving rows on the first page of browse-by-tag.
 */
public abstract class ItemWatchfaceTagFirstPageRecyclerViewBinding extends ViewDataBinding {
    /**
     * The field is final, so it is set once by the concrete subclass through the constructor and
     * never replaced while the binding lives.
     */
    @NonNull
    public final ImageView watchfacePreviewImage;

    /**
     * The concrete subclass passes the mapped preview view here; localFieldCount is the number of
     * observable fields the base class tracks.
     */
    protected ItemWatchfaceTagFirstPageRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView watchfacePreviewImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.watchfacePreviewImage = watchfacePreviewImage;
    }

    @NonNull
    public static ItemWatchfaceTagFirstPageRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the overload that does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchfaceTagFirstPageRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is called without a type argument here, so its result needs this
        // explicit cast; it inflates and binds in one step.
        return (ItemWatchfaceTagFirstPageRecyclerViewBinding) inflateInternal(inflater, R.layout.item_watchface_tag_first_page_recycler_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchfaceTagFirstPageRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the four-argument overload directly with no parent, no attachment and the default
        // component, which has the same effect as going through the three-argument overload.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWatchfaceTagFirstPageRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchfaceTagFirstPageRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout, because the base class
        // picks the binding class by layout id.
        return (ItemWatchfaceTagFirstPageRecyclerViewBinding) bind(component, view, R.layout.item_watchface_tag_first_page_recycler_view);
    }
}
