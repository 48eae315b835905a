/*
 * Declares one callback that receives a single boolean outcome flag.
 */
package com.samsung.android.companionapps;

public interface DataLayerListener {
    void onResult(boolean success);
}
