package com.sec.ims;

import android.os.IInterface;

/**
 * Minified helper: the legacy vendor IMS service as the message companion's IMS manager (f_2)
 * holds it once bound; a_2 is its binder proxy.
 */
public interface c extends IInterface {
}
