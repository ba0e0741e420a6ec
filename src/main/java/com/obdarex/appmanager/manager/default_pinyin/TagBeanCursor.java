/*
 * Writes TagBean entities into an ObjectBox store. The static block copies the id getter and
 * property ids from TagBean_ once, at class load. put() passes the entity's two strings and two
 * booleans to one native collect call and stores the returned id back on the entity. The nested
 * factory is what the store uses to build a cursor for a transaction.
 */
package com.obdarex.appmanager.manager.default_pinyin;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for TagBean.
 */
public final class TagBeanCursor extends Cursor<TagBean> {

  public static final TagBean_.TagBeanIdGetter idGetter;
  /**
   * These hold the property ids declared in TagBean_: name 2, pinyin 3, enable 4, local 5. put()
   * tags each value with them.
   */
  public static final int nameColumnId;
  public static final int pinyinColumnId;
  public static final int enableColumnId;
  public static final int localColumnId;

  static {
    // Obtain ID getter and property IDs from generated TagBean_ class properties.
    idGetter = TagBean_.__ID_GETTER;
    nameColumnId = TagBean_.name.id;
    pinyinColumnId = TagBean_.pinyin.id;
    enableColumnId = TagBean_.enable.id;
    localColumnId = TagBean_.local.id;
  }

  public TagBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TagBean_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(TagBean entity) {
    return idGetter.getId(entity);
  }

  @Override
  public long put(TagBean entity) {
    String name = entity.getName();
    // A property id of 0 tells ObjectBox to skip a null value
    int collId2 = name != null ? nameColumnId : 0;
    String pinyin = entity.getPinyin();
    int collId3 = pinyin != null ? pinyinColumnId : 0;
    // Unused string slots are passed as 0 and null, and unused numeric slots as 0. The booleans go
    // in as the numbers 1 or 0.
    long __assignedId = collect313311(cursor, entity.getId(), 3,
    		collId2, name, collId3, pinyin,
    		0, null, 0, null,
    		enableColumnId, entity.getEnable() ? 1 : 0, localColumnId, entity.getLocal() ? 1 : 0,
    		0, 0, 0, 0,
    		0, 0, 0, 0,
    		0, 0, 0, 0);
    // Writing the id back means a second put of the same object updates its record instead of
    // adding another one.
    entity.setId(__assignedId);

    return __assignedId;
  }

  /**
   * {@link CursorFactory} for {@link TagBeanCursor}.
   */
  public static final class TagBeanCursorFactory implements CursorFactory<TagBean> {
    @Override
	public Cursor<TagBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      // The store calls this with its own transaction and native cursor handle, so a cursor is
      // only built through a transaction.
      return new TagBeanCursor(tx, cursorHandle, boxStore);
    }
  }
}
