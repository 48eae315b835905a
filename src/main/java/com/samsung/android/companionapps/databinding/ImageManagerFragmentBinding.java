/*
 * Binds the image manager fragment layout to typed fields under a ConstraintLayout root. The
 * fields cover a toolbar area with tabs, a select-all row with a checkbox and texts, a fragment
 * container, a bottom layout and a bottom navigation view. bind resolves all eleven required
 * children one after another. It builds the binding only when each is present and otherwise
 * throws, naming the first one missing. Both inflate overloads inflate the layout and hand its
 * root to bind, and getRoot returns the cast root.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class ImageManagerFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ConstraintLayout clickView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final BottomNavigationView optionLayout;

    /**
     * Text shown below the select-all checkbox; required like every other field, so a layout
     * without it cannot be bound.
     */
    @NonNull
    public final TextView selectAllCheckboxBelowText;

    @NonNull
    public final LinearLayout selectAllContainer;

    /**
     * Typed as OneUiTextView, so the view under select_all_text must be that widget or a subclass
     * of it.
     */
    @NonNull
    public final OneUiTextView selectAllText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A RelativeLayout in this layout, unlike the collapsing toolbar layout of the same name in
     * ImageLimitActivityBinding.
     */
    @NonNull
    public final RelativeLayout toolbarLayout;

    /**
     * Root of the layout; getRoot returns it and every public field is a view inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ImageManagerFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bottomLayout,
            @NonNull CheckBox checkbox, @NonNull ConstraintLayout clickView,
            @NonNull FrameLayout fragmentContainer, @NonNull BottomNavigationView optionLayout,
            @NonNull TextView selectAllCheckboxBelowText,
            @NonNull LinearLayout selectAllContainer, @NonNull OneUiTextView selectAllText,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull RelativeLayout toolbarLayout) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.checkbox = checkbox;
        this.clickView = clickView;
        this.fragmentContainer = fragmentContainer;
        this.optionLayout = optionLayout;
        this.selectAllCheckboxBelowText = selectAllCheckboxBelowText;
        this.selectAllContainer = selectAllContainer;
        this.selectAllText = selectAllText;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static ImageManagerFragmentBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and each one overwrites id before the search. When one
        // returns null, id still holds that id and the throw below reports it. If tab_layout is
        // missing, for instance, the nine earlier views are found, id is R.id.tab_layout, and
        // toolbar and toolbar_layout are never searched.
        int id = R.id.bottom_layout;
        RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout != null) {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox != null) {
                id = R.id.click_view;
                ConstraintLayout clickView = ViewBindings.findChildViewById(rootView, id);
                if (clickView != null) {
                    id = R.id.fragment_container;
                    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                    if (fragmentContainer != null) {
                        id = R.id.option_layout;
                        // The bottom navigation view is stored as optionLayout; the field name
                        // follows the layout id, not the widget type.
                        BottomNavigationView optionLayout = ViewBindings.findChildViewById(rootView, id);
                        if (optionLayout != null) {
                            id = R.id.select_all_checkbox_below_text;
                            TextView selectAllCheckboxBelowText = ViewBindings.findChildViewById(rootView, id);
                            if (selectAllCheckboxBelowText != null) {
                                id = R.id.select_all_container;
                                LinearLayout selectAllContainer = ViewBindings.findChildViewById(rootView, id);
                                if (selectAllContainer != null) {
                                    id = R.id.select_all_text;
                                    // The result is assigned through the generic return type, so a
                                    // view of another class under this id fails with
                                    // ClassCastException, not the missing-view message.
                                    OneUiTextView selectAllText = ViewBindings.findChildViewById(rootView, id);
                                    if (selectAllText != null) {
                                        id = R.id.tab_layout;
                                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (tabLayout != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                id = R.id.toolbar_layout;
                                                RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbarLayout != null) {
                                                    // Only reached once all eleven checks pass; the root
                                                    // cast throws ClassCastException if the root is not
                                                    // a ConstraintLayout.
                                                    return new ImageManagerFragmentBinding((ConstraintLayout)rootView, bottomLayout, checkbox, clickView, fragmentContainer, optionLayout, selectAllCheckboxBelowText, selectAllContainer, selectAllText, tabLayout, toolbar, toolbarLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the id that failed, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching with attachToParent set to true needs a
        // non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.image_manager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
