package kotlin.reflect.jvm.internal.impl.builtins;

/**
 * Minified helper: the properties of the reflection types, by the class each stands for (e[0]:
 * kClass).
 */
public final class n_2 {
    public static final Property[] e = {new Property("kClass")};

    private n_2() {
    }

    public static final class Property {
        private final String name;

        Property(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
