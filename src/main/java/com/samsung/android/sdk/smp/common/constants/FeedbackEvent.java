package com.samsung.android.sdk.smp.common.constants;

/**
 * A reaction to a marketing message that the push SDK reports to its server. The value is the
 * feedback id stored and sent as "fbid"/"lfbid".
 */
public enum FeedbackEvent {
    DELIVER(1000),
    CONSUMED(1001),
    CLICKED(1002),
    IGNORED(1003),
    NONE_REACTION(1004),
    CLICKED_BUTTON_1(1005),
    CLICKED_BUTTON_2(1006),
    CLICKED_BUTTON_3(1007),
    CUSTOM_FEEDBACK(1008),
    SYSTEM_EVENT_RECEIVED(1009),
    CLIENT_DEBUG(1010),
    CONSUME_FAIL(2000),
    CLIENT_INTERNAL_ERROR(2001),
    WRONG_META_DATA(2002),
    UNSUPPORTED_TYPE(2003),
    DISABLE_POPUP_OPTION(2004),
    REFERRER_VALIDATION_FAIL(2005),
    POWER_SAVING_MODE(2006),
    DATA_SAVER_MODE(2007);

    private final int value;

    FeedbackEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The event with this value, or null. */
    public static FeedbackEvent fromInt(int value) {
        for (FeedbackEvent event : values()) {
            if (event.value == value) {
                return event;
            }
        }
        return null;
    }
}
