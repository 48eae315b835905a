package com.samsung.android.companionservice.watchface.util;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The watch face's saved images: complication provider icons kept as files for the watch's faces. */
@RunWith(AppTestRunner.class)
public class WatchFaceFileUtilTest {

    @Test
    public void aProviderIconThatIsNoBitmapIsDrawnIntoOneAndSaved() {
        assertTrue(WatchFaceFileUtil.INSTANCE.saveDrawableProviderAppIcon(RuntimeEnvironment.getApplication(),
                "AA:BB:CC:DD:EE:73", new ColorDrawable(Color.RED), "com.example.provider/.StepsProvider"));
    }
}
