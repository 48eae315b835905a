/*
 * Declares the typed binding for the activity_watchface_bixby_routine layout, which exposes twelve
 * views. They include a CoordinatorLayout, an AppBarLayout, a CollapsingToolbarLayout, a Toolbar,
 * a RecyclerView and four TextViews. The constructor stores the views that the Impl subclass pulls
 * from its bindings array, in alphabetical order of the field names. All static bind and inflate
 * overloads end in ViewDataBinding's bind or inflateInternal with this layout id and cast the
 * result. Overloads without a component use DataBindingUtil's default one.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionservice.R;

public abstract class ActivityWatchfaceBixbyRoutineBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout bottomButton;
    @NonNull
    public final TextView cancelButtonDialog;
    @NonNull
    public final CoordinatorLayout col;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final TextView noItemText;
    @NonNull
    public final TextView noItemTextBody;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final RelativeLayout routinesListEmptyView;
    @NonNull
    public final RecyclerView shownClockGridview;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Filled from slot 0 of the subclass's bindings array, the slot mapBindings gives the root
     * view. This field is therefore the layout's root.
     */
    @NonNull
    public final RelativeLayout watchFaceMainLayout;

    /**
     * The parameter order must match the Impl's super call exactly. Four parameters are TextViews
     * (cancelButtonDialog, noItemText, noItemTextBody, okButton) and two are RelativeLayouts.
     * Swapping two of the same type would still compile but store the wrong views.
     */
    public ActivityWatchfaceBixbyRoutineBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            AppBarLayout appBarLayout,
            LinearLayout bottomButton,
            TextView cancelButtonDialog,
            CoordinatorLayout col,
            CollapsingToolbarLayout collapsingToolbarLayout,
            TextView noItemText,
            TextView noItemTextBody,
            TextView okButton,
            RelativeLayout routinesListEmptyView,
            RecyclerView shownClockGridview,
            Toolbar toolbar,
            RelativeLayout watchFaceMainLayout) {
        // The views are passed as already cast and are stored without any null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomButton = bottomButton;
        this.cancelButtonDialog = cancelButtonDialog;
        this.col = col;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.noItemText = noItemText;
        this.noItemTextBody = noItemTextBody;
        this.okButton = okButton;
        this.routinesListEmptyView = routinesListEmptyView;
        this.shownClockGridview = shownClockGridview;
        this.toolbar = toolbar;
        this.watchFaceMainLayout = watchFaceMainLayout;
    }

    public static ActivityWatchfaceBixbyRoutineBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component; the deprecated overload takes a component
        // explicitly.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWatchfaceBixbyRoutineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWatchfaceBixbyRoutineBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes that the binding resolved for this view and layout id is of this type.
        return (ActivityWatchfaceBixbyRoutineBinding) bind(component, view,
                R.layout.activity_watchface_bixby_routine);
    }

    @Deprecated
    @NonNull
    public static ActivityWatchfaceBixbyRoutineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through unchanged; when attachToRoot is true, the
        // inflated view is added to root.
        return (ActivityWatchfaceBixbyRoutineBinding) inflateInternal(inflater,
                R.layout.activity_watchface_bixby_routine, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWatchfaceBixbyRoutineBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWatchfaceBixbyRoutineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root with attachToRoot false, so the returned root view is not attached
        // anywhere.
        return (ActivityWatchfaceBixbyRoutineBinding) inflateInternal(inflater,
                R.layout.activity_watchface_bixby_routine, null, false, component);
    }
}
