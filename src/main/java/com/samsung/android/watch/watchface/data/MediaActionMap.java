/*
 * Table indexed by ModelMediaController.Action ordinal that gives switch statements a case number:
 * REQUEST_MEDIA_INFO 1, STOP 2, PAUSE 3, PLAY 4, and 0 for every other action.
 */
package com.samsung.android.watch.watchface.data;

// Ordinal lookup table for switches over ModelMediaController.Action.
public abstract class MediaActionMap {
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$data$ModelMediaController$Action = new int[ModelMediaController.Action.values().length];

    static {
        // Each entry is set in its own try block, so a constant absent at run time leaves its slot
        // at 0 instead of stopping class initialization.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelMediaController$Action[ModelMediaController.Action.REQUEST_MEDIA_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelMediaController$Action[ModelMediaController.Action.STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelMediaController$Action[ModelMediaController.Action.PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelMediaController$Action[ModelMediaController.Action.PLAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
