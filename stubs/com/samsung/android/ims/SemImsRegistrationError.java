// Stand-in for the vendor IMS registration error (com.samsung.android.ims); see SemImsManager.
package com.samsung.android.ims;

public class SemImsRegistrationError {
}
