/*
 * Defers a lookup on a CallLogChangeParser until invoke runs, and the mode fixed at construction
 * decides whether the call returns the parser's default columns or its default call-log URI.
 */
package com.samsung.android.companionapps.contacts;

import kotlin.jvm.functions.Function0;

public final class CallLogParserFunction implements Function0 {
    public final int mode;
    public final CallLogChangeParser parser;

    public CallLogParserFunction(CallLogChangeParser parser, int mode) {
        this.mode = mode;
        this.parser = parser;
    }

    @Override
    public final Object invoke() {
        // Mode 0 selects the columns, and any other value, negatives included, takes the URI
        // branch, so no mode value fails here.
        switch (this.mode) {
            case 0:
                return CallLogChangeParser.getDefaultColumns(this.parser);
            default:
                return CallLogChangeParser.getDefaultCallLogsUri(this.parser);
        }
    }
}
