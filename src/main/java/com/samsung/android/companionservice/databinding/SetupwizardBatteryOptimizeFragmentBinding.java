/*
 * Inflates the battery-optimize setup layout and keeps typed references to its two description
 * texts and its root. Both inflate overloads end in bind, which looks up every required child by
 * id and throws if one is absent, so a returned binding never holds a null field. The root is
 * stored twice, in the private rootView_ that getRoot returns and in the public rootView, and both
 * refer to the same ConstraintLayout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardBatteryOptimizeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final TextView batteryOptimizeDesc1;
    @NonNull
    public final TextView batteryOptimizeDesc2;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static SetupwizardBatteryOptimizeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached view with no parent to borrow layout params from; the caller must
        // attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardBatteryOptimizeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets a non-null parent supply layout params. Attaching
        // is done by hand below, so passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.setupwizard_battery_optimize_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    private SetupwizardBatteryOptimizeFragmentBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView batteryOptimizeDesc1, @NonNull TextView batteryOptimizeDesc2, @NonNull ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.batteryOptimizeDesc1 = batteryOptimizeDesc1;
        this.batteryOptimizeDesc2 = batteryOptimizeDesc2;
        this.rootView = rootView;
    }

    @NonNull
    public static SetupwizardBatteryOptimizeFragmentBinding bind(@NonNull View rootView) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.battery_optimize_desc1;
        TextView batteryOptimizeDesc1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.battery_optimize_desc1);
        // Each lookup runs only if the one before it succeeded, and id is moved forward first, so
        // a failure reports the first view that is missing.
        if (batteryOptimizeDesc1 != null) {
            id = R.id.battery_optimize_desc2;
            TextView batteryOptimizeDesc2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.battery_optimize_desc2);
            if (batteryOptimizeDesc2 != null) {
                return new SetupwizardBatteryOptimizeFragmentBinding((ConstraintLayout) rootView, batteryOptimizeDesc1, batteryOptimizeDesc2, (ConstraintLayout) rootView);
            }
        }
        // Example: desc1 found, desc2 absent leaves id at R.id.battery_optimize_desc2, and the
        // message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
