package com.samsung.android.watch.watchface.heartlinecomplication;

import android.graphics.Typeface;

/**
 * Each constant fixes the tint mode, shadow and font family. The long constructor also sets the
 * icon size and the text metrics.
 */
public enum LineComplicationItem$LineComplicationType {
    LINE_TYPE_TINTABLE(LineComplicationItem$TINTABLE_TYPE.TINTABLE_ALL, false, "sec-medium"),
    LINE_TYPE_TINTABLE_WITH_SHADOW(LineComplicationItem$TINTABLE_TYPE.TINTABLE_ALL, true, "sec-medium"),
    LINE_TYPE_TINTABLE_WITH_BOLDFONT(LineComplicationItem$TINTABLE_TYPE.TINTABLE_ALL, false, "roboto-bold"),
    LINE_TYPE_UNIQUE_COLOR(LineComplicationItem$TINTABLE_TYPE.TINTABLE_NONE, false, "sec-medium"),
    LINE_TYPE_ADDITIONAL_COLOR(LineComplicationItem$TINTABLE_TYPE.TINTABLE_ICON, false, "sec-medium"),
    /**
     * Values after the font, in order: icon side 28, font 28, baseline 24, string font 21, string
     * baseline 21, small font 17, small baseline 21, small string font 17, small string baseline
     * 21, max lengths 5 and 3.
     */
    LINE_TYPE_ACTIVITY_NUMBER(LineComplicationItem$TINTABLE_TYPE.TINTABLE_ALL, false, "roboto-bold", 28, 28, 24, 21, 21, 17, 21, 17, 21, 5, 3),
    LINE_TYPE_SIMPLE_DIGITAL(LineComplicationItem$TINTABLE_TYPE.TINTABLE_ALL, false, "sec-medium", 24, 21, 19, 21, 19, 16, 18, 16, 18, 5, 5),
    LINE_TYPE_MINIMAL_DIGITAL(LineComplicationItem$TINTABLE_TYPE.TINTABLE_ALL, false, "sec-medium", 24, 21, 19, 21, 19, 16, 18, 16, 18, 3, 3);
    
    /**
     * Enum constants are single shared instances, so a typeface set here is seen by every item
     * that uses the same constant.
     */
    Typeface typeface;
    LineComplicationItem$TINTABLE_TYPE tintableType;
    int iconW, iconH;
    String fontFamily;
    int baseLine, fontSize, stringFontSize, stringBaseLine, smallFontSize, smallBaseLine, smallStringFontSize, smallStringBaseLine, maxFontLength, maxStringFontLength;
    boolean shadow;
    /**
     * True only for constants built with the long constructor.
     */
    Boolean variableFontLength;

    public int getBaseLine() {
        return this.baseLine;
    }

    public String getFontFamily() {
        return this.fontFamily;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public int getIconH() {
        return this.iconH;
    }

    public int getIconW() {
        return this.iconW;
    }

    public int getMaxFontLength() {
        return this.maxFontLength;
    }

    public int getMaxStringFontLength() {
        return this.maxStringFontLength;
    }

    public boolean getShadow() {
        return this.shadow;
    }

    public int getSmallBaseLine() {
        return this.smallBaseLine;
    }

    public int getSmallFontSize() {
        return this.smallFontSize;
    }

    public int getSmallStringBaseLine() {
        return this.smallStringBaseLine;
    }

    public int getSmallStringFontSize() {
        return this.smallStringFontSize;
    }

    public int getStringBaseLine() {
        return this.stringBaseLine;
    }

    public int getStringFontSize() {
        return this.stringFontSize;
    }

    public LineComplicationItem$TINTABLE_TYPE getTintableType() {
        return this.tintableType;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public Boolean isVariableFontLength() {
        return this.variableFontLength;
    }

    /**
     * Changes the typeface for all users of this constant. LineComplicationBaseItem reads it only
     * when the font family is not a known TypefaceUtil$Face.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Default metrics: a 32x32 icon, font size and baselines 24, string fonts 21, max lengths 5
     * and 3, and a fixed font length.
     */
    private LineComplicationItem$LineComplicationType(LineComplicationItem$TINTABLE_TYPE tintableType, boolean shadow, String fontFamily) {
        this.tintableType = tintableType;
        this.shadow = shadow;
        this.iconW = 32;
        this.iconH = 32;
        this.fontFamily = fontFamily;
        this.fontSize = 24;
        this.baseLine = 24;
        this.stringFontSize = 21;
        this.stringBaseLine = 24;
        this.smallFontSize = 24;
        this.smallBaseLine = 24;
        this.smallStringFontSize = 21;
        this.smallStringBaseLine = 24;
        this.maxFontLength = 5;
        this.maxStringFontLength = 3;
        this.variableFontLength = Boolean.valueOf(false);
    }

    // The icon is square: its height follows the given width.
    private LineComplicationItem$LineComplicationType(LineComplicationItem$TINTABLE_TYPE tintableType, boolean shadow, String fontFamily, int iconW, int fontSize, int baseLine, int stringFontSize, int stringBaseLine, int smallFontSize, int smallBaseLine, int smallStringFontSize, int smallStringBaseLine, int maxFontLength, int maxStringFontLength) {
        this.tintableType = tintableType;
        this.shadow = shadow;
        this.iconW = iconW;
        this.iconH = iconW;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.baseLine = baseLine;
        this.stringFontSize = stringFontSize;
        this.stringBaseLine = stringBaseLine;
        this.smallFontSize = smallFontSize;
        this.smallBaseLine = smallBaseLine;
        this.smallStringFontSize = smallStringFontSize;
        this.smallStringBaseLine = smallStringBaseLine;
        this.maxFontLength = maxFontLength;
        this.maxStringFontLength = maxStringFontLength;
        this.variableFontLength = Boolean.valueOf(true);
    }
}
