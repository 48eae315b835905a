/*
 * Immutable value pairing an enabled flag with an int resource id for a label, with equality,
 * hashing and text form all derived from both fields.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit;

public final class QuickCommandRunCommand {
    public final boolean enabled;
    public final int executionLabelResId;

    public QuickCommandRunCommand(boolean enabled, int executionLabelResId) {
        this.enabled = enabled;
        this.executionLabelResId = executionLabelResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickCommandRunCommand)) {
            return false;
        }
        QuickCommandRunCommand quickCommandRunCommand = (QuickCommandRunCommand) obj;
        if (this.enabled != quickCommandRunCommand.enabled) {
            return false;
        }
        if (this.executionLabelResId != quickCommandRunCommand.executionLabelResId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: enabled true and id 0 give 1231 * 31 + 0 = 38161, since Boolean.hashCode is
        // 1231 for true and Integer.hashCode returns the id itself.
        return (Boolean.hashCode(this.enabled) * 31) + Integer.hashCode(this.executionLabelResId);
    }

    @Override
    public final String toString() {
        return "QuickCommandRunCommand(isEnabled=" + this.enabled + ", executionLabelResId=" + this.executionLabelResId + ')';
    }
}
