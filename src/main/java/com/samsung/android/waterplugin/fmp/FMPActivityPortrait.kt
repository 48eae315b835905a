/*
 * Portrait variant that adds nothing to FMPMainActivity's behavior.
 */
package com.samsung.android.waterplugin.fmp

class FMPActivityPortrait : FMPMainActivity() {

}
