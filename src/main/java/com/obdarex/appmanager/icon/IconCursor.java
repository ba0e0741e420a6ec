/*
 * ObjectBox cursor that writes Icon entities. The __ID_ fields cache each property id from Icon_
 * so that put can tag its values, and Icon_ exposes the factory below as its cursor factory.
 */
package com.obdarex.appmanager.icon;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class IconCursor extends Cursor<Icon> {
    public final static Icon_.IconIdGetter idGetter = Icon_.__ID_GETTER;
    public final static int __ID_defaultIndex = Icon_.defaultIndex.id;
    public final static int __ID_localPath = Icon_.localPath.id;
    public final static int __ID_remotePath = Icon_.remotePath.id;
    public final static int __ID_component = Icon_.component.id;
    public final static int __ID_packageName = Icon_.packageName.id;

    public static final class IconCursorFactory implements CursorFactory<Icon> {

        @Override
        public Cursor<Icon> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IconCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public IconCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Icon_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Icon entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Icon entity) {
        // A property id of 0 tells the collect call to skip that slot, so null strings are left
        // out of the record.
        String localPath = entity.getLocalPath();
        int __id2 = localPath != null ? __ID_localPath : 0;
        String remotePath = entity.getRemotePath();
        int __id3 = remotePath != null ? __ID_remotePath : 0;
        String component = entity.getComponent();
        int __id4 = component != null ? __ID_component : 0;
        String packageName = entity.getPackageName();
        int __id5 = packageName != null ? __ID_packageName : 0;

        // First of two calls: flagged PUT_FLAG_FIRST, it only gathers the four strings into the
        // pending record.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, localPath, __id3, remotePath, __id4, component, __id5, packageName);

        // The second call adds defaultIndex, completes the write under the entity's id and returns
        // the assigned id.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __ID_defaultIndex, entity.getDefaultIndex(), 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;

        return __assignedId;
    }
}
