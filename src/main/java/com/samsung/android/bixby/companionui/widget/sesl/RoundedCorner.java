package com.samsung.android.bixby.companionui.widget.sesl;

/**
 * The corners that a rounded-corner overlay paints (see RoundedCornerLayerDrawable).
 */
public final class RoundedCorner {

    private RoundedCorner() {
    }

    /**
     * Flags are bit masks; Top, Bottom and All combine single corners.
     */
    public enum Corner {
        None(0),
        TopLeft(1),
        TopRight(1 << 1),
        BottomLeft(1 << 2),
        BottomRight(1 << 3),
        Top(TopLeft.flag | TopRight.flag),
        Bottom(BottomLeft.flag | BottomRight.flag),
        All(Top.flag | Bottom.flag);

        public final int flag;

        Corner(int flag) {
            this.flag = flag;
        }

        /** The corner whose flags equal the given ones exactly, else None. */
        public static Corner getCorner(int flag) {
            for (Corner corner : values()) {
                if (corner.flag == flag) {
                    return corner;
                }
            }
            return None;
        }
    }
}
