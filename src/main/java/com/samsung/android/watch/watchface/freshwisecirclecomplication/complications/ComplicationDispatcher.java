/*
 * A single listener class that forwards a style change to whichever complication it was built for,
 * with the type code choosing both the cast and the refresh call. Each case first checks that
 * item's own created, ready or active flag, so changes that arrive before the item is built, or
 * after it clears the flag, do nothing. The type and the item must agree, because a mismatched
 * pair throws ClassCastException on the first notification. Codes outside 0 to 13 fall to the
 * default case, which treats the item as a ComplicationProgressTextIconBase.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationListener;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.chronograph.ComplicationChronograph;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontimetext.ComplicationIconTimeTextBase;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly.IconOnlyComplicationBase;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.texttext.CalendarDateComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.ComplicationProgressTextIconBase;
import com.samsung.android.watch.watchface.item.FaceItem;

public final class ComplicationDispatcher implements CircleComplicationListener {
  public final FaceItem item;
  public final int type;

  public ComplicationDispatcher(FaceItem faceItem, int i) {
    this.type = i;
    this.item = faceItem;
  }

  @Override
  public final void onChanged() {
    CompassComplication complication;
    DailyActivityComplication complication2;
    DayOfWeekComplication complication3;
    MoonPhaseComplication complication4;
    TimeComplication complication5;
    WindComplication complication6;
    WorldClockComplication complication7;
    switch (this.type) {
      case 0:
        // For the background item, the cast and getClass() amount to a type check and a null
        // check; colors are not refreshed here, since ComplicationBgItem recolors through its own
        // color index observer.
        ComplicationBgItem complicationBgItem = (ComplicationBgItem) this.item;
        complicationBgItem.getClass();
        return;
      case 1:
        // The compass uses isActive rather than created as its readiness flag.
        complication = (CompassComplication) this.item;
        if (complication.isActive) {
          complication.updateColors();
          return;
        }
        return;
      case 2:
        complication2 = (DailyActivityComplication) this.item;
        if (complication2.mReady) {
          complication2.applyColors();
          return;
        }
        return;
      case 3:
        complication3 = (DayOfWeekComplication) this.item;
        if (complication3.created) {
          complication3.refreshDayWidgets();
          return;
        }
        return;
      case 4:
        complication4 = (MoonPhaseComplication) this.item;
        if (complication4.created) {
          // Only the moon image is recolored, taking the moon phase color straight from the
          // config.
          complication4.moonImage.setColor(complication4.complicationConfig.getMoonPhaseColor());
          return;
        }
        return;
      case 5:
        complication5 = (TimeComplication) this.item;
        if (complication5.created) {
          // updateColors runs first, so the digit images below receive the primaryColor and
          // secondaryColor values held after it; hours take the primary color and minutes the
          // secondary.
          complication5.updateColors();
          complication5.hourTensImage.setColor(complication5.primaryColor);
          complication5.hourOnesImage.setColor(complication5.primaryColor);
          complication5.minuteTensImage.setColor(complication5.secondaryColor);
          complication5.minuteOnesImage.setColor(complication5.secondaryColor);
          return;
        }
        return;
      case 6:
        complication6 = (WindComplication) this.item;
        if (complication6.created) {
          complication6.updateColors();
          return;
        }
        return;
      case 7:
        complication7 = (WorldClockComplication) this.item;
        if (complication7.isCreated) {
          complication7.updateColors();
          return;
        }
        return;
      case 8:
        ComplicationChronograph chronographComplication = (ComplicationChronograph) this.item;
        // updateColors() is called before updateImages(), and the call order is kept as is.
        if (chronographComplication.active) {
          chronographComplication.updateColors();
          chronographComplication.updateImages();
          return;
        }
        return;
      case 9:
        IconOnlyComplicationBase iconOnlyComplicationBase = (IconOnlyComplicationBase) this.item;
        if (iconOnlyComplicationBase.created) {
          // Icon-only complications refresh through onIconStateChanged rather than a color method.
          iconOnlyComplicationBase.onIconStateChanged();
          return;
        }
        return;
      case 10:
        // Fully qualified because the icontext and icontexttext packages each declare a class
        // named IconTextComplicationBase.
        com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.IconTextComplicationBase iconTextComplicationBase = (com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.IconTextComplicationBase) this.item;
        if (iconTextComplicationBase.created) {
          iconTextComplicationBase.updateIconColors();
          return;
        }
        return;
      case 11:
        com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase iconTextTextComplicationBase = (com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext.IconTextComplicationBase) this.item;
        if (iconTextTextComplicationBase.created) {
          iconTextTextComplicationBase.updateColors();
          return;
        }
        return;
      case 12:
        ComplicationIconTimeTextBase complicationIconTimeTextBase = (ComplicationIconTimeTextBase) this.item;
        if (complicationIconTimeTextBase.created) {
          complicationIconTimeTextBase.applyColors();
          return;
        }
        return;
      case 13:
        CalendarDateComplication calendarDateComplication = (CalendarDateComplication) this.item;
        if (calendarDateComplication.created) {
          calendarDateComplication.updateColors();
          return;
        }
        return;
      default:
        ComplicationProgressTextIconBase complicationProgressTextIconBase = (ComplicationProgressTextIconBase) this.item;
        if (complicationProgressTextIconBase.isCreated) {
          complicationProgressTextIconBase.startColorTransition();
          return;
        }
        return;
    }
  }
}
