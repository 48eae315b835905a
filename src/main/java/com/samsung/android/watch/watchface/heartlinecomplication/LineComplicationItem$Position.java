package com.samsung.android.watch.watchface.heartlinecomplication;

import android.graphics.Point;

/**
 * Fixed anchor points. The seconds variants sit 2 lower than their plain variants, and the
 * quart-edge variants move 27 up at the bottom and 25 down at the top.
 */
public enum LineComplicationItem$Position {
    DIGITAL_CLOCK_BOTTOM(new Point(90, 305)),
    DIGITAL_CLOCK_SEC_BOTTOM(new Point(90, 307)),
    DIGITAL_CLOCK_BOTTOM_WITH_QUART_EDGE(new Point(90, 278)),
    DIGITAL_CLOCK_SEC_BOTTOM_WITH_QUART_EDGE(new Point(90, 280)),
    DIGITAL_CLOCK_TOP(new Point(90, 25)),
    DIGITAL_CLOCK_TOP_WITH_QUART_EDGE(new Point(90, 50));
    
    private final Point position;

    /**
     * Returns a copy, so a caller that moves the result cannot change the shared constant.
     */
    public Point getPosition() {
        return new Point(this.position);
    }

    private LineComplicationItem$Position(Point point) {
        this.position = point;
    }
}
