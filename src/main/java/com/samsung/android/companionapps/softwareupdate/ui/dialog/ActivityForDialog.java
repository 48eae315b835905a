/*
 * Hosts a single dialog fragment. onCreate registers the activity with UiManager, finds or shows
 * the fragment, and binds a new DialogPresenter to it. onNewIntent swaps in a new fragment and
 * presenter so that the dialog shows the latest contents. onDestroy removes the activity from
 * UiManager again.
 */
package com.samsung.android.companionapps.softwareupdate.ui.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class ActivityForDialog extends FragmentActivity {
    private DialogFragmentForDialog dialogFragment;

    private void addDialogFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment under this tag exists when the fragment manager restored it after the
        // activity was recreated; reusing it avoids showing a second dialog.
        Fragment fragment = fragmentManager.findFragmentByTag(DialogFragmentForDialog.TAG);

        if (fragment == null) {
            dialogFragment = new DialogFragmentForDialog();
            dialogFragment.show(fragmentManager, DialogFragmentForDialog.TAG);
        } else {
            dialogFragment = (DialogFragmentForDialog) fragment;
        }
    }

    private void replaceDialogFragmentWith() {
        DialogFragmentForDialog preDialogFragment = dialogFragment;
        dialogFragment = new DialogFragmentForDialog();
        getSupportFragmentManager().beginTransaction()
                .remove(preDialogFragment)
                .add(dialogFragment, DialogFragmentForDialog.TAG)
                .commitAllowingStateLoss();

        // The removal happens only when the transaction executes later. Clearing the flag here
        // therefore still keeps the old fragment's dismissal from finishing this activity.
        preDialogFragment.allowsToFinish = false;
    }

    @Override
    public void finish() {
        Log.I(toString());
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.I(toString());
        UiManager.getInstance().put(this);
        addDialogFragment();
        // The presenter registers itself with the fragment. This has to happen before the
        // fragment's onActivityCreated calls postInit. A restored fragment needs it too, because
        // its presenter field starts out empty.
        new DialogPresenter(dialogFragment);
    }

    @Override
    public void onDestroy() {
        Log.I(toString());
        UiManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.I(toString());
        setIntent(intent);
        replaceDialogFragmentWith();
        new DialogPresenter(dialogFragment);
    }

    @Override
    public void onResume() {
        Log.I(toString());
        super.onResume();
    }
}
