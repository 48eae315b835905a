/*
 * Adapts one object to several callback interfaces by storing a target and an integer id, then
 * casting the target to the class the id selects each time a callback fires. getColor covers the
 * most ids, mostly returning a box viewer's accent colour for that viewer's own content.
 * onActivityResult and onDataChanged each choose among a few targets, and onRefreshRequested
 * ignores the id. Code that creates an adapter must pair each id with a target of the matching
 * class, because a mismatch only shows up as a ClassCastException when the callback runs.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.samsung.android.watch.watchface.data.Callback2;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.util.UnlockCallback;
import com.samsung.android.watchfaces.animal.AnimalWatchface;
import com.samsung.android.watchfaces.basicdashboard.BasicDashboardComplicationItem;
import com.samsung.android.watchfaces.basicdashboard.ComplicationItemContentLayout;
import com.samsung.android.watchfaces.basicdashboard.ComplicationItemTimeContentLayout;
import com.samsung.android.watchfaces.basicdashboard.complications.Worldclock;
import com.samsung.android.watchfaces.dynamicfont.complication.RefreshContentListener;
import com.samsung.android.watchfaces.dynamicfont.complication.Water;
import com.samsung.android.watchfaces.infomodular.InfoModularDateItem;
import com.samsung.android.watchfaces.infomodular.InfoModularWatchface;
import com.samsung.android.watchfaces.mypebble.MyPebbleWatchface;
import com.samsung.android.watchfaces.simpleclassic.SimpleClassicWatchface;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.WatchDumpHiddenFragment;
import com.samsung.android.waterplugin.backuprestore.bnrchecker.ScloudAppUpdateChecker;

// Dispatches shared callback interfaces to the owning object selected by id
public final class ViewerCallbackAdapter implements ColorSource, UnlockCallback, Callback2, RefreshContentListener, ActivityResultCallback
{
    /**
     * Selects the branch in every switch below, so the id must suit whichever callback this object
     * is actually registered for.
     */
    public final int id;
    /**
     * Held as Object and cast in each callback, so its expected class is fixed only by the id
     * given at construction.
     */
    public final Object target;

    public ViewerCallbackAdapter(final Object target, final int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public int getColor() {
        // Ids 0 to 16 return a box viewer's accent colour for that viewer's content, and ids 18 to
        // 20 ask dashboard items; any other id, such as 17 or 21, falls to the info modular date
        // item.
        switch (this.id) {
            default: {
                return ((InfoModularDateItem)this.target).getColor();
            }
            case 18: {
                // Dashboard item ids call the item's own colour getter rather than an accent
                // colour lookup.
                return ((BasicDashboardComplicationItem)this.target).getComplicationColor();
            }
            case 19: {
                return ((ComplicationItemContentLayout)this.target).getColor();
            }
            case 20: {
                return ((ComplicationItemTimeContentLayout)this.target).getColor();
            }
            case 16: {
                // Each viewer case reads the viewer's current content field and passes it back
                // into its getAccentColor, so the colour follows whatever content the viewer holds
                // at call time.
                final WaterViewer waterViewer = (WaterViewer)this.target;
                return waterViewer.getAccentColor(waterViewer.content);
            }
            case 15: {
                final VitalityScoreViewer vitalityScoreViewer = (VitalityScoreViewer)this.target;
                return vitalityScoreViewer.getAccentColor(vitalityScoreViewer.content);
            }
            case 14: {
                final TimerViewer timerViewer = (TimerViewer)this.target;
                return timerViewer.getAccentColor(timerViewer.content);
            }
            case 13: {
                final SunriseViewer sunriseViewer = (SunriseViewer)this.target;
                return sunriseViewer.getAccentColor(sunriseViewer.content);
            }
            case 12: {
                final StressViewer stressViewer = (StressViewer)this.target;
                return stressViewer.getAccentColor(stressViewer.content);
            }
            case 11: {
                final StepsViewer stepsViewer = (StepsViewer)this.target;
                return stepsViewer.getAccentColor(stepsViewer.content);
            }
            case 10: {
                final ReminderViewer reminderViewer = (ReminderViewer)this.target;
                return reminderViewer.getAccentColor(reminderViewer.content);
            }
            case 9: {
                final MedicationViewer medicationViewer = (MedicationViewer)this.target;
                return medicationViewer.getAccentColor(medicationViewer.content);
            }
            case 8: {
                final HourlyStressViewer hourlyStressViewer = (HourlyStressViewer)this.target;
                return hourlyStressViewer.getAccentColor(hourlyStressViewer.content);
            }
            case 7: {
                final HourlyStepsViewer hourlyStepsViewer = (HourlyStepsViewer)this.target;
                return hourlyStepsViewer.getAccentColor(hourlyStepsViewer.content);
            }
            case 6: {
                final HourlyHeartRateViewer hourlyHeartRateViewer = (HourlyHeartRateViewer)this.target;
                return hourlyHeartRateViewer.getAccentColor(hourlyHeartRateViewer.content);
            }
            case 5: {
                final HeartRateComplicationViewer heartRateComplicationViewer = (HeartRateComplicationViewer)this.target;
                return heartRateComplicationViewer.getAccentColor(heartRateComplicationViewer.content);
            }
            case 4: {
                final FoodComplicationViewer foodComplicationViewer = (FoodComplicationViewer)this.target;
                return foodComplicationViewer.getAccentColor(foodComplicationViewer.content);
            }
            case 3: {
                final DetailedWeatherViewer detailedWeatherViewer = (DetailedWeatherViewer)this.target;
                return detailedWeatherViewer.getAccentColor(detailedWeatherViewer.content);
            }
            case 2: {
                final DailyActivityComplication dailyActivityComplication = (DailyActivityComplication)this.target;
                return dailyActivityComplication.getAccentColor(dailyActivityComplication.content);
            }
            case 1: {
                final CompassViewer compassViewer = (CompassViewer)this.target;
                return compassViewer.getAccentColor(compassViewer.content);
            }
            case 0: {
                final CalendarViewer calendarViewer = (CalendarViewer)this.target;
                return calendarViewer.getAccentColor(calendarViewer.content);
            }
        }
    }

    @Override
    public void onActivityResult(final Object o) {
        // Id 28 expects a Boolean result and passes its primitive value to the dump fragment;
        // every other id treats the result as an ActivityResult for the app update checker.
        switch (this.id) {
            default: {
                ScloudAppUpdateChecker.onAppUpdateResult((ScloudAppUpdateChecker)this.target, (ActivityResult)o);
                return;
            }
            case 28: {
                // A null result fails here on unboxing before the fragment is reached.
                final boolean booleanValue = ((Boolean)o).booleanValue();
                WatchDumpHiddenFragment.onStoragePermissionResult((WatchDumpHiddenFragment)this.target, booleanValue);
                return;
            }
        }
    }

    @Override
    public void onDataChanged() {
        // Ids 17, 21, 24, 25 and 26 each notify a specific watch face or the world clock; any
        // other id is forwarded to the simple complication watch face.
        switch (this.id) {
            default: {
                SimpleComplicationWatchface.forwardPublicComplicationChanged((SimpleComplicationWatchface)this.target);
                return;
            }
            case 26: {
                SimpleClassicWatchface.notifyPublicComplicationChanged((SimpleClassicWatchface)this.target);
                return;
            }
            case 25: {
                MyPebbleWatchface.invokePublicComplicationChanged((MyPebbleWatchface)this.target);
                return;
            }
            case 24: {
                InfoModularWatchface.notifyPublicComplicationChanged((InfoModularWatchface)this.target);
                return;
            }
            // The world clock reloads its named models through an instance call instead of a
            // static helper.
            case 21: {
                ((Worldclock)this.target).onNamedModelsChanged();
                return;
            }
            case 17: {
                AnimalWatchface.notifyPublicComplicationChanged((AnimalWatchface)this.target);
                return;
            }
        }
    }

    @Override
    public void onRefreshRequested() {
        // The id is not consulted here, so the target must be a Water instance whenever this
        // adapter is registered for refresh requests.
        Water.refreshContent((Water)this.target);
    }
}
