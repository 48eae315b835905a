package com.samsung.android.companionapps.incallui;

/** Interface to handle about Call data (such as Scam Guard, Call Translation) */
public interface InCallUiDataHandler {
    /** Initialize */
    void setUp();

    /** Clean up */
    void tearDown();
}
