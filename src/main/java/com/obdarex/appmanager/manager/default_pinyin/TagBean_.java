/*
 * Describes the TagBean entity to ObjectBox. It names the entity, gives it id 8, and defines five
 * properties with their ordinals, ids and types. It marks id as the id property and supplies the
 * cursor factory and id getter. Every EntityInfo method returns one of these static fields
 * unchanged. TagBeanCursor reads its property ids and id getter from here, and the Property fields
 * can also be used to build queries.
 */
package com.obdarex.appmanager.manager.default_pinyin;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TagBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TagBean_ implements EntityInfo<TagBean> {

  public static final Class<TagBean> __ENTITY_CLASS = TagBean.class;
  public static final String __DB_NAME = "TagBean";
  /**
   * The store finds the entity by this number and its columns by the property ids below.
   * TagBeanCursor writes values under those same ids, so the two must stay in step.
   */
  public static final int __ENTITY_ID = 8;
  public static final String __ENTITY_NAME = "TagBean";
  public static final CursorFactory<TagBean> __CURSOR_FACTORY = new TagBeanCursor.TagBeanCursorFactory();
  @Internal
  static final TagBeanIdGetter __ID_GETTER = new TagBeanIdGetter();
  /**
   * Static fields initialise in textual order, and each Property below takes __INSTANCE as its
   * owner. If this line moved below them, they would receive null.
   */
  public final static TagBean_ __INSTANCE = new TagBean_();

  /**
   * The arguments are owner, ordinal, property id, Java type and name. Only id passes true, which
   * marks it as the id property, and it repeats "id" as its database name. Each ordinal, 0 to 4,
   * equals the property's position in __ALL_PROPERTIES.
   */
  public static final Property<TagBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<TagBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
  public static final Property<TagBean> pinyin = new Property<>(__INSTANCE, 2, 3, String.class, "pinyin");
  public static final Property<TagBean> enable = new Property<>(__INSTANCE, 3, 4, boolean.class, "enable");
  public static final Property<TagBean> local = new Property<>(__INSTANCE, 4, 5, boolean.class, "local");

  /**
   * The unchecked cast is needed because Java cannot create an array of a generic type directly.
   */
  @SuppressWarnings("unchecked")
  public static final Property<TagBean>[] __ALL_PROPERTIES = new Property[] {
      id,
      name,
      pinyin,
      enable,
      local
  };

  public static final Property<TagBean> __ID_PROPERTY = id;

  @Override
  public Property<TagBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<TagBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<TagBean> getEntityClass() {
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
  public CursorFactory<TagBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public IdGetter<TagBean> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Reads the id straight from the entity. TagBeanCursor.getId delegates here, and 0 means the
   * entity has not been stored yet.
   */
  public static final class TagBeanIdGetter implements IdGetter<TagBean> {
    @Override
    public long getId(TagBean object) {
      return object.getId();
    }
  }
}
