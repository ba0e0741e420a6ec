/*
 * Describes the AppEntranceInfo entity to ObjectBox: its name, entity id 1, cursor factory, id
 * getter, eight stored properties and two relations. Each Property takes an ordinal, a property
 * id, a Java type and a name. The cursor uses the property ids, while __ALL_PROPERTIES keeps
 * ordinal order. The iconObject relation ties the iconObjectId property to Icon through the
 * entity's ToOne, and tags ties to TagInfo through the list that getTags returns. The EntityInfo
 * getters below only return these static fields.
 */
package com.obdarex.appmanager.t9;

import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.icon.Icon_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class AppEntranceInfo_ implements EntityInfo<AppEntranceInfo> {
    public static final String __DB_NAME = "AppEntranceInfo";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AppEntranceInfo";
    public static final Class<AppEntranceInfo> __ENTITY_CLASS = AppEntranceInfo.class;
    public static final CursorFactory<AppEntranceInfo> __CURSOR_FACTORY = new AppEntranceInfoCursor.AppEntranceInfoCursorFactory();
    @Internal
    static final AppEntranceInfoIdGetter __ID_GETTER = new AppEntranceInfoIdGetter();
    /**
     * Must stay above the Property and RelationInfo fields that pass it in, because static fields
     * initialize in text order.
     */
    public static final AppEntranceInfo_ __INSTANCE = new AppEntranceInfo_();
    public static final Property<AppEntranceInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * From here on, ordinal and id differ: openCount is ordinal 1 but property id 7, so the
     * cursor's openCountIndex is 7.
     */
    public static final Property<AppEntranceInfo> openCount = new Property<>(__INSTANCE, 1, 7, long.class, "openCount");
    public static final Property<AppEntranceInfo> pkgName = new Property<>(__INSTANCE, 2, 2, String.class, "pkgName");
    public static final Property<AppEntranceInfo> clsName = new Property<>(__INSTANCE, 3, 3, String.class, "clsName");
    public static final Property<AppEntranceInfo> entName = new Property<>(__INSTANCE, 4, 4, String.class, "entName");
    public static final Property<AppEntranceInfo> remoteUpdateTime = new Property<>(__INSTANCE, 5, 10, long.class, "remoteUpdateTime");
    public static final Property<AppEntranceInfo> lastOpenTime = new Property<>(__INSTANCE, 6, 19, long.class, "lastOpenTime");
    /**
     * Holds the Icon target's id for the to-one relation; a target id of 0 means no icon.
     */
    public static final Property<AppEntranceInfo> iconObjectId = new Property<>(__INSTANCE, 7, 18, long.class, "iconObjectId", true);
    /**
     * The order here follows ordinals 0 to 7, not the property ids.
     */
    @SuppressWarnings("unchecked") public static final Property<AppEntranceInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        openCount,
        pkgName,
        clsName,
        entName,
        remoteUpdateTime,
        lastOpenTime,
        iconObjectId
    };
    public static final Property<AppEntranceInfo> __ID_PROPERTY = id;
    @SuppressWarnings("unchecked")
    public static final RelationInfo<AppEntranceInfo, Icon> iconObject = new RelationInfo<>(__INSTANCE, Icon_.__INSTANCE,
        iconObjectId, new ToOneGetter<AppEntranceInfo, Icon>() {
        @Override
        public ToOne<Icon> getToOne(AppEntranceInfo entity) {
            return entity.iconObject;
        }
    });
    @SuppressWarnings("unchecked")
    public static final RelationInfo<AppEntranceInfo, com.obdarex.appmanager.t9.tag.TagInfo> tags = new RelationInfo<>(__INSTANCE,
        com.obdarex.appmanager.t9.tag.TagInfo_.__INSTANCE,
        new ToManyGetter<AppEntranceInfo, com.obdarex.appmanager.t9.tag.TagInfo>() {
        @Override
        public List<com.obdarex.appmanager.t9.tag.TagInfo> getToMany(AppEntranceInfo entity) {
            // This is the same list that the cursor passes to checkApplyToManyToDb after a put.
            return entity.getTags();
        }
    }, 1);

    @Override
    public Property<AppEntranceInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<AppEntranceInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AppEntranceInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<AppEntranceInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<AppEntranceInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final class AppEntranceInfoIdGetter implements IdGetter<AppEntranceInfo> {
        @Override
        public long getId(AppEntranceInfo object) {
            // Reads the field directly; an entity holds 0 here until its first put assigns an id.
            return object.id;
        }
    }
}
