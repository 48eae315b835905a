/*
 * Checks that two GuidingLightEffect2 instances share the static GuidingLightDefaults.bitmap, and
 * that destroying one does not recycle that bitmap while the other still uses it.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;

import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class GuidingLightEffect2Test {

    @Test
    public void destroyingOneGuidingLightLeavesTheSharedLightMapToTheOther() {
        Application app = RuntimeEnvironment.getApplication();
        GuidingLightEffect2 first = new GuidingLightEffect2(false);
        GuidingLightEffect2 second = new GuidingLightEffect2(false);
        first.loadResources(app);
        second.loadResources(app);
        // Captured after both loads, so the check is on this bitmap object even if destroy changes
        // the static field.
        Bitmap lightMap = GuidingLightDefaults.bitmap;

        first.destroy();

        // second is never destroyed, so the shared map has to stay usable.
        assertFalse(lightMap.isRecycled());
    }
}
