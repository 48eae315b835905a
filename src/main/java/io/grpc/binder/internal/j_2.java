package io.grpc.binder.internal;

import java.io.InputStream;

/**
 * Minified helper: the messages a call has received, taken one at a time (next gives null when
 * none is left).
 */
public interface j_2 {
    InputStream next();
}
