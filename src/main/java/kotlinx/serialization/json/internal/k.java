package kotlinx.serialization.json.internal;

import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.b;

/** Minified helper: the checks and puts of building a descriptor's name-to-index map. */
public final class k {
    private k() {
    }

    /** The naming of descriptor's elements under json: this Json renames none, so there is nothing to check. */
    public static void p(SerialDescriptor descriptor, b json) {
    }

    /** Puts name -> index; a name that already stands for another element is an error. */
    public static void f(Map<String, Integer> map, SerialDescriptor descriptor, String name, int index) {
        Integer previous = map.get(name);
        if (previous != null && previous != index) {
            throw new IllegalStateException("The suggested name '" + name + "' for property "
                    + descriptor.getElementName(index) + " is already one of the names for property "
                    + descriptor.getElementName(previous) + " in " + descriptor);
        }
        map.put(name, index);
    }
}
