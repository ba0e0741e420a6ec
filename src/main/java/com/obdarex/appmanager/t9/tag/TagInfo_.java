/*
 * Describes the TagInfo entity to the ObjectBox runtime so it can map TagInfo objects to stored
 * records. The runtime reads the entity id and names, the ten Property descriptors, the cursor
 * factory and the id getter through the EntityInfo getters, each of which returns one of the
 * static constants. Every Property is built against the shared __INSTANCE, so that singleton must
 * exist before any descriptor is created.
 */
package com.obdarex.appmanager.t9.tag;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TagInfo_ implements EntityInfo<TagInfo> {

    public static final String __DB_NAME = "TagInfo";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "TagInfo";
    public static final Class<TagInfo> __ENTITY_CLASS = TagInfo.class;

    public static final CursorFactory<TagInfo> __CURSOR_FACTORY = new TagInfoCursor.TagInfoCursorFactory();
    @Internal
    static final TagInfoIdGetter __ID_GETTER = new TagInfoIdGetter();
    /**
     * Java runs static initializers in textual order, so this line must stay above the Property
     * fields that receive __INSTANCE. Moved below them, those fields would capture null.
     */
    public static final TagInfo_ __INSTANCE = new TagInfo_();

    /**
     * In each descriptor the first number is the position in __ALL_PROPERTIES and the second is
     * the property id in the stored model. The true flag marks id as the entity's id property.
     */
    public static final Property<TagInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TagInfo> type = new Property<>(__INSTANCE, 1, 2, int.class, "type");
    public static final Property<TagInfo> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    /**
     * The ids don't follow position order: pinyinsOriginal is position 3 but id 7, and enable is
     * position 9 but id 5. A property is identified by its id, so an existing id must stay with
     * its property when fields are added or reordered.
     */
    public static final Property<TagInfo> pinyinsOriginal = new Property<>(__INSTANCE, 3, 7, String.class, "pinyinsOriginal");
    public static final Property<TagInfo> pinyins = new Property<>(__INSTANCE, 4, 4, String.class, "pinyins");
    public static final Property<TagInfo> pinyinsInitals = new Property<>(__INSTANCE, 5, 6, String.class, "pinyinsInitals");
    public static final Property<TagInfo> pinyinsT9Original = new Property<>(__INSTANCE, 6, 10, String.class, "pinyinsT9Original");
    public static final Property<TagInfo> pinyinsT9 = new Property<>(__INSTANCE, 7, 8, String.class, "pinyinsT9");
    public static final Property<TagInfo> pinyinsT9Initals = new Property<>(__INSTANCE, 8, 9, String.class, "pinyinsT9Initals");
    public static final Property<TagInfo> enable = new Property<>(__INSTANCE, 9, 5, boolean.class, "enable");
    @SuppressWarnings("unchecked")
    public static final Property<TagInfo>[] __ALL_PROPERTIES = new Property[]{id, type, name, pinyinsOriginal, pinyins, pinyinsInitals, pinyinsT9Original, pinyinsT9, pinyinsT9Initals, enable };
    public static final Property<TagInfo> __ID_PROPERTY = id;

    @Override
    public Property<TagInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TagInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TagInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<TagInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TagInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final class TagInfoIdGetter implements IdGetter<TagInfo> {
        @Override
        public long getId(TagInfo object) {
            // Reads the public id field directly, so a null object throws NullPointerException.
            return object.id;
        }
    }
}
