/*
 * Describes the DeepLinkItem entity to ObjectBox: its name and model id, each persisted property
 * with its ordinal and model id, the id getter, the cursor factory and the two relations.
 * DeepLinkItemCursor reads the property ids defined here when writing, and queries can use the
 * Property constants. Fields absent here, such as the transient ones, are not stored.
 */
package com.obdarex.appmanager.deeplink;

import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.icon.Icon_;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.t9.tag.TagInfo_;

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

/**
 * Properties for entity "DeepLinkItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeepLinkItem_ implements EntityInfo<DeepLinkItem> {

    // Leading underscores for static constants to avoid collisions with property names

    public static final String __ENTITY_NAME = "DeepLinkItem";

    public static final String __DB_NAME = "DeepLinkItem";

    /**
     * Identifies this entity in the store's model.
     */
    public static final int __ENTITY_ID = 4;

    public static final Class<DeepLinkItem> __ENTITY_CLASS = DeepLinkItem.class;

    public static final CursorFactory<DeepLinkItem> __CURSOR_FACTORY = new DeepLinkItemCursor.DeepLinkItemCursorFactory();
    
    @Internal
    static final DeepLinkItemIdGetter __ID_GETTER = new DeepLinkItemIdGetter();

    public final static DeepLinkItem_ __INSTANCE = new DeepLinkItem_();

    /**
     * After the entity comes the ordinal, which matches the position in __ALL_PROPERTIES, then the
     * model property id that the cursor's __ID_ constants copy; for example, scheme has ordinal 3
     * but id 4. The trailing true marks this as the id property.
     */
    public static final Property<DeepLinkItem> id = new Property<DeepLinkItem>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    
    public static final Property<DeepLinkItem> remoteId = new Property<DeepLinkItem>(__INSTANCE, 1, 19, long.class, "remoteId");
    
    public static final Property<DeepLinkItem> openCount = new Property<DeepLinkItem>(__INSTANCE, 2, 2, long.class, "openCount");
    
    public static final Property<DeepLinkItem> scheme = new Property<DeepLinkItem>(__INSTANCE, 3, 4, String.class, "scheme");
    
    public static final Property<DeepLinkItem> pkgName = new Property<DeepLinkItem>(__INSTANCE, 4, 5, String.class, "pkgName");
    
    public static final Property<DeepLinkItem> clsName = new Property<DeepLinkItem>(__INSTANCE, 5, 6, String.class, "clsName");
    
    public static final Property<DeepLinkItem> fromRemote = new Property<DeepLinkItem>(__INSTANCE, 6, 9, boolean.class, "fromRemote");
    
    public static final Property<DeepLinkItem> searchable = new Property<DeepLinkItem>(__INSTANCE, 7, 10, boolean.class, "searchable");
    
    public static final Property<DeepLinkItem> action = new Property<DeepLinkItem>(__INSTANCE, 8, 14, String.class, "action");
    
    public static final Property<DeepLinkItem> flags = new Property<DeepLinkItem>(__INSTANCE, 9, 15, String.class, "flags");
    
    public static final Property<DeepLinkItem> storeBeanJson = new Property<DeepLinkItem>(__INSTANCE, 10, 16, String.class, "storeBeanJson");
    
    public static final Property<DeepLinkItem> lastOpenTime = new Property<DeepLinkItem>(__INSTANCE, 11, 17, long.class, "lastOpenTime");
    
    public static final Property<DeepLinkItem> needSync = new Property<DeepLinkItem>(__INSTANCE, 12, 20, boolean.class, "needSync");
    
    public static final Property<DeepLinkItem> extras = new Property<DeepLinkItem>(__INSTANCE, 13, 18, String.class, "extras", false, "extras", DeepLinkItem.ExtraDataConverter.class, List.class);
    
    /**
     * DeepLinkItem has no field of this name; the cursor takes the value from
     * getIconObject().getTargetId().
     */
    public static final Property<DeepLinkItem> iconObjectId = new Property<DeepLinkItem>(__INSTANCE, 14, 13, long.class, "iconObjectId", true);
    
    /**
     * The order follows the ordinals given above, from 0 to 14.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeepLinkItem>[] __ALL_PROPERTIES = new Property[]{
        id,
        remoteId,
        openCount,
        scheme,
        pkgName,
        clsName,
        fromRemote,
        searchable,
        action,
        flags,
        storeBeanJson,
        lastOpenTime,
        needSync,
        extras,
        iconObjectId
    };
    
    public static final Property<DeepLinkItem> __ID_PROPERTY = id;

    @Override
    public Property<DeepLinkItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<DeepLinkItem> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<DeepLinkItem> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<DeepLinkItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
    
    @Override
    public Class<DeepLinkItem> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Links the to-one icon relation through iconObjectId and reaches the ToOne through
     * getIconObject.
     */
    public static final RelationInfo<DeepLinkItem, Icon> iconObject = new RelationInfo<DeepLinkItem, Icon>(__INSTANCE, Icon_.__INSTANCE, iconObjectId,
    new ToOneGetter<DeepLinkItem, Icon>() {
        @Override
        public ToOne<Icon> getToOne(DeepLinkItem entity) {
            return entity.getIconObject();
        }
    });

    /**
     * Standalone to-many relation to TagInfo, reached through getTags; the final 2 is the
     * relation's id in the model.
     */
    public static final RelationInfo<DeepLinkItem, TagInfo> tags = new RelationInfo<DeepLinkItem, TagInfo>(__INSTANCE, TagInfo_.__INSTANCE,
    new ToManyGetter<DeepLinkItem, TagInfo>() {
        @Override
        public List<TagInfo> getToMany(DeepLinkItem entity) {
            return entity.getTags();
        }
    }, 2);
    
    /**
     * Reads the id field directly.
     */
    public static final class DeepLinkItemIdGetter implements IdGetter<DeepLinkItem> {
        @Override
        public long getId(DeepLinkItem object) {
            return object.id;
        }
    }
}
