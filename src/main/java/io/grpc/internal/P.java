package io.grpc.internal;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ThreadFactory;

/**
 * Minified helper: thread factories named by a format such as "grpc-shared-destroyer-%d"; the
 * threads are daemons, so they never keep the process alive.
 */
public final class P {
    private P() {
    }

    public static ThreadFactory c(String nameFormat) {
        return new ThreadFactoryBuilder().setDaemon(true).setNameFormat(nameFormat).build();
    }
}
