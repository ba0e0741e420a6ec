/*
 * ObjectBox cursor that writes AppWidgetInfo entities, whose only stored property is the id.
 * AppWidgetInfo_ exposes the factory below as its cursor factory, and ObjectBox uses it to open
 * cursors inside a transaction.
 */
package com.obdarex.appmanager.function.widget;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AppWidgetInfoCursor extends Cursor<AppWidgetInfo> {
    public final static AppWidgetInfo_.AppWidgetInfoIdGetter idGetter = AppWidgetInfo_.__ID_GETTER;

    public static final class AppWidgetInfoFactory implements CursorFactory<AppWidgetInfo> {

        @Override
        public Cursor<AppWidgetInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AppWidgetInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public AppWidgetInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppWidgetInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppWidgetInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(AppWidgetInfo entity) {
        // With no other properties, one call flagged as both first and complete does the whole
        // write, and every property slot is 0, meaning unused. The returned id, newly assigned
        // when the entity's id is 0, is written back onto the entity.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
