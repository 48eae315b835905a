/*
 * Builds the link screen from a view intent carrying model_name and survey_id query values, with
 * no connection set up. It then checks the latest toast, that the screen is finishing, and that
 * nothing else was started.
 */
package com.samsung.android.companionapps.twidtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.AppTestRunner;

/** The survey link: with no watch connected it says the watch is not supported and closes. */
@RunWith(AppTestRunner.class)
public class TwidTransferActivityTest {

    @Test
    public void withoutAConnectedWatchTheLinkIsRefusedAndTheScreenCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://example.com/twid?model_name=SM-R960&survey_id=s1"));
        TwidTransferActivity activity = Robolectric.buildActivity(TwidTransferActivity.class, link).setup().get();
        // Runs work posted to the main looper during setup before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(com.samsung.android.companionapps.R.string.twid_unsupported_device),
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // getNextStartedActivity returns null when no activity start was recorded for the
        // application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
