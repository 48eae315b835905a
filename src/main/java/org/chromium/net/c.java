package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Minified helper: something that opens a file channel to read from (a file, a descriptor).
 */
public interface c {
    FileChannel getChannel() throws IOException;
}
