package host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The runner of this app's tests: Robolectric's, except that the app's own classes in the kotlin.*
 * and org.bouncycastle.* packages (the minified helpers the code calls there) are loaded in the
 * sandbox with the rest of the app. Robolectric leaves those packages to the outer class loader,
 * as they normally hold only libraries; the app's classes there take and give Android types, which
 * must be the sandbox's. After each test, the app's older background loopers stop following the
 * test clock ({@link OldLoopers}).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // in the sandbox, whose Looper the app's threads run
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(OldLoopers.class.getName()).getMethod("unhook").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new AppConfiguration(super.createClassLoaderConfig(method));
    }

    static final class AppConfiguration extends InstrumentationConfiguration {

        AppConfiguration(InstrumentationConfiguration base) {
            super(field(base, "classNameTranslations"), field(base, "interceptedMethods"),
                    field(base, "instrumentedPackages"), field(base, "instrumentedClasses"),
                    field(base, "classesToNotAcquire"), field(base, "packagesToNotAcquire"),
                    field(base, "classesToNotInstrument"), field(base, "packagesToNotInstrument"),
                    field(base, "classesToNotInstrumentRegex"));
        }

        @Override
        public boolean shouldAcquire(String name) {
            if (name.startsWith("kotlin.") || name.startsWith("org.bouncycastle.")) {
                // the app's classes come from the build's class folder, the libraries' from jars
                URL url = AppTestRunner.class.getClassLoader().getResource(name.replace('.', '/') + ".class");
                if (url != null && "file".equals(url.getProtocol())) {
                    return true;
                }
            }
            return super.shouldAcquire(name);
        }

        @SuppressWarnings("unchecked")
        private static <T> T field(InstrumentationConfiguration config, String name) {
            try {
                Field field = InstrumentationConfiguration.class.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(config);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
