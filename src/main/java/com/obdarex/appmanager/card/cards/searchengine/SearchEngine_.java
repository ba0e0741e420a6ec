/*
 * Static metadata that describes the SearchEngine entity to ObjectBox: its name, numeric entity
 * id, class, five properties, id property, id getter and cursor factory. The interface methods
 * simply return these statics, and SearchEngineCursor reads the property ids from here when it
 * writes an entity.
 */
package com.obdarex.appmanager.card.cards.searchengine;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchEngine". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SearchEngine_ implements EntityInfo<SearchEngine> {

    public static final String __DB_NAME = "SearchEngine";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "SearchEngine";

    public static final Class<SearchEngine> __ENTITY_CLASS = SearchEngine.class;

    public static final CursorFactory<SearchEngine> __CURSOR_FACTORY = new SearchEngineCursor.SearchEngineCursorFactory();

    @Internal
    static final SearchEngine_.SearchEngineIdGetter __ID_GETTER = new SearchEngine_.SearchEngineIdGetter();

    /**
     * Must stay declared before the Property fields. Static fields initialize in order, so any
     * property declared above it would be built with a null entity.
     */
    public static final SearchEngine_ __INSTANCE = new SearchEngine_();

    /**
     * Arguments are list position, property id, Java type, name, an is-id flag and the database
     * name. SearchEngineCursor reads the ids of the following four properties (2 to 5) for its
     * writes.
     */
    public static final Property<SearchEngine> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<SearchEngine> engineName = new Property<>(__INSTANCE, 1, 2, String.class, "engineName");

    public static final Property<SearchEngine> engineUrl = new Property<>(__INSTANCE, 2, 3, String.class, "engineUrl");

    public static final Property<SearchEngine> engineIcon = new Property<>(__INSTANCE, 3, 4, String.class, "engineIcon");

    public static final Property<SearchEngine> isDefault = new Property<>(__INSTANCE, 4, 5, boolean.class, "isDefault");

    /**
     * Listed in the same order as each property's position argument, 0 through 4.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SearchEngine>[] __ALL_PROPERTIES = new Property[]{
            id,
            engineName,
            engineUrl,
            engineIcon,
            isDefault
    };

    public static final Property<SearchEngine> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "SearchEngine";
    }

    @Override
    public int getEntityId() {
        // Returns the same 10 as __ENTITY_ID, so change both together.
        return 10;
    }

    @Override
    public Class<SearchEngine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "SearchEngine";
    }

    @Override
    public Property<SearchEngine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchEngine> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchEngine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchEngine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class SearchEngineIdGetter implements IdGetter<SearchEngine> {
        @Override
        public long getId(SearchEngine object) {
            // Reads the id straight from the entity, which SearchEngineCursor.put sets after each
            // write.
            return object.getId();
        }
    }
}
