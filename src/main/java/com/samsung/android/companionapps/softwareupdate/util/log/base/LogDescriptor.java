package com.samsung.android.companionapps.softwareupdate.util.log.base;

import java.io.OutputStream;

/** Where log output is kept. */
public abstract class LogDescriptor {

    /** Output written to a stream, which can be measured and cleared. */
    public abstract static class Stream extends LogDescriptor {
        public abstract OutputStream getOutputStream();

        /** Drops what has been written so far. */
        public abstract void shift();

        public abstract long size();
    }
}
