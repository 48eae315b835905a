/*
 * Runs the portrait curation lookup with the boolean argument false against the rules resource on
 * a Robolectric device that has no pictures, and expects an empty face list rather than an
 * exception.
 */
package com.samsung.android.waterplugin.watchface.portraitWatchface.util;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.android.wallpaper.curation.CurationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** Portrait curation: the run reads its rules from the app's own resources, at CurationConfig.rules. */
@RunWith(AppTestRunner.class)
public class FaceImageUtilTest {

    @Test
    public void theCurationRunReadsItsRulesAndPicksNothingOnAPhoneWithoutPictures() throws Exception {
        Context app = RuntimeEnvironment.getApplication();

        // The rules stream comes from the app's raw resources, so a missing resource fails here
        // before curation starts.
        assertTrue(FaceImageUtil.INSTANCE.getFaceListFromCurationLibrary(
                app, false, app.getResources().openRawResource(CurationConfig.rules)).isEmpty());
    }
}
