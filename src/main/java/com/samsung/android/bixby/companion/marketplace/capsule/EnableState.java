/*
 * Capsule enable state with a lock flag, built from three booleans by EnableStateBuilder. Only
 * ENABLED and DISABLED can be toggled, and only while unlocked.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

public enum EnableState {
    UNDECIDED(),
    BUILT_IN,
    ENABLED,
    DISABLED;

    /**
     * Held on the enum constant itself, so every reference to that constant sees the same value,
     * set by the last setLocked or build call.
     */
    private boolean mLocked;

    public boolean canEnableDisable() {
        return ((this == ENABLED || this == DISABLED) && !mLocked);
    }

    /**
     * UNDECIDED and BUILT_IN count as enabled; only DISABLED returns false.
     */
    public boolean isEnabled() {
        return (this != DISABLED);
    }

    public boolean shouldEmphasis() {
        return canEnableDisable() && !isEnabled();
    }

    public static void setLocked(EnableState state, boolean status) {
        state.mLocked = status;
    }

    public static class EnableStateBuilder {
        private Boolean mBuiltIn;
        private Boolean mEnabled;
        private Boolean mLocked;

        public EnableState build() {
            // Any unset input yields UNDECIDED without touching the lock. Otherwise built-in wins
            // over enabled; for example, builtIn true and enabled false gives BUILT_IN.
            if (mBuiltIn == null || mEnabled == null || mLocked == null) {
                return UNDECIDED;
            }

            EnableState enableState = DISABLED;
            if (mBuiltIn) {
                enableState = BUILT_IN;
            } else if (mEnabled) {
                enableState = ENABLED;
            }

            EnableState.setLocked(enableState, mLocked);

            return enableState;
        }

        public EnableStateBuilder setBuiltIn(boolean builtIn) {
            mBuiltIn = builtIn;
            return this;
        }

        public EnableStateBuilder setEnabled(boolean enabled) {
            mEnabled = enabled;
            return this;
        }

        public EnableStateBuilder setLocked(boolean locked) {
            mLocked = locked;
            return this;
        }
    }
}
