/*
 * Describes the Icon entity to ObjectBox: its names, numeric entity id, class, the six stored
 * properties, the id property, an id getter and the cursor factory. IconCursor reads the property
 * ids and __ID_GETTER from here. Icon's transient fields have no property here.
 */
package com.obdarex.appmanager.icon;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Icon_ implements EntityInfo<Icon> {

    public static final String __DB_NAME = "Icon";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Icon";

    public static final Class<Icon> __ENTITY_CLASS = Icon.class;

    public static final CursorFactory<Icon> __CURSOR_FACTORY = new IconCursor.IconCursorFactory();

    @Internal
    static final IconIdGetter __ID_GETTER = new IconIdGetter();

    /**
     * Must stay above the property fields, which are built with __INSTANCE. Static initializers
     * run in textual order, so placing it later would hand them null.
     */
    public final static Icon_ __INSTANCE = new Icon_();

    /**
     * Each Property gives its position in __ALL_PROPERTIES, then the property id that IconCursor
     * tags values with; the id property is also flagged as the key.
     */
    public final static io.objectbox.Property<Icon> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Icon> defaultIndex =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "defaultIndex");

    public final static io.objectbox.Property<Icon> localPath =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "localPath");

    public final static io.objectbox.Property<Icon> remotePath =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "remotePath");

    /**
     * Property ids need not be consecutive: component and packageName use 8 and 9, while positions
     * run 0 to 5.
     */
    public final static io.objectbox.Property<Icon> component =
            new io.objectbox.Property<>(__INSTANCE, 4, 8, String.class, "component");

    public final static io.objectbox.Property<Icon> packageName =
            new io.objectbox.Property<>(__INSTANCE, 5, 9, String.class, "packageName");

    /**
     * The order matches each property's position argument.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Icon>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            defaultIndex,
            localPath,
            remotePath,
            component,
            packageName
    };

    public final static io.objectbox.Property<Icon> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Icon> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<Icon>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Icon> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Icon> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Icon> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class IconIdGetter implements IdGetter<Icon> {
        @Override
        public long getId(Icon object) {
            // Reads the field directly, as IconCursor.put does, without going through getId.
            return object.id;
        }
    }

}
