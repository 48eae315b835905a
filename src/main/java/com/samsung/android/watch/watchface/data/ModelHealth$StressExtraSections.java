package com.samsung.android.watch.watchface.data;

import unnamed.StringFormatter;

public class ModelHealth$StressExtraSections implements Cloneable {
    public long endTime;
    public long startTime;
    public long timeOffset;
    public String type;

    @Override
    public final ModelHealth$StressExtraSections clone() {
        try {
            return (ModelHealth$StressExtraSections) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StressExtraSections{type='");
        sb.append(this.type);
        sb.append("', startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", timeOffset=");
        return StringFormatter.appendAndBuild(sb, this.timeOffset, '}');
    }
}
