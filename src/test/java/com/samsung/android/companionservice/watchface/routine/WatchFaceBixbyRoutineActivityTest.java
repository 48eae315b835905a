/*
 * Checks the routine's face picker with no watch connected: the empty view is visible, and save
 * finishes the activity with RESULT_OK and routine parameters holding an empty "intent_params".
 */
package com.samsung.android.companionservice.watchface.routine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.samsung.android.companionservice.R;
import com.samsung.android.sdk.routines.v3.data.RoutineParameters;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Watch faces: the routine's watch-face picker, with no watch connected. */
@RunWith(AppTestRunner.class)
public class WatchFaceBixbyRoutineActivityTest {

    @Test
    public void withNoWatchThePickerShowsItsEmptyViewAndSavesNoFace() {
        // setup drives the activity through creation to resumed, so its layout and list exist.
        WatchFaceBixbyRoutineActivity activity =
                Robolectric.buildActivity(WatchFaceBixbyRoutineActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.routinesListEmptyView).getVisibility());
        activity.save();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String json = shadowOf(activity).getResultIntent().getStringExtra("intent_params");
        // The result extra is routine parameters JSON; parsed back, an empty string means no face
        // was saved.
        assertEquals("", RoutineParameters.fromJson(json).getString("intent_params"));
    }
}
