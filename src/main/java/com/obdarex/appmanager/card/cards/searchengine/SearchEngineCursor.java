/*
 * Writes SearchEngine entities to an ObjectBox store by flattening each one into a single native
 * collect call, using the property ids taken from SearchEngine_. The store gets instances through
 * the nested factory, which SearchEngine_ exposes as its cursor factory.
 */
package com.obdarex.appmanager.card.cards.searchengine;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link SearchEngine} entities.
 */
public final class SearchEngineCursor extends Cursor<SearchEngine> {
    public final static SearchEngine_.SearchEngineIdGetter ID_GETTER = SearchEngine_.__ID_GETTER;

    /**
     * Cached once from SearchEngine_, so put does not need to read the Property objects on every
     * write.
     */
    public final static int __ID_engineName = SearchEngine_.engineName.id;
    public final static int __ID_engineUrl = SearchEngine_.engineUrl.id;
    public final static int __ID_engineIcon = SearchEngine_.engineIcon.id;
    public final static int __ID_isDefault = SearchEngine_.isDefault.id;

    public SearchEngineCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, SearchEngine_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchEngine entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SearchEngine entity) {
        String engineName = entity.getEngineName();
        // A null string is sent with id 0 instead of its property id, so that slot carries no
        // value.
        int __id1 = engineName != null ? __ID_engineName : 0;
        String engineUrl = entity.getEngineUrl();
        int __id2 = engineUrl != null ? __ID_engineUrl : 0;
        String engineIcon = entity.getEngineIcon();
        int __id3 = engineIcon != null ? __ID_engineIcon : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, engineName, __id2, engineUrl, __id3, engineIcon,
                0, null, __ID_isDefault, entity.isDefault() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back lets a later put of the same object update its record
        // instead of adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class SearchEngineCursorFactory implements CursorFactory<SearchEngine> {
        @Override
        public Cursor<SearchEngine> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new SearchEngineCursor(tx, cursorHandle, boxStore);
        }
    }
}
