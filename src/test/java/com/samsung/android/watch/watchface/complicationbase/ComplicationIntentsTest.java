/*
 * Checks the intents ComplicationIntents.get returns for each kind of complication. A kind with an
 * app behind it yields an ACTION_VIEW intent, either as a deep-link URI or as an explicit
 * component, flagged to start a new task. Kinds with nothing to open yield null.
 */
package com.samsung.android.watch.watchface.complicationbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

/** A tap on a complication opens the watch app it stands for. */
@RunWith(AppTestRunner.class)
public class ComplicationIntentsTest {

    @Test
    public void aTapOpensTheAppOfItsComplicationInANewTask() {
        ComplicationIntents intents = new ComplicationIntents();

        Intent spo2 = intents.get(ComplicationBaseData.Complication.BLOOD_OXYGEN);
        assertEquals(Intent.ACTION_VIEW, spo2.getAction());
        assertEquals(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.spo2&destination=main"), spo2.getData());
        // Tested as a bit mask, so other flags may also be set.
        assertTrue((spo2.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent ppt = intents.get(ComplicationBaseData.Complication.PPT_CONTROLLER);
        assertEquals(Intent.ACTION_VIEW, ppt.getAction());
        assertEquals("com.samsung.android.watch.pptcontroller", ppt.getComponent().getPackageName());
        assertTrue((ppt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void complicationsWithNothingToOpenHaveNoIntent() {
        ComplicationIntents intents = new ComplicationIntents();

        // Callers must handle null for both NONE and TIME.
        assertNull(intents.get(ComplicationBaseData.Complication.NONE));
        assertNull(intents.get(ComplicationBaseData.Complication.TIME));
    }
}
