/*
 * Starts CustomConfigActivity with saved routine parameters, given as JSON in the parameter_values
 * extra, and takes the dialog it shows. The test checks that the dialog offers two radio buttons,
 * with the saved value's button checked. It then picks the first button, presses OK, and expects
 * the activity to finish with RESULT_OK and an intent_params extra that parses back to true.
 */
package com.samsung.android.companionservice.routine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.samsung.android.companionservice.R;
import com.samsung.android.sdk.routines.v3.data.RoutineParameters;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Routines: the theater-mode condition's on/off dialog returns the choice to the routine. */
@RunWith(AppTestRunner.class)
public class CustomConfigActivityTest {

    @Test
    public void theDialogShowsTheSavedValueAndReturnsTheNewChoice() {
        RoutineParameters saved = new RoutineParameters();
        // The saved value is false, which the dialog is expected to show by checking the button
        // with id 1.
        saved.setIntentParams(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomConfigActivity.class)
                .putExtra("parameter_values", saved.toJson());
        ActivityController<CustomConfigActivity> controller =
                Robolectric.buildActivity(CustomConfigActivity.class, intent).setup();
        // Idling lets the activity's posted work run, so its dialog exists before getLatestDialog
        // is called.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.radio_btn_group);
        assertEquals(2, group.getChildCount());
        // The checked id of 1 is what the saved false is expected to give; the first child is then
        // chosen and must read back as true.
        assertEquals(1, group.getCheckedRadioButtonId());
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        dialog.findViewById(R.id.ok_btn).performClick();
        // Idling runs whatever the OK click posts before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        CustomConfigActivity activity = controller.get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String json = shadowOf(activity).getResultIntent().getStringExtra("intent_params");
        // The returned JSON is parsed with RoutineParameters.fromJson, so the check compares the
        // parsed value rather than the raw string.
        assertEquals(Boolean.TRUE, RoutineParameters.fromJson(json).getIntentParams());
    }
}
