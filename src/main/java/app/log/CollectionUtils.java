/*
 * Null-tolerant size and emptiness checks for collections and arrays, plus a dump of a list to the
 * log. A null input counts as empty with size zero, so callers need no null check first.
 */
package app.log;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Logs each item on its own line while logging is enabled.
     */
    public static void logList(List<?> list) {
        // The switch is read once here, so while logging is off no item is turned into text.
        if (!Logger.isEnabled() || list == null) {
            return;
        }
        for (Object item : list) {
            Logger.log(String.valueOf(item));
        }
    }
}
