/*
 * Maps each store to an integer code, with INVALID as -1.
 */
package com.samsung.android.waterplugin.utils

enum class StoreType(val storeType: Int) {
    GALAXY_STORE(0),
    CN_360_STORE(1),
    CN_BAIDU(2),
    CN_QQ(3),
    PLAY_STORE(1),
    INVALID(-1);
}
