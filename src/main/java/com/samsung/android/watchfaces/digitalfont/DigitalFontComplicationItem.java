/*
 * Shared base for the digital font complications. It passes its own id and target to
 * ComplicationBase, and its only added behaviour is a tap handler that logs the tapped
 * complication id at error level.
 */
package com.samsung.android.watchfaces.digitalfont;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;

public class DigitalFontComplicationItem extends ComplicationBase{

    private static final String ID = "DigitalFontComplicationItem";
    private static final String TAG = "DigitalFontComplicationItem";

    public DigitalFontComplicationItem(@NonNull InstanceContext context, @NonNull String id, @NonNull Target target) {
        super(context, id, target);
    }

    public void onComplicationTapped(long complicationId) {
        Log.e(TAG, "onComplicationTapped : " + complicationId);
    }

    /**
     * Only delegates; DigitalFontComplicationColon calls this first in its own onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
