/*
 * Captures every argument of one scheduled paragraph-transition chunk, so it can be posted as a
 * Runnable and later handed unchanged to ParagraphTransitionTextView.runScheduledChunk.
 */
package com.samsung.android.companionservice.oobe.ui;

public final class ParagraphTransitionRunnable implements Runnable {
    public final long duration;
    public final int index;
    public final boolean reverse;
    public final long startTime;
    public final String text;
    public final ParagraphTransitionTextView view;

    public ParagraphTransitionRunnable(ParagraphTransitionTextView paragraphTransitionTextView, int index, long startTime, String str, long duration, boolean reverse) {
        this.view = paragraphTransitionTextView;
        this.index = index;
        this.startTime = startTime;
        this.text = str;
        this.duration = duration;
        this.reverse = reverse;
    }

    @Override
    public final void run() {
        // The fields are final, so index, start time, text, duration and direction are the values
        // fixed when the chunk was scheduled, while the view itself is the same live object.
        ParagraphTransitionTextView.runScheduledChunk(this.view, this.index, this.startTime, this.text, this.duration, this.reverse);
    }
}
