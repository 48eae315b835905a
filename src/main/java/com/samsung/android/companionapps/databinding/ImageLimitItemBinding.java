/*
 * Binds one image limit item row: a radio button with its text, two relative layouts and an
 * included divider, under a LinearLayout root. bind looks up each required child in a fixed order.
 * It hands the included divider to ImageListItemDividerBinding.bind and builds the binding only
 * once every view is found. Otherwise it throws, naming the first missing id. The inflate
 * overloads inflate the row layout and then call bind.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ImageLimitItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout layoutRadiobutton;

    @NonNull
    public final RelativeLayout radiobuttonContainer;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the included divider layout, which gives access to that layout's own
     * divider view.
     */
    @NonNull
    public final ImageListItemDividerBinding settingDivider;

    @NonNull
    public final RadioButton settingRadiobutton;

    @NonNull
    public final TextView textSetting;

    private ImageLimitItemBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutRadiobutton,
            @NonNull RelativeLayout radiobuttonContainer,
            @NonNull ImageListItemDividerBinding settingDivider,
            @NonNull RadioButton settingRadiobutton, @NonNull TextView textSetting) {
        this.rootView = rootView;
        this.layoutRadiobutton = layoutRadiobutton;
        this.radiobuttonContainer = radiobuttonContainer;
        this.settingDivider = settingDivider;
        this.settingRadiobutton = settingRadiobutton;
        this.textSetting = textSetting;
    }

    @NonNull
    public static ImageLimitItemBinding bind(@NonNull View rootView) {
        int id = R.id.layout_radiobutton;
        RelativeLayout layoutRadiobutton = ViewBindings.findChildViewById(rootView, id);
        if (layoutRadiobutton != null) {
            id = R.id.radiobutton_container;
            RelativeLayout radiobuttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (radiobuttonContainer != null) {
                id = R.id.setting_divider;
                // The include is first found as a plain View and then wrapped by the divider
                // binding.
                View settingDivider = ViewBindings.findChildViewById(rootView, id);
                if (settingDivider != null) {
                    // The nested bind runs before the radio button and text lookups. A divider
                    // layout lacking its inner view therefore throws from
                    // ImageListItemDividerBinding, naming that inner id rather than any view
                    // missing later in this row.
                    ImageListItemDividerBinding binding_settingDivider = ImageListItemDividerBinding.bind(settingDivider);
                    id = R.id.setting_radiobutton;
                    RadioButton settingRadiobutton = ViewBindings.findChildViewById(rootView, id);
                    if (settingRadiobutton != null) {
                        id = R.id.text_setting;
                        TextView textSetting = ViewBindings.findChildViewById(rootView, id);
                        if (textSetting != null) {
                            // Casting the root throws ClassCastException for any root type other
                            // than LinearLayout.
                            return new ImageLimitItemBinding((LinearLayout)rootView, layoutRadiobutton, radiobuttonContainer, binding_settingDivider, settingRadiobutton, textSetting);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageLimitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageLimitItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout params from parent without
        // attaching; the row is attached only through addView below.
        View root = inflater.inflate(R.layout.image_limit_item, parent, false);
        if (attachToParent) {
            // This call needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
