package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * sessions starts as an empty list. The getter and setter pass the list reference along without
 * copying it.
 */
public class ModelHealth$SleepTodayDetailData extends ModelHealth$HealthData implements Cloneable {
    private ArrayList<ModelHealth$SleepSessionData> sessions = new ArrayList<>();

    public static ArrayList<ModelHealth$SleepSessionData> getSessions(ModelHealth$SleepTodayDetailData data) {
        return data.sessions;
    }

    public static void setSessions(ModelHealth$SleepTodayDetailData data, ArrayList<ModelHealth$SleepSessionData> sessions) {
        data.sessions = sessions;
    }

    /**
     * Deep copy: each session is cloned, and each of those clones its own binning values. A null
     * list or entry throws.
     */
    @Override
    public final Object clone() {
        try {
            ModelHealth$SleepTodayDetailData copy = (ModelHealth$SleepTodayDetailData) super.clone();
            copy.sessions = new ArrayList<>();
            Iterator<ModelHealth$SleepSessionData> it = this.sessions.iterator();
            while (it.hasNext()) {
                copy.sessions.add(it.next().clone());
            }
            return copy;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SleepTodayDetailData{sessions=");
        sb.append(this.sessions);
        sb.append(", error='");
        sb.append(this.error);
        sb.append("', link='");
        return androidx.browser.trusted.c.D(sb, this.link, "'}");
    }
}
