/*
 * Describes the PanelTheme entity to ObjectBox: its name and entity id, each property with its
 * ordinal, id, type and converter, and the id property. It also supplies the id getter and the
 * cursor factory. Queries use these Property constants, for example when the manager filters by
 * id. PanelThemeCursor copies the property ids from here and passes them to native code when it
 * writes an entity.
 */
package com.obdarex.appmanager.t9.panel.theme;

import com.obdarex.appmanager.utils.IntegerListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "PanelTheme". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PanelTheme_ implements EntityInfo<PanelTheme> {
    public static final String __DB_NAME = "PanelTheme";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "PanelTheme";

    /**
     * The factory ObjectBox uses to build a PanelThemeCursor for this entity.
     */
    public static final CursorFactory<PanelTheme> __CURSOR_FACTORY = new PanelThemeCursor.Factory();

    @Internal
    static final PanelThemeIdGetter __ID_GETTER = new PanelThemeIdGetter();

    public static final Class<PanelTheme> __ENTITY_CLASS = PanelTheme.class;

    /**
     * Declared before the properties because each Property constructor receives __INSTANCE; static
     * fields initialize in textual order, so moving it below them would pass null.
     */
    public static final PanelTheme_ __INSTANCE = new PanelTheme_();

    /**
     * The arguments are the entity info, the ordinal (the position in __ALL_PROPERTIES), the
     * property id the cursor writes with, the Java type and the name; for id, the extra true marks
     * it as the id property.
     */
    public static final Property<PanelTheme> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<PanelTheme> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<PanelTheme> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");

    public static final Property<PanelTheme> version = new Property<>(__INSTANCE, 3, 4, int.class, "version");
    public static final Property<PanelTheme> textIconColor = new Property<>(__INSTANCE, 4, 20, int.class, "textIconColor");

    /**
     * Stored as a String column; IntegerListConverter maps the entity's List to and from that
     * string, the same converter type PanelThemeCursor holds.
     */
    public static final Property<PanelTheme> backgroundColors = new Property<>(__INSTANCE, 5, 12, String.class, "backgroundColors", false, "backgroundColors", IntegerListConverter.class, List.class);

    public static final Property<PanelTheme> backgroundOrientation = new Property<>(__INSTANCE, 6, 13, String.class, "backgroundOrientation");

    public static final Property<PanelTheme> backgroundAlpha = new Property<>(__INSTANCE, 7, 23, float.class, "backgroundAlpha");

    public static final Property<PanelTheme> backgroundPath = new Property<>(__INSTANCE, 8, 14, String.class, "backgroundPath");
    public static final Property<PanelTheme> backgroundRemotePath = new Property<>(__INSTANCE, 9, 22, String.class, "backgroundRemotePath");
    public static final Property<PanelTheme> backgroundCoverColors = new Property<>(__INSTANCE, 10, 17, String.class, "backgroundCoverColors", false, "backgroundCoverColors", IntegerListConverter.class, List.class);
    public static final Property<PanelTheme> backgroundCoverOrientation = new Property<>(__INSTANCE, 11, 18, String.class, "backgroundCoverOrientation");
    public static final Property<PanelTheme> hasShadow = new Property<>(__INSTANCE, 12, 29, boolean.class, "hasShadow");
    public static final Property<PanelTheme> shadowLimit = new Property<>(__INSTANCE, 13, 30, int.class, "shadowLimit");
    public static final Property<PanelTheme> shadowColor = new Property<>(__INSTANCE, 14, 31, int.class, "shadowColor");


    /**
     * The order follows the ordinals 0 to 14 given in each Property above.
     */
    public final static Property<PanelTheme>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            type,
            version,
            textIconColor,
            backgroundColors,
            backgroundOrientation,
            backgroundAlpha,
            backgroundPath,
            backgroundRemotePath,
            backgroundCoverColors,
            backgroundCoverOrientation,
            hasShadow,
            shadowLimit,
            shadowColor
    };

    public final static Property<PanelTheme> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PanelTheme> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<PanelTheme>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<PanelTheme> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<PanelTheme> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PanelTheme> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * A raw IdGetter, so getId accepts any Object and casts it, and anything other than a
     * PanelTheme throws ClassCastException; PanelThemeCursor calls readId directly and skips the
     * cast.
     */
    public static final class PanelThemeIdGetter implements IdGetter {
        @Override
        public long getId(Object entity) {
            return readId((PanelTheme) entity);
        }

        public long readId(PanelTheme entity) {
            return entity.getId();
        }
    }
}
