package a.a.b.a;

import android.content.Context;
import dagger.hilt.android.EntryPointAccessors;

/** Minified helper: the Hilt entry point of the application, under the name the code calls. */
public final class a_2 {

    private a_2() {
    }

    /** The application component's entry point of the given type. */
    public static <T> T m(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
