/*
 * Gives shared access to a reader of Android system properties through getInstance. The instance
 * lives in InstanceHolder and is created when that holder class is first initialized. The
 * constructor stays public, so other instances can also be made.
 */
package system;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    public SystemPropertyReader() {}

    public static abstract class InstanceHolder {
        public static final SystemPropertyReader instance = new SystemPropertyReader();

        public static SystemPropertyReader getInstance() {
            return instance;
        }
    }

    public static final SystemPropertyReader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Reads a property through android.os.SystemProperties by reflection; null if it cannot be read.
     */
    public String getSystemProperty(String property) {
        String propertyValue = null;
        try {
            Class SystemPropertiesMirror = Class.forName("android.os.SystemProperties");
            Method method = SystemPropertiesMirror.getMethod("get", String.class);
            // The receiver is null because SystemProperties.get is static; any failure in lookup
            // or call is swallowed and leaves the result null.
            Object result = method.invoke(null, property);
            if (result != null) {
                propertyValue = (String) result;
            }
        } catch (Exception ignored) {}
        return propertyValue;
    }
}
