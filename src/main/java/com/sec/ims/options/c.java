package com.sec.ims.options;

/**
 * Minified helper: the connection callback of the legacy vendor IMS capability manager (d).
 */
public interface c {
    void onConnected();

    void onDisconnected();
}
