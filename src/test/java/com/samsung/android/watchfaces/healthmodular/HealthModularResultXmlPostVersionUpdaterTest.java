/*
 * Drives the health modular face's result-XML updater, which brings a stored item selection map
 * from a stored version up to a target version. Each test passes a fresh HashMap and reads the
 * outcome from the updater's own getters.
 */
package com.samsung.android.watchfaces.healthmodular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class HealthModularResultXmlPostVersionUpdaterTest {

    @Test
    public void bringsAnOldSelectionUpToTheSettingsVersionStepByStep() {
        HashMap<String, String> saved = new HashMap<>();
        saved.put("color", "color_55");
        HealthModularResultXmlPostVersionUpdater updater = new HealthModularResultXmlPostVersionUpdater();

        // Target version 4 and stored version 1 make every step from 1 to 4 run; true reports that
        // an update took place.
        assertTrue(updater.update(4, 1, saved));

        assertEquals(4, updater.getResultXmlVersion());
        // Step 1 sets the default colour, step 2 adds the background, step 3 shifts both indices
        // past the colours added in version 4 (background 0 stays, colour 1 stays).
        assertEquals("color_1", updater.getItemSelectionMap().get("color"));
        assertEquals("color_0", updater.getItemSelectionMap().get("bg_color"));
        // The caller's map is never edited.
        assertEquals("color_55", saved.get("color"));
    }

    @Test
    public void shiftsStoredColourIndicesPastTheNewColours() {
        HashMap<String, String> saved = new HashMap<>();
        saved.put("color", "color_61");
        saved.put("bg_color", "color_9");
        HealthModularResultXmlPostVersionUpdater updater = new HealthModularResultXmlPostVersionUpdater();

        // From version 3, only the last step runs: colour 61 moves up two to 63 and background 9
        // moves up one to 10, so the shift differs by index.
        assertTrue(updater.update(4, 3, saved));

        assertEquals("color_63", updater.getItemSelectionMap().get("color"));
        assertEquals("color_10", updater.getItemSelectionMap().get("bg_color"));
    }

    @Test
    public void leavesAnUpToDateSelectionAlone() {
        HashMap<String, String> saved = new HashMap<>();
        saved.put("color", "color_61");
        HealthModularResultXmlPostVersionUpdater updater = new HealthModularResultXmlPostVersionUpdater();

        // With the stored version equal to the target, nothing runs and false comes back. The
        // version still reads 4 and the map comes through unchanged.
        assertFalse(updater.update(4, 4, saved));

        assertEquals(4, updater.getResultXmlVersion());
        assertEquals("color_61", updater.getItemSelectionMap().get("color"));
    }
}
