/*
 * Defers a Logger computation as a no-argument function: caseId 0 returns Logger.computeLogLevel's
 * result and any other id returns computeTagInfo's. Each invoke calls the helper again, since
 * nothing is cached here.
 */
package com.samsung.android.companionapps.musicsettings.debug;

import kotlin.jvm.functions.Function0;

public final class LoggerSupplier implements Function0 {
    public final int caseId;
    public final Logger logger;

    public LoggerSupplier(Logger logger, int i) {
        this.caseId = i;
        this.logger = logger;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return Logger.computeLogLevel(this.logger);
            default:
                return Logger.computeTagInfo(this.logger);
        }
    }
}
