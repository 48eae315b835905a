/*
 * Holds an immutable label string and value string with value-based equality. equals and hashCode
 * both use the two fields in order, with element equality so that null fields match null. toString
 * prints the pair as LabelPair[a=label, b=value].
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.android.tools.r8.RecordTag;

import java.util.Arrays;

public final class LabelPair extends RecordTag {
    public final String label;
    public final String value;

    public LabelPair(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        // The exact class check means only another LabelPair can be equal, never a subclass or a
        // ValuePair.
        if (o == null || LabelPair.class != o.getClass()) {
            return false;
        }
        return Arrays.equals(new Object[]{this.label, this.value}, new Object[]{((LabelPair) o).label, ((LabelPair) o).value});
    }

    @Override
    public final int hashCode() {
        // The class hash plus 31 times the array hash of label then value, consistent with equals.
        return LabelPair.class.hashCode() + (Arrays.hashCode(new Object[]{this.label, this.value}) * 31);
    }

    @Override
    public final String toString() {
        Object[] values = {this.label, this.value};
        // Field names come from the fixed list a;b, split in order so that each name lines up with
        // values[i].
        String[] names = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(LabelPair.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
