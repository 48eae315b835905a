/*
 * Both tests write a settings xml for DigitalModularWatchface that picks one content for the
 * complication-box slot, build face instance 5 for the customization target, run create() and look
 * items up by name. The date pick must produce a DateViewer. The hourly stress pick must produce
 * an HourlyStressViewer, and the face must still go on to build its digital clock item.
 */
package com.samsung.android.watch.watchface.heartboxcomplication;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisedigitalclock.DigitalClockItem;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.DateViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HourlyStressViewer;
import com.samsung.android.watchfaces.digitalmodular.DigitalModularWatchface;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * A face's box complication is built with the viewer of the content picked for its slot (its
 * strings from StringResourceIds, numbers that res/values/public_watch.xml pins).
 */
@RunWith(AppTestRunner.class)
public class BoxComplicationTest {

    @Test
    public void theDatePickedForTheBoxSlotIsShownByItsViewerOnTheFace() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        String name = DigitalModularWatchface.CLASS_NAME;
        // The face is expected to read its settings from
        // root/PACKAGE_NAME/CLASS_NAME/CLASS_NAME_settings.xml, so the file is written there
        // before the face is constructed.
        File settings = new File(root + DigitalModularWatchface.PACKAGE_NAME + File.separator + name
                + File.separator + name + "_settings.xml");
        // mkdirs creates the package and class folders, which FileWriter cannot create itself.
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            // Only the complication-box selection differs between the two tests.
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"color\"><Selection id=\"color_1\" default=\"true\"/></Item>"
                    + "<Item name=\"fonttype\"><Selection id=\"Simple\" default=\"true\"/></Item>"
                    + "<Item name=\"complication-box\"><Selection id=\"box_date\" default=\"true\"/></Item>"
                    + "</Settings></WatchFace>");
        }
        DigitalModularWatchface face = new DigitalModularWatchface(
                new InstanceContext(app, "wf_5", Target.CUSTOMIZATION), Target.CUSTOMIZATION, null, root, 5);
        // Items are looked up only after create(), which the tests rely on to build them.
        face.create();

        // instanceof is false for null, so a viewer that is absent from the face fails the check
        // too.
        assertTrue(face.findFaceItem("DateViewer") instanceof DateViewer);
    }

    @Test
    public void theHourlyStressPickedForTheBoxSlotIsShownWithTheRestOfTheFace() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        String name = DigitalModularWatchface.CLASS_NAME;
        File settings = new File(root + DigitalModularWatchface.PACKAGE_NAME + File.separator + name
                + File.separator + name + "_settings.xml");
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            // box_hourly_stress is the only change from the date test.
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"color\"><Selection id=\"color_1\" default=\"true\"/></Item>"
                    + "<Item name=\"fonttype\"><Selection id=\"Simple\" default=\"true\"/></Item>"
                    + "<Item name=\"complication-box\"><Selection id=\"box_hourly_stress\" default=\"true\"/></Item>"
                    + "</Settings></WatchFace>");
        }
        DigitalModularWatchface face = new DigitalModularWatchface(
                new InstanceContext(app, "wf_5", Target.CUSTOMIZATION), Target.CUSTOMIZATION, null, root, 5);
        face.create();

        // The box slot is small, where the stress viewer has no chart; the face is still built
        // to its end, the clock included.
        assertTrue(face.findFaceItem("HourlyStressViewer") instanceof HourlyStressViewer);
        // Looking up the clock, an item outside the box complication, confirms that create() did
        // not stop after the stress viewer.
        assertTrue(face.findFaceItem("FreshWiseDigitalClockItem") instanceof DigitalClockItem);
    }
}
