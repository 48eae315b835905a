/*
 * Writes a settings xml for SimpleComplicationWatchface that picks the bottom clock, no top
 * complication and line_date for the line slot, then builds face instance 3 for the customization
 * target. It checks the built LineComplicationItem: its active item must be the calendar line
 * complication, and its text widget must hold at least one text node after create().
 */
package com.samsung.android.watch.watchface.heartlinecomplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartlinecomplication.complications.CalendarLineComplication;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/**
 * A face's line complication is built for the type picked in its slot and writes its text, in the
 * colours of the colour table (ColorResources, numbers that res/values/public_watch.xml pins).
 */
@RunWith(AppTestRunner.class)
public class LineComplicationItemTest {

    @Test
    public void theDateLinePickedOnAFaceIsBuiltAndWritesTheDate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        String name = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME;
        // The face is expected to read root/PACKAGE/CLASS/CLASS_settings.xml, so the file is
        // written there before construction.
        File settings = new File(root + SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME
                + File.separator + name + File.separator + name + "_settings.xml");
        // FileWriter cannot create missing folders, so the package and class folders are made
        // first.
        settings.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(settings)) {
            writer.write("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                    + "<Item name=\"clocktype\"><Selection id=\"bottom\" default=\"true\"/></Item>"
                    + "<Item name=\"complication-top\"><Selection id=\"none\" default=\"true\"/></Item>"
                    + "<Item name=\"complication-line\"><Selection id=\"line_date\" default=\"true\"/></Item>"
                    + "</Settings></WatchFace>");
        }
        SimpleComplicationWatchface face = new SimpleComplicationWatchface(
                new InstanceContext(app, "wf_3", Target.CUSTOMIZATION), Target.CUSTOMIZATION, null, root, 3);
        face.create();

        // The cast throws ClassCastException if the item named LineComplicationItem is of another
        // type.
        LineComplicationItem line = (LineComplicationItem) face.findFaceItem("LineComplicationItem");
        assertTrue(line.activeItem instanceof CalendarLineComplication);
        // A non-empty node list shows that create() has already written the date text; no later
        // update is sent.
        assertFalse(line.activeItem.textWidget.getText().nodes.isEmpty());
    }
}
