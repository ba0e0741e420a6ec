/*
 * Writes a DeepLinkItem into ObjectBox by spreading its properties over chained native collect
 * calls, keyed by the property ids from DeepLinkItem_. Before the item is written, a pending icon
 * target is stored so its id can go into iconObjectId. After the write, the id is copied back into
 * the entity, the store is attached and the tag changes are applied. DeepLinkItemCursorFactory
 * lets DeepLinkItem_ create one of these cursors for a transaction.
 */
package com.obdarex.appmanager.deeplink;

import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.t9.tag.TagInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * ObjectBox generated Cursor implementation for "DeepLinkItem". Note that this is a low-level class:
 * usually you should stick to the Box class.
 */
@SuppressWarnings("unchecked")
public final class DeepLinkItemCursor extends Cursor<DeepLinkItem> {

    @Override
    public long getId(DeepLinkItem entity) {
        return idGetter.getId(entity);
    }

    public final DeepLinkItem.ExtraDataConverter extraConverter = new DeepLinkItem.ExtraDataConverter();

    // Constants for "to-one" relation properties
    public static final int __ID_iconObjectId = DeepLinkItem_.iconObjectId.id;
    
        
    public final void attachBoxStore(DeepLinkItem object) {
        object.__boxStore = boxStoreForEntities;
    }
    
    public DeepLinkItemCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, DeepLinkItem_.__INSTANCE, boxStoreForEntities);
    }

    public static final DeepLinkItem_.DeepLinkItemIdGetter idGetter = DeepLinkItem_.__ID_GETTER;

    public static final int __ID_scheme = DeepLinkItem_.scheme.id;
    public static final int __ID_pkgName = DeepLinkItem_.pkgName.id;
    public static final int __ID_clsName = DeepLinkItem_.clsName.id;
    public static final int __ID_action = DeepLinkItem_.action.id;
    public static final int __ID_flags = DeepLinkItem_.flags.id;
    public static final int __ID_storeBeanJson = DeepLinkItem_.storeBeanJson.id;
    public static final int __ID_extras = DeepLinkItem_.extras.id;
    public static final int __ID_remoteId = DeepLinkItem_.remoteId.id;
    public static final int __ID_openCount = DeepLinkItem_.openCount.id;
    public static final int __ID_lastOpenTime = DeepLinkItem_.lastOpenTime.id;
    public static final int __ID_fromRemote = DeepLinkItem_.fromRemote.id;
    public static final int __ID_searchable = DeepLinkItem_.searchable.id;
    public static final int __ID_needSync = DeepLinkItem_.needSync.id;

    /**
     * A property id of 0 tells a collect call to skip that slot, which is how null strings and a
     * null extras list are left unset.
     */
    @Override
    public long put(DeepLinkItem entity) {
        ToOne<Icon> icon = entity.getIconObject();
        // The icon is put first so that getTargetId below returns a real id instead of 0 for a new
        // icon.
        if (icon != null && icon.internalRequiresPutTarget()) {
            Cursor<Icon> targetCursor = getRelationTargetCursor(Icon.class);
            try {
                icon.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String scheme = entity.getScheme();
        int __id1 = scheme != null ? __ID_scheme : 0;
        String pkgName = entity.getPkgName();
        int __id2 = pkgName != null ? __ID_pkgName : 0;
        String clsName = entity.getClsName();
        int __id3 = clsName != null ? __ID_clsName : 0;
        // getAction and getFlags fill in defaults, so action and flags are never null here and are
        // always written.
        String action = entity.getAction();
        int __id4 = action != null ? __ID_action : 0;

        // PUT_FLAG_FIRST opens a put that spans several calls; the middle call passes flags 0, and
        // the last call, with PUT_FLAG_COMPLETE and entity.id, finishes it and returns the id.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, scheme, __id2, pkgName, __id3, clsName, __id4, action);

        String flags = entity.getFlags();
        int __id5 = flags != null ? __ID_flags : 0;
        String storeBeanJson = entity.getStoreBeanJson();
        int __id6 = storeBeanJson != null ? __ID_storeBeanJson : 0;
        List<DeepLinkItem.ExtraData> extras = entity.getExtras();
        int __id7 = extras != null ? __ID_extras : 0;
        // Extras are converted to JSON only when the list is non-null, so an empty list is still
        // written as an empty JSON array.
        String __converted7 = __id7 != 0 ? extraConverter.convertToDatabaseValue(extras) : null;

        // Slots follow the method's layout: three strings, an unused byte-array slot, three longs,
        // three ints carrying the booleans as 1 or 0, then unused float and double slots.
        collect313311(cursor, 0, 0,
                __id5, flags, __id6, storeBeanJson, __id7, __converted7, 0, null,
                __ID_remoteId, entity.remoteId, __ID_openCount, entity.openCount,
                __ID_lastOpenTime, entity.getLastOpenTime(),
                __ID_fromRemote, entity.isFromRemote() ? 1 : 0, __ID_searchable, entity.isSearchable() ? 1 : 0,
                __ID_needSync, entity.isNeedSync() ? 1 : 0, 0, 0, 0, 0);

        long id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null,
                0, null, 0, null,
                __ID_iconObjectId, entity.getIconObject().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Writing the id back makes the next put update this row instead of inserting a new one.
        entity.id = id;
        attachBoxStore(entity);
        // Runs after the id exists, because the tag relation rows need this item's id.
        checkApplyToManyToDb(entity.getTags(), TagInfo.class);
        return id;
    }

    public static final class DeepLinkItemCursorFactory implements CursorFactory<DeepLinkItem> {
        @Override
        public Cursor<DeepLinkItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeepLinkItemCursor(tx, cursor, boxStore);
        }
    }
}
