package app.suppress;

import kotlin.internal.PlatformImplementations;

import java.lang.reflect.Field;

/**
 * Calls Throwable.addSuppressed directly where it exists and defers to the superclass otherwise.
 */
public class ThrowableSuppressor extends PlatformImplementations {

    /** Holds the SDK version read by reflection */
    public static final class SdkVersion {

        /** SDK version if it's available or null if it's not */
        public static final Integer sdkInt;
        static {
            Integer version;
            try {
                final Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                final Field fieldSDK_INT = versionClass.getField("SDK_INT");
                final Object value = fieldSDK_INT.get(null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                } else {
                    version = null;
                }
            }
            catch (Throwable ignored) {
                version = null;
            }
            // Zero, negative or non-Integer values count as unknown, so sdkInt is either a
            // positive version or null.
            sdkInt = (version != null && version > 0) ? version : null;
        }
    }

    @Override
    public final void addSuppressed(final Throwable cause, final Throwable exception) {
        // A null version means this is not Android, so addSuppressed is used; only a known version
        // below 19 takes the fallback.
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 19) {
            // older Android versions have no Throwable.addSuppressed
            super.addSuppressed(cause, exception);
        }
        else {
            // all platforms except for older android SDKs
            cause.addSuppressed(exception);
        }
    }
}
