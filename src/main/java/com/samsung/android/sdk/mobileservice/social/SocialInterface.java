/*
 * Binder contract type for the social service that adds nothing to IInterface.
 */
package com.samsung.android.sdk.mobileservice.social;

import android.os.IInterface;

public interface SocialInterface extends IInterface {

}
