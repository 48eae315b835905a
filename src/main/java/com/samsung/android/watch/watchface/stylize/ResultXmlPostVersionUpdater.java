/*
 * Migrates a string-to-string selection map step by step from the result-XML version up to the
 * settings-XML version. Each step gives the subclass's onUpdate a read-only view of the current
 * map. onUpdate edits a cloned copy through updateSelectionCandidate and removeSelection and
 * reports the version it reached with setNewResultXmlVersion. A step is committed only when that
 * version changed.
 */
package com.samsung.android.watch.watchface.stylize;

import com.hadoopz.MyDroidLib.orm.core.c;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ResultXmlPostVersionUpdater {
    private static final String TAG = "ResultXmlPostVersionUpdater";
    protected HashMap<String, String> itemSelectionMap;
    private HashMap<String, String> newItemSelectionMap;
    private int newResultXmlVersion;
    protected int resultXmlVersion;
    private int settingsXmlVersion;

    public abstract boolean onUpdate(int i, Map<String, String> map);

    /**
     * Returns whether at least one step was committed; for example settings 3 and result 1 run
     * onUpdate(1) and then onUpdate(2), and if each sets the next version the result is true with
     * version 3. The caller's map is never written: committed steps replace it with the clone.
     */
    public final boolean update(int settingsVersion, int resultVersion, HashMap<String, String> hashMap) {
        boolean advanced = false;
        this.settingsXmlVersion = settingsVersion;
        this.resultXmlVersion = resultVersion;
        this.itemSelectionMap = hashMap;
        while (true) {
            int version = this.resultXmlVersion;
            if (version < this.settingsXmlVersion) {
                this.newResultXmlVersion = version;
                this.newItemSelectionMap = (HashMap) this.itemSelectionMap.clone();
                if (!onUpdate(version, Collections.unmodifiableMap(this.itemSelectionMap))) {
                    c.v0("ResultXmlPostVersionUpdater", "version update failed!!");
                    break;
                }
                // onUpdate reports the version it reached through setNewResultXmlVersion
                version = this.newResultXmlVersion;
                if (version == this.resultXmlVersion) {
                    c.v0("ResultXmlPostVersionUpdater", "resultXmlVersion not changed!!");
                    break;
                } else {
                    this.resultXmlVersion = version;
                    this.itemSelectionMap = this.newItemSelectionMap;
                    advanced = true;
                }
            } else {
                return advanced;
            }
        }
        return advanced;
    }

    public void setNewResultXmlVersion(int version) {
        this.newResultXmlVersion = version;
    }

    /**
     * Edits the pending copy made for the current step; before any update call that copy is null.
     */
    public void updateSelectionCandidate(String item, String selection) {
        this.newItemSelectionMap.put(item, selection);
    }

    public void removeSelection(String item) {
        this.newItemSelectionMap.remove(item);
    }

    public HashMap<String, String> getItemSelectionMap() {
        return this.itemSelectionMap;
    }

    public int getResultXmlVersion() {
        return this.resultXmlVersion;
    }

    public int getSettingsXmlVersion() {
        return this.settingsXmlVersion;
    }
}
