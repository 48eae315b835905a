// Stand-in for androidx.wear.watchface's ComplicationSlotsManager (the wear watch-face library is
// not served by any registry): the face's complication slots by id, which the host hands to a face,
// and the callback a face's items implement to hear of taps on a slot.
package androidx.wear.watchface;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ComplicationSlotsManager {
    private final Map<Integer, ComplicationSlot> complicationSlots;

    public ComplicationSlotsManager(Map<Integer, ComplicationSlot> complicationSlots) {
        this.complicationSlots = Collections.unmodifiableMap(new LinkedHashMap<>(complicationSlots));
    }

    public Map<Integer, ComplicationSlot> getComplicationSlots() {
        return this.complicationSlots;
    }

    public interface TapCallback {
        void onComplicationSlotTapped(int complicationSlotId);
    }
}
