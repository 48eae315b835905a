/*
 * Checks that picking a background colour in the editor changes what the info modular face draws.
 * setUp writes a settings file offering bg_color with color_0 as default and color_11 as a
 * candidate, then builds, creates and sizes the face on it. drawsFillOf draws one frame and looks
 * for a path painted in a given colour, and the test looks for colour set 11's primary colour
 * before and after selecting color_11.
 */
package com.samsung.android.watchfaces.infomodular;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Size;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import host.AppTestRunner;

/** A face's preview draws its items in the colours picked in the editor. */
@RunWith(AppTestRunner.class)
public class InfoModularWatchfaceTest {

    private InfoModularWatchface face;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        File settings = new File(root + InfoModularWatchface.PACKAGE_NAME + File.separator
                + InfoModularWatchface.CLASS_NAME + File.separator + InfoModularWatchface.CLASS_NAME + "_settings.xml");
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"bg_color\"><Selection id=\"color_0\" default=\"true\"/><Selection id=\"color_11\"/></Item>"
                    + "</Settings></WatchFace>");
        }
        // Built with a null listener and index 4, against the same root the settings file was
        // written under.
        face = new InfoModularWatchface(new InstanceContext(app, "wf_4", Target.CUSTOMIZATION),
                Target.CUSTOMIZATION, null, root, 4);
        face.create();
        // The size is set after create, and drawsFillOf draws into a bitmap of the same 360 by
        // 360.
        face.setNativeSize(new Size(360, 360));
    }

    private boolean drawsFillOf(int color) {
        // Idling first lets work queued by setUp or by a selection change land before the frame is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888));
        face.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Compares the exact int colour, alpha included, of each recorded path paint; the same hue
        // at another alpha would not match.
        for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
            if (drawn.getDrawnPathPaint(i).getColor() == color) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theBackgroundPickedInTheEditorIsDrawn() {
        int picked = BackgroundColorStorage.getColorSets()[11].primaryColor;
        // With the default color_0 in place, set 11's colour is not yet drawn, so the later pass
        // shows that the change comes from the pick.
        assertFalse(drawsFillOf(picked));

        face.setStylizeSelectionCandidate("bg_color", "color_11");

        assertTrue(drawsFillOf(picked));
    }
}
