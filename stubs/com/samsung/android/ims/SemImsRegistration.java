// Stand-in for the vendor IMS registration record (com.samsung.android.ims); see SemImsManager.
package com.samsung.android.ims;

public class SemImsRegistration {
    private final String mOwnNumber;

    public SemImsRegistration(String ownNumber) {
        mOwnNumber = ownNumber;
    }

    public String getOwnNumber() {
        return mOwnNumber;
    }
}
