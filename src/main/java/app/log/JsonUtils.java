package app.log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON through one Gson instance. Text that does not parse gives null, and the error is logged.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            Logger.error(e);
            return null;
        }
    }

    public static <T> T fromJson(JsonElement json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            Logger.error(e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Logger.error(e);
            return null;
        }
    }

    public static Object fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static JsonElement toJsonElement(Object obj) {
        return GSON.toJsonTree(obj);
    }

    public static JsonElement toElement(Object obj) {
        return toJsonElement(obj);
    }

    /**
     * A copy made by a JSON round trip, so only the fields Gson writes are carried over.
     */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T obj) {
        if (obj == null) {
            return null;
        }
        return (T) GSON.fromJson(GSON.toJson(obj), obj.getClass());
    }
}
