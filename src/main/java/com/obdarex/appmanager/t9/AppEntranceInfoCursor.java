/*
 * Writes AppEntranceInfo entities into ObjectBox through one transaction's cursor. put first
 * stores a pending Icon target so that its id is known. It then passes the string and long
 * properties and the icon id to the native store in two collect313311 calls and writes the
 * assigned id back into the entity. Last, it attaches the BoxStore and applies pending tag
 * changes. AppEntranceInfo_ exposes the nested factory so ObjectBox can build this cursor, and the
 * static index fields are property ids read from AppEntranceInfo_.
 */
package com.obdarex.appmanager.t9;

import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.t9.tag.TagInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AppEntranceInfoCursor extends Cursor<AppEntranceInfo> {
    public static final AppEntranceInfo_.AppEntranceInfoIdGetter idGetter = AppEntranceInfo_.__ID_GETTER;
    /**
     * Each index is a property id, not an ordinal: openCount's is 7 and lastOpenTime's is 19, as
     * declared in AppEntranceInfo_.
     */
    public static final int openCountIndex = AppEntranceInfo_.openCount.id;
    public static final int pkgNameIndex = AppEntranceInfo_.pkgName.id;
    public static final int clsNameIndex = AppEntranceInfo_.clsName.id;
    public static final int entNameIndex = AppEntranceInfo_.entName.id;
    public static final int remoteUpdateTimeIndex = AppEntranceInfo_.remoteUpdateTime.id;
    public static final int lastOpenTimeIndex = AppEntranceInfo_.lastOpenTime.id;
    public static final int iconObjectIndex = AppEntranceInfo_.iconObjectId.id;

    public AppEntranceInfoCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, AppEntranceInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AppEntranceInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(AppEntranceInfo entity) {
        ToOne<Icon> iconObject = entity.iconObject;
        // A new or changed icon target is put before its owner so that getTargetId below already
        // carries its id; the target cursor is closed even if that put throws.
        if (iconObject != null && iconObject.internalRequiresPutTarget()) {
            Cursor<Icon> targetCursor = getRelationTargetCursor(Icon.class);
            try {
                iconObject.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String pkgName = entity.getPkgName();
        // A null string is sent with property index 0, so its slot is skipped instead of written.
        int pkgNameIndex = pkgName != null ? AppEntranceInfoCursor.pkgNameIndex : 0;
        String clsName = entity.getClsName();
        int clsNameIndex = clsName != null ? AppEntranceInfoCursor.clsNameIndex : 0;
        String entName = entity.getEntName();
        int entNameIndex = entName != null ? AppEntranceInfoCursor.entNameIndex : 0;

        // The first call opens a multi-call put with PUT_FLAG_FIRST and id 0. The second passes
        // the entity's id with PUT_FLAG_COMPLETE, finishes the put and returns the id the store
        // assigned. For example, an entity with id 0 comes back with a fresh id.
        collect313311(cursor, 0, PUT_FLAG_FIRST, pkgNameIndex,
                pkgName, clsNameIndex, clsName, entNameIndex, entName, 0,
                null, openCountIndex, entity.openCount, remoteUpdateTimeIndex,
                entity.remoteUpdateTime, lastOpenTimeIndex, entity.getLastOpenTime(), 0,
                0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null,
                0, null, iconObjectIndex, entity.iconObject.getTargetId(), 0,
                0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;

        attachBoxStore(entity);
        // Runs only after the id is assigned, so the tag relation can refer to the stored owner.
        checkApplyToManyToDb(entity.getTags(), TagInfo.class);
        return __assignedId;
    }

    public static final class AppEntranceInfoCursorFactory implements CursorFactory<AppEntranceInfo> {
        @Override
        public Cursor<AppEntranceInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new AppEntranceInfoCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * Gives the entity the store that its ToOne and ToMany relations resolve through.
     */
    public final void attachBoxStore(AppEntranceInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
