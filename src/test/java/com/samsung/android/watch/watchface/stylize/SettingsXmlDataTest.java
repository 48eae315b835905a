/*
 * Writes a settings xml into a temporary file, loads it with SettingsXmlData and checks the parsed
 * version, the item names in document order and the de-duplicated candidates. It also checks the
 * default selection rules and the sampler previews, including that keep_current items are left out
 * of a preview.
 */
package com.samsung.android.watch.watchface.stylize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class SettingsXmlDataTest {

    /**
     * TemporaryFolder deletes its files after each test, so the written xml does not outlive the
     * run.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsVersionCandidatesDefaultsAndPreviews() throws Exception {
        File file = folder.newFile("settings.xml");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<WatchFace>\n"
                    + "  <XMLRevisionVersion>4</XMLRevisionVersion>\n"
                    + "  <Settings>\n"
                    + "    <Item name=\"color\">\n"
                    + "      <Selection id=\"color_0\"/>\n"
                    + "      <Selection id=\"color_1\" default=\"true\"/>\n"
                    + "      <Selection id=\"color_1\"/>\n"
                    + "    </Item>\n"
                    + "    <Item name=\"bg_color\">\n"
                    + "      <Selection id=\"color_3\"/>\n"
                    + "    </Item>\n"
                    + "    <Item name=\"empty\">\n"
                    + "    </Item>\n"
                    + "  </Settings>\n"
                    + "  <Sampler>\n"
                    + "    <Preview>\n"
                    + "      <Item name=\"color\"><Selection id=\"color_0\"/></Item>\n"
                    + "      <Item name=\"bg_color\" keep_current=\"true\"><Selection id=\"color_3\"/></Item>\n"
                    + "    </Preview>\n"
                    + "  </Sampler>\n"
                    + "</WatchFace>\n");
        }
        SettingsXmlData data = new SettingsXmlData(file.getPath());

        data.load();

        // The flag is checked first so that a failed parse fails here instead of in the value
        // checks.
        assertTrue(data.loaded);
        assertEquals(4, data.settingsXmlVersion);
        // The empty item has no selections yet still appears in the names, in the order it was
        // written.
        assertEquals(Arrays.asList("color", "bg_color", "empty"), data.itemNames);
        // A repeated selection id is listed once.
        assertEquals(Arrays.asList("color_0", "color_1"), data.candidates.get("color"));
        // color_1 is second among the candidates but marked default, so the mark wins over
        // position.
        assertEquals("color_1", data.getDefaultSelection("color"));
        // Without an explicit default the first candidate is used; with none, nothing.
        assertEquals("color_3", data.getDefaultSelection("bg_color"));
        assertNull(data.getDefaultSelection("empty"));
        // An item name absent from the file also gives null, not an exception.
        assertNull(data.getDefaultSelection("unknown"));
        // An item kept as it is adds nothing to the preview.
        assertEquals(1, data.getPreviews().size());
        // Each preview is read as a map from item name to selection id.
        Map<?, ?> preview = (Map<?, ?>) data.getPreviews().get(0);
        assertEquals("color_0", preview.get("color"));
        // Size 1 shows that bg_color is absent from this map, while the preview itself is still
        // counted.
        assertEquals(1, preview.size());
    }
}
