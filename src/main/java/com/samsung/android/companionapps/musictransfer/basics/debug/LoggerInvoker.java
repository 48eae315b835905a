/*
 * Pairs a Logger with a selector in a no-argument Kotlin function: id 0 makes invoke compute that
 * logger's log level, and any other id its tag information.
 */
package com.samsung.android.companionapps.musictransfer.basics.debug;

import kotlin.jvm.functions.Function0;

public final class LoggerInvoker implements Function0 {
    public final int id;
    public final Logger logger;

    public LoggerInvoker(Logger logger, int id) {
        this.id = id;
        this.logger = logger;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Logger.computeLogLevel(this.logger);
            default:
                return Logger.computeTagInfo(this.logger);
        }
    }
}
