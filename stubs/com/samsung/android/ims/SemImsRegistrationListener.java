// Stand-in for the vendor IMS registration callback (com.samsung.android.ims); see SemImsManager.
package com.samsung.android.ims;

public interface SemImsRegistrationListener {
    void onRegistered(SemImsRegistration registration);

    void onDeregistered(SemImsRegistration registration, SemImsRegistrationError error);
}
