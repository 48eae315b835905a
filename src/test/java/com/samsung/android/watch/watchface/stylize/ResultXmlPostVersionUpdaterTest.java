/*
 * setUp writes a version 2 settings xml and, in instance folder id_6, a version 1 result xml that
 * only picks the top clock. The face tests construct instance 6 and run create(), then read the
 * selections and the result file back. They check that the stored choices were upgraded and
 * written again at version 2. The last test calls SuperfictionResultXmlPostVersionUpdater.update
 * directly, with no face or files.
 */
package com.samsung.android.watch.watchface.stylize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;
import com.samsung.android.watchfaces.superfiction.SuperfictionResultXmlPostVersionUpdater;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** A face whose stored choices are older than its settings brings them up to date when it starts. */
@RunWith(AppTestRunner.class)
public class ResultXmlPostVersionUpdaterTest {

    private static final String NAME = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME;

    private final Context app = RuntimeEnvironment.getApplication();
    private File result;

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    @Before
    public void setUp() throws Exception {
        String faceDir = app.getFilesDir() + File.separator + SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME
                + File.separator + NAME + File.separator;
        write(new File(faceDir + NAME + "_settings.xml"),
                "<WatchFace><XMLRevisionVersion>2</XMLRevisionVersion><Settings>"
                        + "<Item name=\"clocktype\"><Selection id=\"bottom\" default=\"true\"/><Selection id=\"top\"/></Item>"
                        + "<Item name=\"complication-line\"><Selection id=\"none\" default=\"true\"/><Selection id=\"line_date\"/></Item>"
                        + "</Settings></WatchFace>");
        // The result sits in the id_6 folder, which the face built with instance number 6 is
        // expected to use.
        result = new File(faceDir + "id_6" + File.separator + NAME + "_result.xml");
        write(result, "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Result>"
                + "<Item name=\"clocktype\"><Selection id=\"top\"/></Item>"
                + "</Result></WatchFace>");
    }

    @Test
    public void choicesStoredByAnOlderVersionAreUpdatedAndStoredAgain() throws Exception {
        SimpleComplicationWatchface face = new SimpleComplicationWatchface(new InstanceContext(app, "wf_6", Target.CUSTOMIZATION),
                Target.CUSTOMIZATION, null, app.getFilesDir() + File.separator, 6);
        face.create();

        // Version 1 to 2 gives the line complication the date; the earlier choice stays.
        assertEquals("line_date", face.getSelectedCandidateFromSetting("complication-line"));
        // The settings default for clocktype is bottom, so top can only come from the stored
        // result.
        assertEquals("top", face.getSelectedCandidateFromSetting("clocktype"));
        // The file is read back to show that the upgrade was written to disk and not only applied
        // in memory; each assertion prints the file when it fails.
        String saved = new String(Files.readAllBytes(result.toPath()));
        assertTrue(saved, saved.contains("<XMLRevisionVersion>2</XMLRevisionVersion>"));
        // The ids are matched with their quotes, so an id cannot match as part of a longer value.
        assertTrue(saved, saved.contains("\"line_date\"") && saved.contains("\"top\""));
    }

    @Test
    public void choicesStoredWithoutAVersionAreUpdatedAndStoredWithOne() throws Exception {
        // Replaces the result from setUp with one that has no XMLRevisionVersion element.
        write(result, "<WatchFace><Result><Item name=\"clocktype\"><Selection id=\"top\"/></Item></Result></WatchFace>");
        SimpleComplicationWatchface face = new SimpleComplicationWatchface(new InstanceContext(app, "wf_6", Target.CUSTOMIZATION),
                Target.CUSTOMIZATION, null, app.getFilesDir() + File.separator, 6);
        face.create();

        // The stored result has no complication-line item and its settings default is none, so
        // line_date here comes from the update even without a version in the file.
        assertEquals("line_date", face.getSelectedCandidateFromSetting("complication-line"));
        String saved = new String(Files.readAllBytes(result.toPath()));
        assertTrue(saved, saved.contains("<XMLRevisionVersion>2</XMLRevisionVersion>"));
    }

    @Test
    public void aVersionTwoResultWithoutAClockTypeTakesTheDefaultClock() {
        ResultXmlPostVersionUpdater updater = new SuperfictionResultXmlPostVersionUpdater();

        // update returns true here, with an empty map passed in as its third argument.
        assertTrue(updater.update(3, 2, new HashMap<>()));
        // The default clock id in this updater is Clock_bottom, not the bottom id used by the
        // simple complication settings above.
        assertEquals("Clock_bottom", updater.getItemSelectionMap().get("clocktype"));
    }
}
