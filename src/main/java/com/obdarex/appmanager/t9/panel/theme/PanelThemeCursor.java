/*
 * Lets ObjectBox write PanelTheme entities into the store. The factory builds a cursor for each
 * transaction, and the property ids are copied from PanelTheme_. put sends an entity to native
 * code in two collect calls, turning its integer color lists into stored strings through this
 * cursor's own converters. It then writes the assigned id back into the entity. Reading an
 * entity's id goes through the id getter shared with PanelTheme_.
 */
package com.obdarex.appmanager.t9.panel.theme;

import com.obdarex.appmanager.utils.IntegerListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor class for {@link PanelTheme}. Implements modifying and accessing data for the entity
 * type.
 */
public final class PanelThemeCursor extends Cursor<PanelTheme> {
    /**
     * Lets ObjectBox create a cursor for each transaction that touches PanelTheme; the native
     * cursor handle and the store are passed straight through to the constructor.
     */
    public static final class Factory implements CursorFactory<PanelTheme> {
        @Override
        public Cursor<PanelTheme> createCursor(Transaction tx,
        long cursor, BoxStore boxStore) {
            return new PanelThemeCursor(tx, cursor, boxStore);
        }
    }

    public static final PanelTheme_.PanelThemeIdGetter idGetter = PanelTheme_.__ID_GETTER;

    /**
     * Instance fields, so each cursor has its own converters; they turn the integer color lists
     * into the String form these properties are declared with in PanelTheme_.
     */
    public final IntegerListConverter backgroundColorsConverter = new IntegerListConverter();
    public final IntegerListConverter backgroundCoverColorsConverter = new IntegerListConverter();

    /**
     * Property ids copied from PanelTheme_; put passes them to collect to say which stored
     * property each value fills, for example textIconColorId is 20.
     */
    public static final int nameId = PanelTheme_.name.id;
    public static final int typeId = PanelTheme_.type.id;
    public static final int versionId = PanelTheme_.version.id;
    public static final int textIconColorId = PanelTheme_.textIconColor.id;
    public static final int backgroundColorsId = PanelTheme_.backgroundColors.id;
    public static final int backgroundOrientationId = PanelTheme_.backgroundOrientation.id;
    public static final int backgroundAlphaId = PanelTheme_.backgroundAlpha.id;
    public static final int backgroundPathId = PanelTheme_.backgroundPath.id;
    public static final int backgroundRemotePathId = PanelTheme_.backgroundRemotePath.id;
    public static final int backgroundCoverColorsId = PanelTheme_.backgroundCoverColors.id;
    public static final int backgroundCoverOrientationId = PanelTheme_.backgroundCoverOrientation.id;
    public static final int hasShadowId = PanelTheme_.hasShadow.id;
    public static final int shadowLimitId = PanelTheme_.shadowLimit.id;
    public static final int shadowColorId = PanelTheme_.shadowColor.id;

    public PanelThemeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PanelTheme_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PanelTheme entity) {
        return idGetter.readId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PanelTheme entity) {
        // A null value gets property id 0 instead of its real id, which marks its slot as empty,
        // so nothing is written for it; for the two lists this also skips the converter call.
        String name = entity.getName();
        int __id1 = name != null ? nameId : 0;
        List<Integer> backgroundColors = entity.getBackgroundColors();
        int __id6 = backgroundColors != null ? backgroundColorsId : 0;
        String backgroundOrientation = entity.getBackgroundOrientation();
        int __id7 = backgroundOrientation != null ? backgroundOrientationId : 0;
        String backgroundPath = entity.getBackgroundPath();
        int __id9 = backgroundPath != null ? backgroundPathId : 0;
        // The first native call opens the put with PUT_FLAG_FIRST and key 0, carrying name, the
        // background colors string, the orientation and the path.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id6, __id6 != 0 ? this.backgroundColorsConverter.convertToDatabaseValue(backgroundColors) : null, __id7, backgroundOrientation,
                __id9, backgroundPath);

        String backgroundRemotePath = entity.getBackgroundRemotePath();
        int __id10 = backgroundRemotePath != null ? backgroundRemotePathId : 0;
        List<Integer> backgroundCoverColors = entity.getBackgroundCoverColors();
        int __id11 = backgroundCoverColors != null ? backgroundCoverColorsId : 0;
        String backgroundCoverOrientation = entity.getBackgroundCoverOrientation();
        int __id18 = backgroundCoverOrientation != null ? backgroundCoverOrientationId : 0;
        // The second call carries the entity's id and PUT_FLAG_COMPLETE, finishing the object and
        // returning the id it was stored under; an id of 0 gets a new id. The 0, null pair and the
        // trailing 0, 0 pair fill slots that no property uses, and hasShadow is written as 1 or 0.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id10, backgroundRemotePath, __id11, __id11 != 0 ? backgroundCoverColorsConverter.convertToDatabaseValue(backgroundCoverColors) : null, __id18, backgroundCoverOrientation,
                0, null, typeId, entity.getType(), versionId, entity.getVersion(), textIconColorId, entity.getTextIconColor(), shadowLimitId, entity.getShadowLimit(),
                shadowColorId, entity.getShadowColor(), hasShadowId, entity.getHasShadow() ? 1 : 0, backgroundAlphaId, entity.getBackgroundAlpha(), 0, 0);
        // Writing the id back makes a later put of the same object update it instead of inserting
        // a copy; the manager relies on this when it stores a theme's id right after saving it.
        entity.setId(__id);
        return __id;
    }

}
