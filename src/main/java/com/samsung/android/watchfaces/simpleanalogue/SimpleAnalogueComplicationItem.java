/*
 * A complication item that adds text sizing rules to ComplicationBase, choosing font size and
 * vertical position from string length; taps are only logged.
 */
package com.samsung.android.watchfaces.simpleanalogue;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watchfaces.util.WFLog;

public class SimpleAnalogueComplicationItem extends ComplicationBase {

    private static final String ID = "SimpleAnalogueComplicationItem";
    private static final String TAG = "SimpleAnalogueComplicationItem";

    public SimpleAnalogueComplicationItem(@NonNull InstanceContext context, @NonNull String id, @NonNull Target target) {
        super(context, id, target);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void onComplicationTapped(long eventTime) {
        WFLog.e(TAG, "onComplicationTapped : " + eventTime);
    }

    /**
     * Text of 3 or fewer characters gets size 18 at y 18, and longer text gets size 17 at y 19;
     * "1234" gives 17 and 19.
     */
    public int getMainTextFontSize(String maintext) {
        if(maintext.length()<=3) return 18;
        else return 17;
    }

    public int getMainTextYPosition(String maintext) {
        if(maintext.length()<=3) return 18;
        else return 19;
    }

    /**
     * Size steps down with length: 3 or fewer gives 29, 4 to 5 gives 23, 6 to 7 gives 19, and 8 or
     * more gives 17. getSubTextYPosition uses 41, 43, and 42 for 6 or more.
     */
    public int getSubTextFontSize(String subtext) {
        if(subtext.length()<=3) return 29;
        else if(subtext.length()<=5) return 23;
        else if(subtext.length()<=7) return 19;
        else return 17;
    }

    public int getSubTextYPosition(String subtext) {
        if(subtext.length()<=3) return 41;
        else if(subtext.length()<=5) return 43;
        else return 42;
    }
}
