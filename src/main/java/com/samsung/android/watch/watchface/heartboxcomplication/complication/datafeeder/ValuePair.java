/*
 * Holds an immutable name string and value string with value-based equality. equals and hashCode
 * both use the two fields in order, with element equality so that null fields match null. toString
 * prints the pair as ValuePair[a=name, b=value].
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.android.tools.r8.RecordTag;

import java.util.Arrays;

public final class ValuePair extends RecordTag {
    public final String name;
    public final String value;

    public ValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // The exact class check means only another ValuePair can be equal, never a subclass or a
        // LabelPair.
        if (obj == null || ValuePair.class != obj.getClass()) {
            return false;
        }
        return Arrays.equals(new Object[]{this.name, this.value}, new Object[]{((ValuePair) obj).name, ((ValuePair) obj).value});
    }

    @Override
    public final int hashCode() {
        // The class hash plus 31 times the array hash of name then value, consistent with equals.
        return ValuePair.class.hashCode() + (Arrays.hashCode(new Object[]{this.name, this.value}) * 31);
    }

    @Override
    public final String toString() {
        Object[] values = {this.name, this.value};
        // Field names come from the fixed list a;b, split in order so that each name lines up with
        // values[i].
        String[] names = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(ValuePair.class.getSimpleName());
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
