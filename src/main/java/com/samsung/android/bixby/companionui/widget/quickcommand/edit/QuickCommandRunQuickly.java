/*
 * Mutable holder of three flags, with value equality, hashing and a text form over all three.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit;

public final class QuickCommandRunQuickly {
    /**
     * No constructor sets these, so a new instance starts with all three false; changing one while
     * the object sits in a hash-based collection leaves it under a stale hash.
     */
    public boolean checked;
    public boolean editing;
    public boolean enabled;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickCommandRunQuickly)) {
            return false;
        }
        QuickCommandRunQuickly quickCommandRunQuickly = (QuickCommandRunQuickly) obj;
        if (this.checked != quickCommandRunQuickly.checked) {
            return false;
        }
        if (this.editing != quickCommandRunQuickly.editing) {
            return false;
        }
        if (this.enabled != quickCommandRunQuickly.enabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: all false gives (1237 * 31 + 1237) * 31 + 1237 = 1237 * 993 = 1228341.
        return (((Boolean.hashCode(this.checked) * 31) + Boolean.hashCode(this.editing)) * 31) + Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "QuickCommandRunQuickly(isChecked=" + this.checked + ", isEditing=" + this.editing + ", isEnabled=" + this.enabled + ')';
    }
}
