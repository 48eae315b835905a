package com.samsung.android.watch.watchface.data;

/**
 * Apart from REQUEST_MEDIA_INFO at 0, the action codes are distinct powers of two.
 */
public enum ModelMediaController$Action {
    REQUEST_MEDIA_INFO(0),
    STOP(1),
    PAUSE(2),
    PLAY(4),
    REWIND(8),
    SUBSCRIBE(16),
    UNSUBSCRIBE(32);
    
    final int action;

    ModelMediaController$Action(int action) {
        this.action = action;
    }

    public static String toLegacyAction(ModelMediaController$Action action) {
        // This keys on ordinal, not on the action code: PLAY is ordinal 3 but code 4. REWIND,
        // SUBSCRIBE and UNSUBSCRIBE give an empty string, and reordering the constants changes the
        // mapping.
        int ordinal = action.ordinal();
        if (ordinal == 0) {
            return "requestMediaInfo";
        }
        if (ordinal == 1) {
            return "stopMedia";
        }
        if (ordinal == 2) {
            return "pauseMedia";
        }
        if (ordinal != 3) {
            return "";
        }
        return "playMedia";
    }

    public int getAction() {
        return this.action;
    }

    public String toLegacyAction() {
        return toLegacyAction(this);
    }
}
