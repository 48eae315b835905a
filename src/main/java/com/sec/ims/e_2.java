package com.sec.ims;

/**
 * Minified helper: the connection callback of the legacy vendor IMS manager (f_2).
 */
public interface e_2 {
    void onConnected();

    void onDisconnected();
}
