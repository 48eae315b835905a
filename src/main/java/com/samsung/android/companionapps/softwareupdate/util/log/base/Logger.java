/*
 * Defines a leveled logging API on top of a single Core.println(priority, msg) sink. Impl turns
 * each level method into a println call with the matching Core constant, so a concrete logger only
 * has to implement println. Priorities run from H = 0 up to F = 6. No Logger method maps to F.
 * Stack traces are rendered to text and sent at the H priority.
 */
package com.samsung.android.companionapps.softwareupdate.util.log.base;

import java.io.PrintWriter;
import java.io.StringWriter;

public interface Logger {
    void D(String msg);

    void E(String msg);

    void H(String msg);

    void I(String msg);

    void printStackTrace(Throwable e);

    void V(String msg);

    void W(String msg);

    public interface Core {
        /**
         * These numbers are what println receives. Order matters to sinks: H < V < D < I < W < E <
         * F.
         */
        public static final int D = 2;
        public static final int E = 5;
        public static final int F = 6;
        public static final int H = 0;
        public static final int I = 3;
        public static final int V = 1;
        public static final int W = 4;

        void println(int priority, String msg);
    }

    public static abstract class Impl implements Core, Logger {
        static {
            // Registers Impl with LogLineInfo.excludeClass when the class first loads, before any
            // level method runs.
            LogLineInfo.excludeClass(Impl.class);
        }

        @Override // com.samsung.android.companionapps.softwareupdate.util.log.base.Logger
        public void H(String msg) {
            println(0, msg);
        }

        @Override // com.samsung.android.companionapps.softwareupdate.util.log.base.Logger
        public void V(String msg) {
            println(1, msg);
        }

        @Override // com.samsung.android.companionapps.softwareupdate.util.log.base.Logger
        public void D(String msg) {
            println(2, msg);
        }

        @Override // com.samsung.android.companionapps.softwareupdate.util.log.base.Logger
        public void I(String msg) {
            println(3, msg);
        }

        @Override // com.samsung.android.companionapps.softwareupdate.util.log.base.Logger
        public void W(String msg) {
            println(4, msg);
        }

        @Override // com.samsung.android.companionapps.softwareupdate.util.log.base.Logger
        public void E(String msg) {
            println(5, msg);
        }

        @Override // com.samsung.android.companionapps.softwareupdate.util.log.base.Logger
        public void printStackTrace(Throwable throwable) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            try {
                throwable.printStackTrace(pw);
                H(sw.toString());
            } finally {
                // Closing in finally releases the writer even if H throws.
                pw.close();
            }
        }
    }
}
