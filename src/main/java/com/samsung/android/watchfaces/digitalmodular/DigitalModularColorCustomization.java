/*
 * Turns a selected candidate string into a ColorInfo built from two integer color arrays in the
 * app resources and pushes each change to registered listeners. The arrays are loaded into static
 * fields by the first instance and reused by every later one. A new instance starts on the
 * various-color entry made from the first element of each array, and setColorCustomization is the
 * only way to change the selection.
 */
package com.samsung.android.watchfaces.digitalmodular;

import android.content.Context;

import com.samsung.android.watchfaces.R;

import java.util.ArrayList;

public class DigitalModularColorCustomization {

    /**
     * Immutable color choice; when isVariousColor is set, consumers substitute their own color for
     * primaryColor through getColor.
     */
    public static class ColorInfo {

        private final boolean isVariousColor;
        private final int primaryColor;
        private final int secondaryColor;

        public ColorInfo(boolean isVariousColor, int primaryColor, int secondaryColor) {
            this.isVariousColor = isVariousColor;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
        }

        public ColorInfo(ColorInfo colorInfo) {
            this.isVariousColor = colorInfo.isVariousColor;
            this.primaryColor = colorInfo.primaryColor;
            this.secondaryColor = colorInfo.secondaryColor;
        }

        public int getPrimaryColor() {
            return this.primaryColor;
        }

        public int getSecondaryColor() {
            return this.secondaryColor;
        }

        public boolean isVariousColor() {
            return this.isVariousColor;
        }

        @Override
        public String toString() {
            return "CustomizedColors{" + "isVariousColor = [" + this.isVariousColor
                + "], primaryColor = [" + Integer.toHexString(this.primaryColor)
                + "], secondaryColor = [" + Integer.toHexString(this.secondaryColor) + "]}";
        }
    }

    /**
     * Loaded once, by whichever instance is constructed first, and shared by all later instances.
     */
    private static int[] COLOR_RESOURCES = null;
    private static int[] COLOR_RESOURCES_OTHER = null;

    public interface ColorChangeListener {

        void onColorChange(ColorInfo newInfo, ColorInfo oldInfo);
    }

    private final ArrayList<ColorChangeListener> colorChangeListeners = new ArrayList<>();

    private ColorInfo selectedColorInfo;

    private String selectedXmlCandidate = "";

    public DigitalModularColorCustomization(Context context) {
        if (COLOR_RESOURCES == null) {
            COLOR_RESOURCES = context.getResources().getIntArray(R.array.customization_colors);
        }
        if (COLOR_RESOURCES_OTHER == null) {
            COLOR_RESOURCES_OTHER = context.getResources()
                .getIntArray(R.array.customization_color_others);
        }
        this.selectedColorInfo = new ColorInfo(true, COLOR_RESOURCES[0], COLOR_RESOURCES_OTHER[0]);
    }

    /**
     * Parses the text after the first underscore as n: 1 maps to the various-color entry, and n
     * above 1 uses index n-2 of both arrays. For "a_3" the index is 1, so the primary is
     * COLOR_RESOURCES[1] and the secondary is COLOR_RESOURCES_OTHER[1] if that array has at least
     * two entries, else the primary again. Input with no underscore, a non-numeric part, n of 0 or
     * below, or n past the end of COLOR_RESOURCES throws.
     */
    private ColorInfo convertXmlCandidateToColor(String str) {
        int parseInt = Integer.parseInt(str.split("_")[1]);
        if (parseInt == 1) {
            return new ColorInfo(true, COLOR_RESOURCES[0], COLOR_RESOURCES_OTHER[0]);
        }
        int requiredLength = parseInt - 1;
        int index = parseInt - 2;
        int[] colors = COLOR_RESOURCES;
        int primaryColor = colors[index];
        int[] otherColors = COLOR_RESOURCES_OTHER;
        // Fall back to the primary color when no secondary color is defined for this index
        return new ColorInfo(false, primaryColor,
            requiredLength <= otherColors.length ? otherColors[index] : primaryColor);
    }

    /**
     * Returns variousColor for a various-color entry, otherwise the entry's primary color.
     */
    public static int getColor(ColorInfo colorInfo, int variousColor) {
        return !colorInfo.isVariousColor() ? colorInfo.getPrimaryColor() : variousColor;
    }

    private void notifyColorChange(ColorInfo colorInfo, ColorInfo oldInfo) {
        for (ColorChangeListener listener : this.colorChangeListeners) {
            listener.onColorChange(colorInfo, oldInfo);
        }
    }

    public void addColorChangeListener(ColorChangeListener colorChangeListener) {
        if (!this.colorChangeListeners.contains(colorChangeListener)) {
            this.colorChangeListeners.add(colorChangeListener);
        }
    }

    public ColorInfo getSelectedColorInfo() {
        return new ColorInfo(this.selectedColorInfo);
    }

    public void removeColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListeners.remove(colorChangeListener);
    }

    /**
     * Ignored when str equals the last candidate string. Listeners run before selectedColorInfo is
     * replaced, so getSelectedColorInfo called inside a listener still returns the old info.
     */
    public void setColorCustomization(String str) {
        if (!this.selectedXmlCandidate.equals(str)) {
            this.selectedXmlCandidate = str;
            ColorInfo colorInfo = this.selectedColorInfo;
            ColorInfo newColorInfo = convertXmlCandidateToColor(str);
            notifyColorChange(newColorInfo, colorInfo);
            this.selectedColorInfo = newColorInfo;
        }
    }
}
