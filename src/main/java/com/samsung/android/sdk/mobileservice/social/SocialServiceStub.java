/*
 * Abstract Binder base for the social interface, holding one static constant set to 0.
 */
package com.samsung.android.sdk.mobileservice.social;

import android.os.Binder;

public abstract class SocialServiceStub extends Binder implements SocialInterface {
	public static final int statusCode;

	static {
		statusCode = 0;
	}
}
