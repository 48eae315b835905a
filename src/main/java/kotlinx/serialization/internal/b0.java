package kotlinx.serialization.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Minified helper: a descriptor being built, named and filled element by element (the enum
 * descriptor that DispatchFunction0 builds for an enum's constants).
 */
public class b0 {
    public final String serialName;
    private final List<String> elementNames;
    private final List<Boolean> optional;

    public b0(String serialName, int elementsCount) {
        this.serialName = serialName;
        this.elementNames = new ArrayList<>(Math.max(elementsCount, 0));
        this.optional = new ArrayList<>(Math.max(elementsCount, 0));
    }

    /** Adds the next element under name. */
    public final void j(String name, boolean isOptional) {
        elementNames.add(name);
        optional.add(isOptional);
    }

    public final List<String> getElementNames() {
        return Collections.unmodifiableList(elementNames);
    }

    public final boolean isElementOptional(int index) {
        return optional.get(index);
    }
}
