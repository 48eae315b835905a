/*
 * Each test writes a settings xml for DigitalModularWatchface into the app's files directory,
 * builds face instance 5 for the customization target, runs create() and looks up built items by
 * name. The first test picks edge_date for the top-left edge slot and checks that a curved text
 * complication is built beside the empty edge item. The second leaves the corner empty, pushes
 * ranged-value data into that corner's slot and checks that its arc text is hidden once the device
 * is locked.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import androidx.wear.watchface.complications.data.ComplicationText;
import androidx.wear.watchface.complications.data.RangedValueComplicationData;

import com.samsung.android.watch.watchface.RealTimeInfo;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watchfaces.digitalmodular.DigitalModularWatchface;

import java.io.File;
import java.io.FileWriter;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * A face's corner (edge) complication is built for the content picked for its corner (its strings
 * from StringResourceIds, numbers that res/values/public_watch.xml pins); an empty corner gets the
 * empty item.
 */
@RunWith(AppTestRunner.class)
public class EdgeComplicationManagerTest {

    @Test
    public void theDatePickedForACornerIsBuiltAsCurvedTextOnTheFace() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The root ends in a separator because the settings path below is built by plain string
        // concatenation onto it.
        String root = app.getFilesDir() + File.separator;
        String name = DigitalModularWatchface.CLASS_NAME;
        // The face is expected to find its settings at
        // root/PACKAGE_NAME/CLASS_NAME/CLASS_NAME_settings.xml, so the file must be written at
        // exactly this path before create() runs.
        File settings = new File(root + DigitalModularWatchface.PACKAGE_NAME + File.separator + name
                + File.separator + name + "_settings.xml");
        // A fresh files directory has no package or class folders, and FileWriter cannot create
        // missing parent folders.
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"color\"><Selection id=\"color_1\" default=\"true\"/></Item>"
                    + "<Item name=\"fonttype\"><Selection id=\"Simple\" default=\"true\"/></Item>"
                    + "<Item name=\"complication-tl-edge\"><Selection id=\"edge_date\" default=\"true\"/></Item>"
                    + "</Settings></WatchFace>");
        }
        DigitalModularWatchface face = new DigitalModularWatchface(
                new InstanceContext(app, "wf_5", Target.CUSTOMIZATION), Target.CUSTOMIZATION, null, root, 5);
        face.create();

        // instanceof is false for null, so a lookup that finds no item fails here as well.
        assertTrue(face.findFaceItem("EdgeComplicationCurvedTextItem") instanceof TextEdgeComplication);
        assertTrue(face.findFaceItem("EdgeComplicationNoneItem") instanceof EdgeComplicationItem);
    }

    @Test
    public void aRangedValueInAnOpenCornerKeepsItsValueHiddenWhileTheWatchIsLocked() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        String name = DigitalModularWatchface.CLASS_NAME;
        File settings = new File(root + DigitalModularWatchface.PACKAGE_NAME + File.separator + name
                + File.separator + name + "_settings.xml");
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"color\"><Selection id=\"color_1\" default=\"true\"/></Item>"
                    + "<Item name=\"fonttype\"><Selection id=\"Simple\" default=\"true\"/></Item>"
                    + "</Settings></WatchFace>");
        }
        DigitalModularWatchface face = new DigitalModularWatchface(
                new InstanceContext(app, "wf_5", Target.CUSTOMIZATION), Target.CUSTOMIZATION, null, root, 5);
        face.create();
        // This test picks nothing for the corner and uses the item named EdgeComplicationNoneItem;
        // the cast throws ClassCastException if that item is not an EdgeComplicationItem.
        EdgeComplicationItem corner = (EdgeComplicationItem) face.findFaceItem("EdgeComplicationNoneItem");
        // A fixed text: getTextAt returns "5000" for any time, and Instant.MAX as the next change
        // time reports that it never changes.
        ComplicationText steps = new ComplicationText() {
            public Instant getNextChangeTime(Instant afterInstant) {
                return Instant.MAX;
            }

            public CharSequence getTextAt(Resources resources, Instant instant) {
                return "5000";
            }
        };

        // The slot id comes from the corner's own position, so the data lands in this corner and
        // not in another slot.
        face.updatePublicComplicationData(corner.position.getSlotId(),
                new RangedValueComplicationData(5000, 0, 10000, steps, null, null));
        // Visibility is checked before the lock, which shows that the later hidden state comes
        // from setDeviceLocked and not from how the data was applied.
        assertTrue(corner.arcTextWidget.getVisible());
        RealTimeInfo.setDeviceLocked(face, true);

        assertFalse(corner.arcTextWidget.getVisible());
    }
}
