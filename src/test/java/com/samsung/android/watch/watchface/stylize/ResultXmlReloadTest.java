/*
 * setUp writes a settings xml whose only sampler preview picks the top clock, and a result xml in
 * folder id_3 that picks bottom; each test builds face instance 3 through createFace. The first
 * test rewrites the result after the face is built and sends the update broadcast, then runs the
 * main looper so the face can read the file again. The second stores a sampler id in shared
 * preferences before the face starts. It then checks that the preview is applied, saved to the
 * result, and that the preference is cleared.
 */
package com.samsung.android.watch.watchface.stylize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** A face keeps its choices in its result xml and reads them again when the companion broadcasts RELOAD. */
@RunWith(AppTestRunner.class)
public class ResultXmlReloadTest {

    private static final String NAME = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME;

    private final Context app = RuntimeEnvironment.getApplication();
    private String faceDir;
    private SimpleComplicationWatchface face;

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    /**
     * Rewrites the stored result so that clocktype picks the given id; both setUp and the reload
     * test use it.
     */
    private void writeResult(String clockType) throws IOException {
        write(new File(faceDir + "id_3" + File.separator + NAME + "_result.xml"),
                "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Result>"
                        + "<Item name=\"clocktype\"><Selection id=\"" + clockType + "\"/></Item>"
                        + "</Result></WatchFace>");
    }

    @Before
    public void setUp() throws Exception {
        faceDir = app.getFilesDir() + File.separator + SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME
                + File.separator + NAME + File.separator;
        write(new File(faceDir + NAME + "_settings.xml"),
                "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>"
                        + "<Item name=\"clocktype\"><Selection id=\"bottom\" default=\"true\"/><Selection id=\"top\"/></Item>"
                        + "<Item name=\"complication-line\"><Selection id=\"none\" default=\"true\"/></Item>"
                        + "</Settings><Sampler><Preview>"
                        + "<Item name=\"clocktype\"><Selection id=\"top\"/></Item>"
                        + "</Preview></Sampler></WatchFace>");
        // Both the result and the settings default pick bottom, so top can only come from a reload
        // or the sampler.
        writeResult("bottom");
    }

    private void createFace() {
        face = new SimpleComplicationWatchface(new InstanceContext(app, "wf_3", Target.CUSTOMIZATION),
                Target.CUSTOMIZATION, null, app.getFilesDir() + File.separator, 3);
        face.create();
    }

    @Test
    public void theCompanionsReloadBroadcastBringsInTheNewChoice() throws Exception {
        createFace();
        assertEquals("bottom", face.getSelectedCandidateFromSetting("clocktype"));
        // Written after create(), so the face has already read bottom and must read the file again
        // to see top.
        writeResult("top");

        ResultXmlData.notifyResultXmlUpdated(app);
        // Idling runs whatever the broadcast queued on the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("top", face.getSelectedCandidateFromSetting("clocktype"));
    }

    @Test
    public void aSamplerPickedInTheEditorIsAppliedOnceAndSaved() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("pref_sampler_data", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is stored before the face is created and
        // reads it.
        prefs.edit().putString("pref_sampler_id", "0").commit();

        createFace();

        assertEquals("top", face.getSelectedCandidateFromSetting("clocktype"));
        String saved = new String(Files.readAllBytes(new File(faceDir + "id_3" + File.separator + NAME + "_result.xml").toPath()));
        assertTrue(saved, saved.contains("\"top\""));
        // The sampler id is removed after use, so the preview is applied once and not again on the
        // next start.
        assertFalse(prefs.contains("pref_sampler_id"));
    }
}
