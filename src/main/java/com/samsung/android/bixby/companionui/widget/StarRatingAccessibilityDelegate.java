/*
 * Accessibility delegate that sets a star view's content description from its StarRating position
 * before each accessibility event is sent.
 */
package com.samsung.android.bixby.companionui.widget;

import android.view.View;

public final class StarRatingAccessibilityDelegate extends View.AccessibilityDelegate {

    public final StarRating rating;
    public final int position;

    public StarRatingAccessibilityDelegate(StarRating rating, int position) {
        this.rating = rating;
        this.position = position;
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        // Setting the description first means the event carries the current text.
        host.setContentDescription(rating.getStarDescription(position));
        super.sendAccessibilityEvent(host, eventType);
    }
}
