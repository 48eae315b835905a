package com.samsung.android.smartswitchfileshare;

/**
 * A named option of an address group, with the value it has when the group does not set it.
 */
public final class OptionKey {
    public final String name;
    public final Object defaultValue;

    public OptionKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
