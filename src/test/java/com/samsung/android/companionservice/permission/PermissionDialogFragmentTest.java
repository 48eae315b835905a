/*
 * Checks that a PermissionDialogFragment shown in an activity is showing again after the activity
 * is recreated, where it is found through the fragment manager by the tag it was shown with.
 */
package com.samsung.android.companionservice.permission;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;
import androidx.appcompat.app.AppCompatActivity;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The permission dialog: the system makes it again when its screen is made again. */
@RunWith(AppTestRunner.class)
public class PermissionDialogFragmentTest {

    @Test
    public void theDialogOpenWhenThePhoneTurnsIsMadeAgain() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The fragment gets a message, a button label resource and a click listener that does
        // nothing; the tag passed to show is the one the lookup after recreation searches for.
        new PermissionDialogFragment(new SpannableStringBuilder("Allow the watch's permissions"), android.R.string.ok, (dialog, which) -> { })
                .show(screen.get().getSupportFragmentManager(), "permission");
        // Idling the main looper runs the pending fragment transaction, so the dialog is on screen
        // before the recreate.
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate();
        // The recreated activity restores its fragments on the main looper, so it must be idled
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        PermissionDialogFragment again = (PermissionDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("permission");
        assertTrue(again.getDialog().isShowing());
    }
}
