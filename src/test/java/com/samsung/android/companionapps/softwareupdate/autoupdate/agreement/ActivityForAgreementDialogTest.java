/*
 * Opens the agreement activity, finds the dialog fragment it adds under the fragment's tag, and
 * checks that the dialog shows the agreement title. Ticking the checkbox and pressing the positive
 * button must store true in AutoUpdateChangedInfo, dismiss the dialog and finish the activity.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.app.AlertDialog;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.AutoUpdateChangedInfo;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The auto-update consent: the screen shows the agreement with its checkbox, and Continue takes
 * the ticked choice for the watch and closes the screen.
 */
@RunWith(AppTestRunner.class)
public class ActivityForAgreementDialogTest {

    @Test
    public void continueTakesTheTickedChoiceAndCloses() {
        // Starts from false, so a true at the end can only come from the ticked box.
        AutoUpdateChangedInfo.setCheckedAutoUpdate(false);
        ActivityForAgreementDialog screen = Robolectric.buildActivity(ActivityForAgreementDialog.class).setup().get();
        // Fragment transactions are carried out on the main looper; idling makes the dialog exist
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AgreementDialogFragment fragment = (AgreementDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(AgreementDialogFragment.TAG);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.STR_COMPANION_AUTO_UPDATE_AGREEMENT_DIALOG_TITLE),
                shadowOf(dialog).getTitle().toString());

        CheckBox box = dialog.findViewById(R.id.checkbox_for_agreement);
        box.setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AutoUpdateChangedInfo.isCheckedAutoUpdate());
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }
}
