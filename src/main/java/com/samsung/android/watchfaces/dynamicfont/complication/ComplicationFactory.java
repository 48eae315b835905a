/*
 * Maps a complication key string to a new data source for the given context and target, building
 * one fresh instance per call. Any key not listed, including an empty string, yields a None
 * instance rather than null. A null key makes the String switch throw a NullPointerException.
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;

public class ComplicationFactory {

    public static IComplicationData create(Context context,
                                           Target target, String gc) {
        IComplicationData complicationData = null;
        // Keys are matched exactly, including case.
        switch (gc) {
            case "circle_battery":
                complicationData = new Battery(context, target);
                break;
            case "circle_hr":
                complicationData = new HeartRate(context, target);
                break;
            case "circle_weather":
                complicationData = new Weather(context, target);
                break;
            case "circle_feel_like_temp":
                complicationData = new FeelLikeTemp(context, target);
                break;
            case "circle_finedust":
                complicationData = new FineDust(context, target);
                break;
            case "circle_ultra_finedust":
                complicationData = new UltraFineDust(context, target);
                break;
            case "circle_chance_of_rain":
                complicationData = new ChanceOfRain(context, target);
                break;
            case "circle_water":
                complicationData = new Water(context, target);
                break;
            default:
                complicationData = new None();
                break;
        }
        return complicationData;
    }
}
