/*
 * Describes the AppWidgetInfo entity to ObjectBox: its database and entity names, numeric entity
 * id, Java class, property list, id property, id getter and cursor factory. ObjectBox reads these
 * through the EntityInfo getters, while AppWidgetInfoCursor reads __INSTANCE and __ID_GETTER
 * directly. The model holds one property, the long id.
 */
package com.obdarex.appmanager.function.widget;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppWidgetInfo_ implements EntityInfo<AppWidgetInfo> {

    public static final String __DB_NAME = "AppWidgetInfo";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "AppWidgetInfo";

    public static final Class<AppWidgetInfo> __ENTITY_CLASS = AppWidgetInfo.class;

    public static final CursorFactory<AppWidgetInfo> __CURSOR_FACTORY = new AppWidgetInfoCursor.AppWidgetInfoFactory();

    @Internal
    static final AppWidgetInfoIdGetter __ID_GETTER = new AppWidgetInfoIdGetter();

    /**
     * Declared before the property field because each Property is built with __INSTANCE. Static
     * fields initialize in textual order, so moving this line below them would pass null.
     */
    public final static AppWidgetInfo_ __INSTANCE = new AppWidgetInfo_();

    /**
     * The arguments are position 0 in __ALL_PROPERTIES, property id 1, type long, the Java name,
     * the flag marking it as the id, and the database name.
     */
    public final static io.objectbox.Property<AppWidgetInfo> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<AppWidgetInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id
    };

    public final static io.objectbox.Property<AppWidgetInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AppWidgetInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<AppWidgetInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<AppWidgetInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppWidgetInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppWidgetInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class AppWidgetInfoIdGetter implements IdGetter<AppWidgetInfo> {
        @Override
        public long getId(AppWidgetInfo object) {
            return object.getId();
        }
    }

}
