/*
 * Declares three operations for landing after a message click: building a landing Intent from a
 * message's ClickAction, which can throw WrongMarketingDataException; launching the landing; and
 * dispatching an Intent.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.smp.common.exception.InternalException;

public interface MarketingIntentHandler {
    Intent createLandingIntent(Context context, String mid, ClickAction action, Intent intent, boolean trackClick) throws InternalException.WrongMarketingDataException;

    void launchLanding(Context context, String mid, Intent altIntent, String sDeliveryKey, boolean trackClick);

    void dispatchIntent(Intent intent);
}
