// Stand-in for androidx.wear.watchface.style's UserStyleSetting (the wear watch-face library is
// not served by any registry): a setting of the face's user style. Holds the members its callers
// use: an option id, and the complication-slots setting whose options lay the slots out anew.
package androidx.wear.watchface.style;

import android.content.res.Resources;
import android.graphics.drawable.Icon;

import androidx.wear.watchface.complications.ComplicationSlotBounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class UserStyleSetting {

    public abstract static class Option {
        /** The id of an option, unique within its setting. */
        public static final class Id {
            private final String value;

            public Id(String value) {
                this.value = value;
            }
        }
    }

    public static final class ComplicationSlotsUserStyleSetting {
        private ComplicationSlotsUserStyleSetting() {
        }

        /** New bounds for one complication slot. */
        public static final class ComplicationSlotOverlay {
            private final int complicationSlotId;
            private final ComplicationSlotBounds complicationSlotBounds;

            ComplicationSlotOverlay(int complicationSlotId, ComplicationSlotBounds complicationSlotBounds) {
                this.complicationSlotId = complicationSlotId;
                this.complicationSlotBounds = complicationSlotBounds;
            }

            public static final class Builder {
                private final int complicationSlotId;
                private ComplicationSlotBounds complicationSlotBounds;

                public Builder(int complicationSlotId) {
                    this.complicationSlotId = complicationSlotId;
                }

                public Builder setComplicationSlotBounds(ComplicationSlotBounds complicationSlotBounds) {
                    this.complicationSlotBounds = complicationSlotBounds;
                    return this;
                }

                public ComplicationSlotOverlay build() {
                    return new ComplicationSlotOverlay(complicationSlotId, complicationSlotBounds);
                }
            }
        }

        /** An option of the setting: a named set of slot overlays. */
        public static final class ComplicationSlotsOption extends Option {
            private final Option.Id id;
            private final CharSequence displayName;
            private final Icon icon;
            private final List<ComplicationSlotOverlay> complicationSlotOverlays;

            public ComplicationSlotsOption(Option.Id id, Resources resources, int displayNameResourceId, Icon icon,
                    Collection<ComplicationSlotOverlay> complicationSlotOverlays) {
                this.id = id;
                this.displayName = resources.getText(displayNameResourceId);
                this.icon = icon;
                this.complicationSlotOverlays = new ArrayList<>(complicationSlotOverlays);
            }
        }
    }
}
