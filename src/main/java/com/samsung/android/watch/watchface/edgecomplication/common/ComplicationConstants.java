package com.samsung.android.watch.watchface.edgecomplication.common;

import android.graphics.Point;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.HashMap;

/**
 * Geometry of the edge complications on the 360 x 360 face, per Position. Angles follow
 * Path.addArc: 0 degrees is three o'clock and angles grow clockwise. Each edge is an arc around
 * the face centre: the outer edges sweep 60 degrees, the corners 40 and the inner edges 50. Text
 * runs along an arc inside the graph; on the lower half it runs counter-clockwise (a negative
 * sweep) so that it reads left to right.
 */
public final class ComplicationConstants {
    public static final Point center = new Point(180, 180);

    /** Rotation of a position's arc images, which are drawn for the right edge. */
    public static final HashMap<Position, Float> ORIENTATIONS = new HashMap<>();
    /** Bounds of a position's arc images: the whole face, turned by ORIENTATIONS. */
    public static final HashMap<Position, Geometry> GEOMETRIES = new HashMap<>();
    /** Graph arc: start angle, sweep, radius and the gap left at each end. */
    public static final HashMap<Position, Float> START_ANGLES = new HashMap<>();
    public static final HashMap<Position, Float> SWEEP_ANGLES = new HashMap<>();
    public static final HashMap<Position, Float> RADII = new HashMap<>();
    public static final HashMap<Position, Float> ANGLE_GAPS = new HashMap<>();
    /** Added to the arc's end angle to turn its gradient. */
    public static final HashMap<Position, Float> GRADIENT_ANGLE_OFFSETS = new HashMap<>();
    /** Text arc: radius, start angle, sweep and alignment. */
    public static final HashMap<Position, Float> TEXT_RADII = new HashMap<>();
    public static final HashMap<Position, Float> TEXT_START_ANGLES = new HashMap<>();
    public static final HashMap<Position, Float> TEXT_SWEEP_ANGLES = new HashMap<>();
    public static final HashMap<Position, TextWidget.Align> TEXT_ALIGNS = new HashMap<>();
    /** Height of an icon placed in the text. */
    public static final HashMap<Position, Integer> ICON_SIZES = new HashMap<>();
    /** Tap area: a square around the middle of the position's arc. */
    public static final HashMap<Position, Rect> TAP_AREAS = new HashMap<>();
    /** Tilt of a bar complication's drawing at the position. */
    public static final HashMap<Position, Float> POSITION_ANGLES = new HashMap<>();

    private ComplicationConstants() {
    }

    private static void put(Position position, float middle, float sweep, float radius, float textRadius, int iconSize,
            float barAngle) {
        ORIENTATIONS.put(position, middle);
        GEOMETRIES.put(position, new Geometry(0, 0, 360, 360));
        START_ANGLES.put(position, middle - sweep / 2.0f);
        SWEEP_ANGLES.put(position, sweep);
        RADII.put(position, radius);
        ANGLE_GAPS.put(position, 2.0f);
        GRADIENT_ANGLE_OFFSETS.put(position, 0.0f);
        TEXT_RADII.put(position, textRadius);
        boolean lowerHalf = middle > 0.0f && middle < 180.0f;
        TEXT_START_ANGLES.put(position, lowerHalf ? middle + sweep / 2.0f : middle - sweep / 2.0f);
        TEXT_SWEEP_ANGLES.put(position, lowerHalf ? -sweep : sweep);
        TEXT_ALIGNS.put(position, TextWidget.Align.CENTER);
        ICON_SIZES.put(position, iconSize);
        double radians = Math.toRadians(middle);
        int x = center.x + (int) Math.round(textRadius * Math.cos(radians));
        int y = center.y + (int) Math.round(textRadius * Math.sin(radians));
        TAP_AREAS.put(position, new Rect(x - 40, y - 40, x + 40, y + 40));
        POSITION_ANGLES.put(position, barAngle);
    }

    static {
        put(Position.RIGHT, 0.0f, 60.0f, 170.0f, 150.0f, 22, -30.0f);
        put(Position.BOTTOM_RIGHT, 45.0f, 40.0f, 170.0f, 150.0f, 22, 0.0f);
        put(Position.BOTTOM, 90.0f, 60.0f, 170.0f, 150.0f, 22, 34.0f);
        put(Position.BOTTOM_LEFT, 135.0f, 40.0f, 170.0f, 150.0f, 22, 0.0f);
        put(Position.LEFT, 180.0f, 60.0f, 170.0f, 150.0f, 22, 30.0f);
        put(Position.TOP_LEFT, 225.0f, 40.0f, 170.0f, 150.0f, 22, 0.0f);
        put(Position.TOP, 270.0f, 60.0f, 170.0f, 150.0f, 22, 34.0f);
        put(Position.TOP_RIGHT, 315.0f, 40.0f, 170.0f, 150.0f, 22, 0.0f);
        put(Position.INNER_RIGHT, 0.0f, 50.0f, 140.0f, 120.0f, 18, -30.0f);
        put(Position.INNER_BOTTOM, 90.0f, 50.0f, 140.0f, 120.0f, 18, 34.0f);
        put(Position.INNER_LEFT, 180.0f, 50.0f, 140.0f, 120.0f, 18, 30.0f);
        put(Position.INNER_TOP, 270.0f, 50.0f, 140.0f, 120.0f, 18, 34.0f);
    }
}
