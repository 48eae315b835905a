/*
 * Builds SimpleComplicationWatchface instances from a settings file written into the files
 * directory and checks the CircleComplicationItem built for the complication-top slot. faceWith
 * writes the settings XML that names the picked top complication, with circle_day as a second
 * choice, then constructs and creates the face. circleOf looks the circle item up by name. The
 * tests check which kind of complicationItem is built, its widgets and values, and how public
 * complication data is shown. They also check that data sent before the top item exists is kept
 * and used once the item is built.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import androidx.wear.watchface.complications.data.NoPermissionComplicationData;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.DayOfWeekComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.chronograph.ComplicationChronograph;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.HealthIconComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.BatteryComplication;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * A face's circle complication is built for the complication picked in its slot, with its labels
 * from the string table (EdgeComplicationStringIds, numbers that res/values/public_watch.xml pins).
 */
@RunWith(AppTestRunner.class)
public class CircleComplicationItemTest {

    @Test
    public void theDayOfWeekPickedForTheTopSlotIsBuiltWithItsSevenDays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        String name = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME;
        // The path is the files directory, then the package name, then the class name, then a file
        // named after the class ending in _settings.xml; the face is expected to read its settings
        // from there.
        File settings = new File(root + SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME
                + File.separator + name + File.separator + name + "_settings.xml");
        // mkdirs creates the nested directories, since FileWriter fails when the parent directory
        // is missing.
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            // The default selection in each Item is the face's starting choice: clock at the
            // bottom, the day-of-week circle on top and nothing on the line.
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"clocktype\"><Selection id=\"bottom\" default=\"true\"/></Item>"
                    + "<Item name=\"complication-top\"><Selection id=\"circle_day\" default=\"true\"/></Item>"
                    + "<Item name=\"complication-line\"><Selection id=\"none\" default=\"true\"/></Item>"
                    + "</Settings></WatchFace>");
        }
        SimpleComplicationWatchface face = new SimpleComplicationWatchface(
                new InstanceContext(app, "wf_3", Target.CUSTOMIZATION), Target.CUSTOMIZATION, null, root, 3);
        face.create();

        CircleComplicationItem circle = (CircleComplicationItem) face.findFaceItem("CircleComplicationItem");
        assertTrue(circle.complicationItem instanceof DayOfWeekComplication);
        // One widget for each day of the week.
        assertEquals(7, ((DayOfWeekComplication) circle.complicationItem).dayWidgets.size());
    }

    @Test
    public void aNoPermissionDataWithoutTextIsShownInTheEmptyTopSlot() throws Exception {
        // With none picked, the top slot holds no complication of its own, which is the empty top
        // slot the test name refers to.
        CircleComplicationItem circle = circleOf(faceWith("none"));

        // a data source the face may not read sends no text (its text is optional)
        circle.loadPublicData(new NoPermissionComplicationData(null, null, null), true);

        // With null text, the expected result is the text-only format.
        assertEquals(CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_TEXT_ONLY,
                circle.publicComplication.circleItem.format);
    }

    @Test
    public void theChronographPickedForTheTopSlotRestsAtZeroWhenThePreviewEnds() throws Exception {
        SimpleComplicationWatchface face = faceWith("circle_sec");
        face.setPreview(false);

        ComplicationChronograph chronograph = (ComplicationChronograph) circleOf(face).complicationItem;
        // Orientation 0 with zero tolerance: the hands must rest exactly at their starting
        // position.
        assertEquals(0f, chronograph.handsWidget.getOrientation(), 0f);
    }

    @Test
    public void theBatteryPickedForTheTopSlotIsBuiltWithItsIcon() throws Exception {
        CircleComplicationItem circle = circleOf(faceWith("circle_battery"));

        // A non-null bitmap shows the icon was loaded while the face was created.
        assertNotNull(((BatteryComplication) circle.complicationItem).iconImage.bitmap);
    }

    @Test
    public void theWaterPickedForTheTopSlotKeepsItsAmountWhenThePreviewEnds() throws Exception {
        SimpleComplicationWatchface face = faceWith("circle_water");
        face.setPreview(false);

        // The amount is kept as the display string 250, and ending the preview must not clear it.
        assertEquals("250", ((HealthIconComplication) circleOf(face).complicationItem).displayValue);
    }

    @Test
    public void aPublicComplicationSentBeforeTheTopItemIsBuiltIsUsedWhenItIsBuilt() throws Exception {
        // on the watch the top item is built only when its complication is picked
        SimpleComplicationWatchface face = faceWith("none", Target.NORMAL);
        // The top circle's slot id, used both to build the public complication and to send its
        // data.
        int slot = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID;
        // Built for the same wf_3 instance and NORMAL target as the face.
        CirclePublicComplication content = new CirclePublicComplication(
                new InstanceContext(RuntimeEnvironment.getApplication(), "wf_3", Target.NORMAL), Target.NORMAL,
                new XE(slot, "none", "none", CircleComplicationItem.SIZE_194, new Rect()), null);
        NoPermissionComplicationData data = new NoPermissionComplicationData(null, null, null);

        // The order matters: the content and its data reach the face while no top item exists, and
        // only the stylize change to circle_day builds the item. The test expects that item to
        // take over the waiting content and data.
        face.setCanvasComplication(content);
        face.updatePublicComplicationData(slot, data);
        face.setStylizeSelectionCandidate("complication-top", "circle_day");

        assertSame(content, circleOf(face).publicComplication);
        assertSame(data, content.currentData);
    }

    private static SimpleComplicationWatchface faceWith(String complicationId) throws Exception {
        // Tests default to the CUSTOMIZATION target, where the top item is built even when none is
        // picked.
        return faceWith(complicationId, Target.CUSTOMIZATION);
    }

    /** Builds the face for the target with the given complication in its top slot. */
    private static SimpleComplicationWatchface faceWith(String complicationId, Target target) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        String name = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME;
        File settings = new File(root + SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME
                + File.separator + name + File.separator + name + "_settings.xml");
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            // circle_day is listed as a second selection so that a later stylize change can switch
            // to it.
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"clocktype\"><Selection id=\"bottom\" default=\"true\"/></Item>"
                    + "<Item name=\"complication-top\"><Selection id=\"" + complicationId + "\" default=\"true\"/>"
                    + "<Selection id=\"circle_day\"/></Item>"
                    + "<Item name=\"complication-line\"><Selection id=\"none\" default=\"true\"/></Item>"
                    + "</Settings></WatchFace>");
        }
        SimpleComplicationWatchface face = new SimpleComplicationWatchface(
                new InstanceContext(app, "wf_3", target), target, null, root, 3);
        // create reads the settings file, so the file must be written first; each call overwrites
        // it, so a newly created face reads the latest faceWith's settings.
        face.create();
        return face;
    }

    private static CircleComplicationItem circleOf(SimpleComplicationWatchface face) {
        // The cast throws ClassCastException if a different item is found under that name, while
        // null passes through.
        return (CircleComplicationItem) face.findFaceItem("CircleComplicationItem");
    }
}
