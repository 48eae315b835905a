// Stand-in for the vendor platform's window blur description (android.view.SemBlurInfo), which no
// registry serves: it only carries the blur mode and colour curve preset that the builder is given.
package android.view;

public class SemBlurInfo {
    private final int mode;
    private final int colorCurvePreset;

    SemBlurInfo(int mode, int colorCurvePreset) {
        this.mode = mode;
        this.colorCurvePreset = colorCurvePreset;
    }

    public int getMode() {
        return mode;
    }

    public int getColorCurvePreset() {
        return colorCurvePreset;
    }

    public static class Builder {
        private final int mode;
        private int colorCurvePreset;

        public Builder(int mode) {
            this.mode = mode;
        }

        public Builder setColorCurvePreset(int preset) {
            this.colorCurvePreset = preset;
            return this;
        }

        public SemBlurInfo build() {
            return new SemBlurInfo(mode, colorCurvePreset);
        }
    }
}
