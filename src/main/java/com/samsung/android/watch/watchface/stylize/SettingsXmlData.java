/*
 * Reads a settings XML file into item names, each item's candidate selection ids, default
 * selections and preview maps, keeping one shared object per file path. getInstance only creates
 * and caches the object, and load must be called to fill it. load streams the file through a pull
 * parser whose start, text and end events drive a small state machine held in parseState.
 * getDefaultSelection and getPreviews then answer from the filled collections.
 */
package com.samsung.android.watch.watchface.stylize;

import android.util.Log;
import android.util.Xml;

import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.sdk.accessory.n_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SettingsXmlData {
    private static final String TAG = "SettingsXmlData";
    /**
     * Cache keyed by file path and filled by getInstance; no entry is removed here.
     */
    public static final HashMap instances = new HashMap();
    public final ArrayList<String> itemNames = new ArrayList<>();
    /**
     * Maps each item name to its distinct selection ids in file order, stored when the item's
     * closing tag is seen.
     */
    public final HashMap<String, ArrayList<String>> candidates = new HashMap<>();
    /**
     * Maps an item name to the id of a Selection marked default="true"; a later default in the
     * same item overwrites an earlier one.
     */
    public final HashMap defaultSelections = new HashMap();
    /**
     * Holds one map per Preview element, from item name to the selected id.
     */
    public final ArrayList previews = new ArrayList();
    public final String filePath;
    public n_2 parseState = null;
    public int settingsXmlVersion = 0;
    public boolean loaded = false;

    public SettingsXmlData(String str) {
        this.filePath = str;
    }

    public static SettingsXmlData getInstance(String str) {
        SettingsXmlData settingsXmlData = (SettingsXmlData) instances.get(str);
        if (settingsXmlData != null) {
            return settingsXmlData;
        }
        settingsXmlData = new SettingsXmlData(str);
        instances.put(str, settingsXmlData);
        return settingsXmlData;
    }

    /**
     * loaded becomes true only after the whole file parsed; a missing file or bad XML throws out
     * of here, leaving loaded false and parseState set. Nothing is cleared first, so a second call
     * adds to the lists already read.
     */
    public final void load() throws IOException, XmlPullParserException {
        c.v0(TAG, "start loading settings.xml");
        File file = new File(this.filePath);
        Log.d("SettingsXmlData", "Settings file path: " + this.filePath);
        try (InputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
            // Resets the state number to 0 (outside any known section), and the current item name,
            // candidate list and preview map to null.
            this.parseState = new n_2(3);
            this.parseState.b = 0;
            this.parseState.c = null;
            this.parseState.d = null;
            this.parseState.e = null;
            XmlPullParser newPullParser = android.util.Xml.newPullParser();
            newPullParser.setInput(bufferedInputStream, null);
            int eventType = newPullParser.getEventType();
            // The numbers are XmlPullParser event types: 1 end of document, 2 start tag, 3 end
            // tag, 4 text; other events are skipped.
            while (eventType != 1) {
                if (eventType == 2) {
                    handleStartTag(newPullParser);
                } else if (eventType == 4) {
                    handleText(newPullParser);
                } else if (eventType == 3) {
                    handleEndTag(newPullParser);
                }
                eventType = newPullParser.next();
            }
        }
        this.loaded = true;
        this.parseState = null;
        c.v0(TAG, "finished loading settings.xml");
    }

    /**
     * Builds a new list of read-only views of the preview maps, so callers cannot change the maps
     * through it.
     */
    public final ArrayList getPreviews() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.previews.iterator();
        while (it.hasNext()) {
            HashMap hashMap = (HashMap) it.next();
            arrayList.add(Collections.unmodifiableMap(hashMap));
        }
        return arrayList;
    }

    // Parse states: 1 version, 2 settings, 3 settings item, 4 sampler, 5 preview, 6 preview item
    public final void handleStartTag(XmlPullParser xmlPullParser) {
        String name = xmlPullParser.getName();
        if (name.equals("XMLRevisionVersion")) {
            this.parseState.b = 1;
        } else if (name.equals("Settings")) {
            this.parseState.b = 2;
        } else if (this.parseState.b == 2 && name.equals("Item")) {
            this.parseState.b = 3;
            this.parseState.c = xmlPullParser.getAttributeValue(null, "name");
            this.itemNames.add((String) this.parseState.c);
            this.parseState.d = new ArrayList();
        } else if (this.parseState.b == 3 && name.equals("Selection")) {
            // A repeated id is skipped entirely, including its default flag; e.g. Item hands with
            // Selection a, then b marked default, then a again gives candidates [a, b] and default
            // b.
            String attributeValue = xmlPullParser.getAttributeValue(null, "id");
            if (!((ArrayList) this.parseState.d).contains(attributeValue)) {
                ((ArrayList) this.parseState.d).add(attributeValue);
                String attributeValue2 = xmlPullParser.getAttributeValue(null, "default");
                if (attributeValue2 != null && attributeValue2.equals("true")) {
                    this.defaultSelections.put((String) this.parseState.c, attributeValue);
                }
            }
        } else if (name.equals("Sampler")) {
            this.parseState.b = 4;
        } else if (this.parseState.b == 4 && name.equals("Preview")) {
            this.parseState.b = 5;
            this.parseState.e = new HashMap();
        } else if (this.parseState.b == 5 && name.equals("Item")) {
            // A preview Item with keep_current="true" stays in state 5, so its Selection is
            // ignored and the preview map gets no entry for that item.
            String attributeValue3 = xmlPullParser.getAttributeValue(null, "keep_current");
            if (attributeValue3 == null || !attributeValue3.equals("true")) {
                this.parseState.b = 6;
                this.parseState.c = xmlPullParser.getAttributeValue(null, "name");
            }
        } else if (this.parseState.b == 6 && name.equals("Selection")) {
            ((HashMap) this.parseState.e).put((String) this.parseState.c, xmlPullParser.getAttributeValue(null, "id"));
        }
    }

    public final void handleEndTag(XmlPullParser xmlPullParser) {
        String name = xmlPullParser.getName();
        // Each closing tag is matched only in the state its opening tag set, and it returns to the
        // parent state; closing an Item in state 3 is what publishes that item's candidates.
        if (this.parseState.b == 1 && name.equals("XMLRevisionVersion")) {
            this.parseState.b = 0;
        } else if (this.parseState.b == 2 && name.equals("Settings")) {
            this.parseState.b = 0;
        } else if (this.parseState.b == 3 && name.equals("Item")) {
            this.parseState.b = 2;
            this.candidates.put((String) this.parseState.c, (ArrayList) this.parseState.d);
            c.v0(TAG, "loaded item:" + ((String) this.parseState.c) + " [" + ((ArrayList) this.parseState.d).size() + "] candidates");
            this.parseState.d = null;
        } else if (this.parseState.b == 6 && name.equals("Item")) {
            this.parseState.b = 5;
        } else if (this.parseState.b == 5 && name.equals("Preview")) {
            this.parseState.b = 4;
            this.previews.add((HashMap) this.parseState.e);
            this.parseState.e = null;
        } else if (this.parseState.b == 4 && name.equals("Sampler")) {
            this.parseState.b = 0;
        }
    }

    public final void handleText(XmlPullParser xmlPullParser) {
        // Text counts only inside XMLRevisionVersion; non-numeric text, including text padded with
        // whitespace, leaves settingsXmlVersion at its previous value, or 0 if it was never set.
        if (this.parseState.b == 1) {
            String text = xmlPullParser.getText();
            try {
                this.settingsXmlVersion = Integer.parseInt(text);
                c.v0(TAG, "settingsXmlVersion:" + this.settingsXmlVersion);
            } catch (NumberFormatException e) {
                c.n0(TAG, "wrong versionText:" + text);
            }
        }
    }

    /**
     * Returns the explicit default first, else the first candidate, else null when the item is
     * unknown or has no candidates; e.g. with candidates hands=[a, b] and no default it returns a.
     */
    public final String getDefaultSelection(String str) {
        if (this.defaultSelections.containsKey(str)) {
            return (String) this.defaultSelections.get(str);
        }
        ArrayList arrayList = (ArrayList) this.candidates.get(str);
        if (arrayList == null) {
            c.n0(TAG, "selection:" + str + " candidates are null!!");
            return null;
        } else if (arrayList.size() > 0) {
            c.v0(TAG, "default not found for selection:" + str + " use first candidate!!");
            return (String) ((ArrayList) this.candidates.get(str)).get(0);
        } else {
            c.n0(TAG, "selection:" + str + " candidates are empty!!");
            return null;
        }
    }
}
