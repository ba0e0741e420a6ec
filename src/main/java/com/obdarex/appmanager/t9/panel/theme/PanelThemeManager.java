/*
 * Keeps the panel themes in an ObjectBox box and tracks which one is current. It also tracks the
 * light and dark themes used for automatic switching, all stored as ids in GlobalConfig, where -1
 * means none is chosen. On class load it imports the bundled JSON themes once and runs a one-time
 * alpha migration. getCurrentTheme first applies auto switching, then resolves the stored id,
 * falling back to an existing or newly created theme. Every setter saves the theme before storing
 * its id and then broadcasts ACTION_PANEL_THEME_CHANGED.
 */
package com.obdarex.appmanager.t9.panel.theme;

import android.content.res.AssetManager;

import app.log.CollectionUtils;
import app.log.FileUtils;
import app.log.JsonUtils;
import app.log.Logger;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ObjectBoxManager;

import io.objectbox.Box;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public abstract class PanelThemeManager {

    static {
        // Runs when the class loads; the whole block is wrapped so that an exception in either
        // step only prints a stack trace instead of failing class initialization.
        try {
            // 如果还没有导入本地主题
            if (!GlobalConfig.isLocalThemeLoadedV2()) {
                AssetManager assets = AppContextHolder.getContext().getAssets();
                String[] array = null;
                try {
                    array = assets.list("theme");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (array != null) {
                    // Each asset under theme/ is parsed as JSON and stored; a file that fails to
                    // read or parse is skipped, so the rest still load and the loaded flag is
                    // still set.
                    for (String str : array) {
                        try {
                            String local = FileUtils.readAssetText("theme/" + str);
                            PanelTheme panelTheme = (PanelTheme) JsonUtils.fromJson(local, PanelTheme.class);
                            saveTheme(panelTheme);
                            // The id -1 means no current theme, so theme_default_light.json
                            // becomes current only when nothing has been selected yet.
                            if (getCurrentThemeId() == -1 && Objects.equals(str, "theme_default_light.json")) {
                                setCurrentTheme(panelTheme);
                            }
                        } catch (Exception e2) {
                            // 需要手动抓一下异常，否则上面抛出异常后，setLocalThemeLoadedV2将不会执行
                        }
                    }
                }
                GlobalConfig.setLocalThemeLoadedV2(true);
            }

            // 初始化所有主题的alpha为1
            if (!GlobalConfig.isThemeBkgAlphaUpdated()) {
                // One-time migration: every stored theme gets alpha 1.0 and is saved again, and
                // the flag then keeps this from repeating.
                for (PanelTheme panelTheme : getAllThemes()) {
                    panelTheme.setBackgroundAlpha(1.0f);
                    panelTheme.save();
                }
                GlobalConfig.setThemeBkgAlphaUpdated(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static PanelTheme createCustomTheme() {
        PanelTheme panelTheme = new PanelTheme();
        panelTheme.setName(AppContextHolder.getString(R.string.my_theme));
        panelTheme.setType(100);
        return panelTheme;
    }

    /**
     * The theme the editor starts from when it is opened without one: a new custom theme, so
     * saving it creates a theme.
     */
    public static PanelTheme getDefaultTheme() {
        return createCustomTheme();
    }

    /**
     * Stores a theme from the store as a new local one; the server's id is dropped so ObjectBox
     * issues a fresh id instead of overwriting a local theme.
     */
    public static void addTheme(PanelTheme panelTheme) {
        panelTheme.setId(0);
        saveTheme(panelTheme);
    }

    public static void deleteTheme(PanelTheme panelTheme) {
        if (panelTheme == null) {
            return;
        }
        // The current theme cannot be deleted; the call just returns.
        if (panelTheme.getId() == getCurrentThemeId()) {
            return;
        }
        getBox().remove(panelTheme);
    }

    public static List<PanelTheme> getAllThemes() {
        return getBox().getAll();
    }

    public static void checkAutoSwitchTheme() {
        if (!GlobalConfig.isAutoSwitchTheme()) {
            return;
        }
        // Example: in night mode with dark id 5 and current id 3, theme 5 is loaded and made
        // current; if no theme has id 5, for instance after the ids were reset to -1, nothing
        // changes.
        if (isNightMode() && getDarkThemeId() != getCurrentThemeId()) {
            PanelTheme panelTheme = (PanelTheme) getBox().query().equal(PanelTheme_.id, getDarkThemeId()).build().findFirst();
            if (panelTheme != null) {
                setCurrentTheme(panelTheme);
            }
        } else if (!isNightMode() && getLightThemeId() != getCurrentThemeId()) {
            PanelTheme panelTheme2 = (PanelTheme) getBox().query().equal(PanelTheme_.id, getLightThemeId()).build().findFirst();
            if (panelTheme2 != null) {
                setCurrentTheme(panelTheme2);
            }
        }
    }

    public static void clearAutoSwitchThemes() {
        GlobalConfig.setT9PanelLightThemeIndex(-1L);
        GlobalConfig.setT9PanelDarkThemeIndex(-1L);
    }

    /**
     * Applies auto switching first, then scans all themes for the stored id. If none matches, for
     * example ids 3 and 5 with a current id of 7, theme 3 becomes current. With an empty box, a
     * new custom theme is created, saved and selected, so the result is never null.
     */
    public static PanelTheme getCurrentTheme() {
        checkAutoSwitchTheme();
        List<PanelTheme> e = getAllThemes();
        long index = getCurrentThemeId();
        PanelTheme panelTheme = null;
        Iterator<PanelTheme> it = e.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PanelTheme next = it.next();
            if (next.getId() == index) {
                panelTheme = next;
                break;
            }
        }
        if (panelTheme == null) {
            if (CollectionUtils.size(e) > 0) {
                panelTheme = e.get(0);
                setCurrentTheme(panelTheme);
            } else {
                panelTheme = createCustomTheme();
                saveTheme(panelTheme);
                setCurrentTheme(panelTheme);
            }
        }
        return panelTheme;
    }

    public static long getCurrentThemeId() {
        return GlobalConfig.getT9PanelThemeIndex();
    }

    public static long getDarkThemeId() {
        return GlobalConfig.getT9PanelDarkThemeIndex();
    }

    public static long getLightThemeId() {
        return GlobalConfig.getT9PanelLightThemeIndex();
    }

    public static boolean isNightMode() {
        // 48 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so this is true only
        // when the configuration reports night mode.
        return (AppContextHolder.getContext().getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Saving first lets put assign an id to a new theme before that id is stored as the selection.
     */
    public static void setCurrentTheme(PanelTheme panelTheme) {
        saveTheme(panelTheme);
        GlobalConfig.setT9PanelThemeIndex(panelTheme.getId());
        MessageCenter.sendMessage("ACTION_PANEL_THEME_CHANGED");
    }

    public static void setDarkTheme(PanelTheme panelTheme) {
        saveTheme(panelTheme);
        GlobalConfig.setT9PanelDarkThemeIndex(panelTheme.getId());
        MessageCenter.sendMessage("ACTION_PANEL_THEME_CHANGED");
    }

    public static void setLightTheme(PanelTheme x) {
        saveTheme(x);
        GlobalConfig.setT9PanelLightThemeIndex(x.getId());
        MessageCenter.sendMessage("ACTION_PANEL_THEME_CHANGED");
    }


    public static void saveTheme(PanelTheme x) {
        Logger.log("saveTheme");
        if (x == null) {
            return;
        }
        getBox().put(x);
    }

    /**
     * Turning auto switching off also resets the light and dark choices to -1, so enabling it
     * again switches nothing until they are chosen again.
     */
    public static void setAutoSwitchTheme(boolean enabled) {
        GlobalConfig.setAutoSwitchTheme(enabled);
        if (!enabled) {
            clearAutoSwitchThemes();
        }
        MessageCenter.sendMessage("ACTION_PANEL_THEME_CHANGED");
    }


    /**
     * The box is looked up from the shared store on every call rather than cached.
     */
    public static Box<PanelTheme> getBox() {
        return ObjectBoxManager.getStore().boxFor(PanelTheme.class);
    }

}
