/*
 * Holds direct references to the views of the select action bar layout: a LinearLayout root, a
 * checkbox and a count TextView. The inflate overloads turn the layout resource into views and
 * pass the root to bind. bind looks up each child by ID and builds the holder through the private
 * constructor. A holder can only be obtained through inflate or bind, and bind fails when a
 * required child is absent.
 */
package com.samsung.android.companionapps.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class BixbyQuickcommandSelectActionbarBinding implements ViewBinding {
    
    /**
     * <p>Class Constructor with parameters</p>
     */
    private BixbyQuickcommandSelectActionbarBinding(
    @androidx.annotation.NonNull android.widget.LinearLayout rootView,
    @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatCheckBox quickcommandSelectActionbarCheckbox,
    @androidx.annotation.NonNull android.widget.TextView quickcommandSelectActionbarCountText) {
        this.rootView = rootView;
        this.quickcommandSelectActionbarCheckbox = quickcommandSelectActionbarCheckbox;
        this.quickcommandSelectActionbarCountText = quickcommandSelectActionbarCountText;
    }
    
    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * <p>Inflate a BixbyQuickcommandSelectActionbarBinding from the given LayoutInflater without attaching it to a root ViewGroup.</p>
     */
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectActionbarBinding inflate(
    @androidx.annotation.NonNull final android.view.LayoutInflater inflater) {
        // Passes null and false, so the views get no parent layout parameters and stay detached.
        return inflate(inflater, null, false);
    }
    
    /**
     * <p>Inflate a BixbyQuickcommandSelectActionbarBinding from the given LayoutInflater, optionally adding it to the given parent.</p>
     */
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectActionbarBinding inflate(
    @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable final android.view.ViewGroup parent,
    final boolean attachToParent) {
        // The parent goes to the inflater only so it can create layout parameters for the root.
        // Attaching is always done separately below, so attachToParent set to true with a null
        // parent fails at addView with a NullPointerException.
        final android.view.View root = inflater.inflate(com.samsung.android.companionapps.R.layout.bixby_quickcommand_select_actionbar, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * <p>The binding bind method</p>
     */
    @androidx.annotation.NonNull
    public static com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectActionbarBinding bind(
    @androidx.annotation.NonNull final android.view.View view) {
        int id;
        // The labeled block lets each lookup break out on the first missing view while id still
        // holds that view's ID. For example, if the checkbox is found but the count text is not,
        // id holds the count text ID when the exception is built.
        missingId: {
            id = R.id.quickcommand_select_actionbar_checkbox;
            @androidx.annotation.Nullable final androidx.appcompat.widget.AppCompatCheckBox quickcommandSelectActionbarCheckbox = ViewBindings.findChildViewById(view, id);
            if(quickcommandSelectActionbarCheckbox == null) {
                break missingId;
            }
            id = R.id.quickcommand_select_actionbar_count_text;
            @androidx.annotation.Nullable final android.widget.TextView quickcommandSelectActionbarCountText = ViewBindings.findChildViewById(view, id);
            if(quickcommandSelectActionbarCountText == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so the view given to bind must itself be a
            // LinearLayout, or a ClassCastException is thrown.
            return new com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectActionbarBinding(
                ( (android.widget.LinearLayout)
                  view ),
                quickcommandSelectActionbarCheckbox, quickcommandSelectActionbarCountText
            );
        }
        // Resolves the ID of the first missing view to its full resource name for the exception
        // message.
        final java.lang.String missingId = view.getResources().getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;
    
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox quickcommandSelectActionbarCheckbox;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView quickcommandSelectActionbarCountText;
}
