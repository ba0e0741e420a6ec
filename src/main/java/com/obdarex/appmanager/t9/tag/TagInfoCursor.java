/*
 * ObjectBox cursor that writes TagInfo entities into the native store property by property. The
 * static ids map each stored property to its ObjectBox property id. put passes ids and values in
 * two collect calls, the first flagged PUT_FLAG_FIRST and the second PUT_FLAG_COMPLETE, and writes
 * the id returned by the second call back to the entity. The nested factory lets the store create
 * this cursor for a transaction.
 */
package com.obdarex.appmanager.t9.tag;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TagInfoCursor extends Cursor<TagInfo> {
    public static final TagInfo_.TagInfoIdGetter idGetter = TagInfo_.__ID_GETTER;

    public final static int typeId = TagInfo_.type.id;
    public final static int nameId = TagInfo_.name.id;
    public final static int pinyinsOriginalId = TagInfo_.pinyinsOriginal.id;
    public final static int pinyinsId = TagInfo_.pinyins.id;
    public final static int pinyinsInitalsId = TagInfo_.pinyinsInitals.id;
    public final static int pinyinsT9OriginalId = TagInfo_.pinyinsT9Original.id;
    public final static int pinyinsT9Id = TagInfo_.pinyinsT9.id;
    public final static int pinyinsT9InitalsId = TagInfo_.pinyinsT9Initals.id;
    public final static int enableId = TagInfo_.enable.id;

    @Override
    public long getId(TagInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TagInfo entity) {
        String name = entity.name;
        // A null string is sent with property id 0, so that slot carries no value.
        int __id1 = name != null ? nameId : 0;
        String pinyinsOriginal = entity.pinyinsOriginal;
        int __id2 = pinyinsOriginal != null ? pinyinsOriginalId : 0;
        String pinyins = entity.pinyins;
        int __id3 = pinyins != null ? pinyinsId : 0;
        String pinyinsInitals = entity.pinyinsInitals;
        int __id4 = pinyinsInitals != null ? pinyinsInitalsId : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id2, pinyinsOriginal, __id3, pinyins, __id4, pinyinsInitals);
        String pinyinsT9Original = entity.pinyinsT9Original;
        int __id5 = pinyinsT9Original != null ? pinyinsT9OriginalId : 0;
        String pinyinsT9 = entity.pinyinsT9;
        int __id6 = pinyinsT9 != null ? pinyinsT9Id : 0;
        String pinyinsT9Initals = entity.pinyinsT9Initals;
        int __id7 = pinyinsT9Initals != null ? pinyinsT9InitalsId : 0;
        // An entity.id of 0 makes ObjectBox assign a new id. The boolean is stored as 1 or 0, and
        // the trailing zero pairs are unused slots.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id5, pinyinsT9Original,
                __id6, pinyinsT9, __id7, pinyinsT9Initals,
                0, null, typeId, entity.type,
                enableId, entity.enable ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0);
        // Writing the id back lets a newly put tag be matched by id afterwards, as the tag dialog
        // listener does.
        entity.id = __assignedId;
        return __assignedId;
    }

    public TagInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TagInfo_.__INSTANCE, boxStore);
    }

    public static final class TagInfoCursorFactory implements CursorFactory<TagInfo> {
        @Override
        public Cursor<TagInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TagInfoCursor(tx, cursor, boxStore);
        }
    }
}
