package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds one sleep session with its binning segments. The constructor keeps the given list
 * reference instead of copying it.
 */
public class ModelHealth$SleepSessionData implements Cloneable {
    public ArrayList<ModelHealth$SleepBinningValue> binningData;
    public long bedTime;
    public long duration;
    public int efficiency;
    public int level;
    public int score;
    public long timeOffset;
    public long wakeupTime;

    public ModelHealth$SleepSessionData(long bedTime, long wakeupTime, long duration, int level, int score, int efficiency, long timeOffset, ArrayList<ModelHealth$SleepBinningValue> binningData) {
        this.bedTime = bedTime;
        this.wakeupTime = wakeupTime;
        this.duration = duration;
        this.level = level;
        this.score = score;
        this.efficiency = efficiency;
        this.timeOffset = timeOffset;
        this.binningData = binningData;
    }

    /**
     * Clones every binning value into a new list, so the copy shares no mutable state with the
     * original. binningData must be non-null.
     */
    @Override
    public final ModelHealth$SleepSessionData clone() {
        try {
            ModelHealth$SleepSessionData copy = (ModelHealth$SleepSessionData) super.clone();
            copy.binningData = new ArrayList<>();
            Iterator<ModelHealth$SleepBinningValue> it = this.binningData.iterator();
            while (it.hasNext()) {
                copy.binningData.add(it.next().clone());
            }
            return copy;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SleepSessionData{bedTime=");
        sb.append(this.bedTime);
        sb.append(", wakeupTime=");
        sb.append(this.wakeupTime);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", score=");
        sb.append(this.score);
        sb.append(", efficiency=");
        sb.append(this.efficiency);
        sb.append(", timeOffset=");
        sb.append(this.timeOffset);
        sb.append(", binningData=");
        // Unlike the other appends, this call needs binningData to be non-null.
        sb.append(this.binningData.toString());
        sb.append("}");
        return sb.toString();
    }
}
