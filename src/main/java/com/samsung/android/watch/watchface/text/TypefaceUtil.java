/*
 * Maps each bundled font face to its asset file path, its family name and a fallback family name.
 * Face.get finds a face by its family name.
 */
package com.samsung.android.watch.watchface.text;

/**
 * Holds the types nested in TypefaceUtil.
 */
public final class TypefaceUtil {
    private TypefaceUtil() {
    }

    public enum Face {
        ROBOTO_BLACK("font/roboto_black.ttf", "roboto-black", "sec-medium"),
        ROBOTO_BOLD("font/roboto_bold.ttf", "roboto-bold", "sec-medium"),
        SEC_BOLD("font/sec_bold.ttf", "sec-bold", "sec-medium");

        private final String family;
        private final String fallbackFamily;
        private final String name;

        /**
         * Scans all three faces and compares exact family strings. An unknown or differently cased
         * family returns null, and a null argument matches no face.
         */
        public static TypefaceUtil.Face get(String family) {
            for (TypefaceUtil.Face face : values()) {
                if (face.getFamily().equals(family)) {
                    return face;
                }
            }
            return null;
        }

        public String getName() {
            return this.name;
        }

        public String getFamily() {
            return this.family;
        }

        public String getFallbackFamily() {
            return this.fallbackFamily;
        }

        /**
         * The first argument is the asset path and is stored as name, so getName returns the font
         * file path, not the family.
         */
        Face(String name2, String family2, String fallbackFamily2) {
            this.name = name2;
            this.family = family2;
            this.fallbackFamily = fallbackFamily2;
        }
    }
}
