/*
 * Hosts the agreement dialog in a fragment activity. On creation it attaches the dialog fragment,
 * reusing one restored under the same tag, and wires a presenter to it. A static field publishes
 * the most recently created instance until that instance is destroyed.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.agreement;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class ActivityForAgreementDialog extends FragmentActivity {

    private static Activity dialogActivity;

    private AgreementDialogFragment dialogFragment;

    private void addDialogFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager
                .findFragmentByTag(AgreementDialogFragment.TAG);
        // After recreation the fragment manager restores the dialog, so a new one is shown only
        // when none exists under the tag, which avoids a duplicate.
        if (fragment == null) {
            dialogFragment = new AgreementDialogFragment();
            dialogFragment.show(fragmentManager, AgreementDialogFragment.TAG);
        } else {
            dialogFragment = (AgreementDialogFragment) fragment;
        }
    }

    public static Activity getActivity() {
        return dialogActivity;
    }

    @Override
    public void finish() {
        Log.I(this.toString());
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.I(this.toString());
        super.onCreate(savedInstanceState);
        dialogActivity = this;

        addDialogFragment();
        new AgreementDialogPresenter(dialogFragment);
    }

    @Override
    public void onDestroy() {
        Log.I(this.toString());
        // The field is cleared only if it still points at this instance, so a newer activity
        // created before this one is destroyed stays published.
        if (dialogActivity == this) {
            dialogActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Log.I(this.toString());
        super.onResume();
    }
}
