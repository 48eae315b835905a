package com.samsung.android.watch.watchface.data;

/**
 * Both texts start as empty strings, not null. The shallow clone suffices because String is
 * immutable.
 */
public class ModelHealth$SleepCoachingMsgData implements Cloneable {
    public String extra = "";
    public String main = "";

    @Override
    public final ModelHealth$SleepCoachingMsgData clone() {
        try {
            return (ModelHealth$SleepCoachingMsgData) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SleepCoachingMsgData{extra='");
        sb.append(this.extra);
        sb.append("', main='");
        return androidx.browser.trusted.c.D(sb, this.main, "'}");
    }
}
