/*
 * Typed holder for the six views of dialog_uninstall_layout: two text views at the top, two
 * RecyclerView lists and two more text views. Its constructor stores views the implementation
 * subclass has already found. The static inflate overloads all end in inflateInternal and the bind
 * overloads in ViewDataBinding.bind, keyed by the same layout id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;

/**
 * Binding for dialog_uninstall_layout. The dialog that uninstalls an app with its watch faces: title, message, the faces, the apps and the two buttons.
 */
public abstract class DialogUninstallLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView uninstallDialogTitle;

    @NonNull
    public final TextView uninstallDialogMessage;

    @NonNull
    public final RecyclerView uninstallWatchFaceList;

    @NonNull
    public final RecyclerView uninstallWatchAppList;

    @NonNull
    public final TextView cancelButtonDialog;

    @NonNull
    public final TextView okButton;

    /**
     * Parameters follow the slot order 1 to 6 of the implementation's sViewsWithIds, which casts
     * each slot to the type declared here.
     */
    protected DialogUninstallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView uninstallDialogTitle, TextView uninstallDialogMessage, RecyclerView uninstallWatchFaceList, RecyclerView uninstallWatchAppList, TextView cancelButtonDialog, TextView okButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.uninstallDialogTitle = uninstallDialogTitle;
        this.uninstallDialogMessage = uninstallDialogMessage;
        this.uninstallWatchFaceList = uninstallWatchFaceList;
        this.uninstallWatchAppList = uninstallWatchAppList;
        this.cancelButtonDialog = cancelButtonDialog;
        this.okButton = okButton;
    }

    @NonNull
    public static DialogUninstallLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUninstallLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the generic result of inflateInternal; every inflate call ends in this
        // four-argument overload.
        return (DialogUninstallLayoutBinding) inflateInternal(inflater, R.layout.dialog_uninstall_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUninstallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component directly instead of going through the three-argument
        // overload; the result is the same inflation with no parent and no attach.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUninstallLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUninstallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves through the library's layout-to-binding mapping for dialog_uninstall_layout and
        // casts the result.
        return (DialogUninstallLayoutBinding) bind(component, view, R.layout.dialog_uninstall_layout);
    }
}
