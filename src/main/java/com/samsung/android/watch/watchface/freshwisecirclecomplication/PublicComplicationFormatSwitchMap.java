/*
 * Maps CirclePublicComplicationItem.PublicComplicationFormat ordinals to fixed case numbers, so
 * the numbers do not depend on the enum's declaration order. Six formats get the numbers 1 to 6 in
 * the order listed here; any other format, such as COMPLICATION_NONE, keeps the default 0. Each
 * entry is set in its own try block that ignores NoSuchFieldError. A constant missing at run time
 * therefore leaves only that entry at 0 instead of failing class initialization.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

public abstract class PublicComplicationFormatSwitchMap {
   /**
    * Sized by the enum's current number of constants, so indexing by any format's ordinal stays in
    * range.
    */
   public static final int[] $SwitchMap$com$samsung$android$watch$watchface$freshwisecirclecomplication$CirclePublicComplicationItem$PublicComplicationFormat = new int[CirclePublicComplicationItem.PublicComplicationFormat.values().length];

   static {
      try {
         $SwitchMap$com$samsung$android$watch$watchface$freshwisecirclecomplication$CirclePublicComplicationItem$PublicComplicationFormat[CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_TEXT_ONLY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$samsung$android$watch$watchface$freshwisecirclecomplication$CirclePublicComplicationItem$PublicComplicationFormat[CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_ICON_TEXT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$samsung$android$watch$watchface$freshwisecirclecomplication$CirclePublicComplicationItem$PublicComplicationFormat[CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_TEXT_TEXT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$samsung$android$watch$watchface$freshwisecirclecomplication$CirclePublicComplicationItem$PublicComplicationFormat[CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_SMALL_IMAGE_ICON.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$samsung$android$watch$watchface$freshwisecirclecomplication$CirclePublicComplicationItem$PublicComplicationFormat[CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_SMALL_IMAGE_PHOTO.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$samsung$android$watch$watchface$freshwisecirclecomplication$CirclePublicComplicationItem$PublicComplicationFormat[CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_MONOCHROMATIC_IMAGE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
   }
}
