/*
 * Exercises the panel theme screens under Robolectric against the app's ObjectBox store: the
 * my-themes list, the theme store fetched over HTTP, the theme editor, the size and layout editor,
 * and the manager's fallback, deletion guard, auto switch and JSON round trip. Store-backed tests
 * skip unless the JVM is x86-64, then wait for the app's initialisation. Themes a test creates
 * through customTheme are removed in its finally block. UI steps go through helpers that lay the
 * window out, find list rows by title, click, and then idle the main looper. listen records
 * MessageCenter actions, so a test can check that the panel was told of a change.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.t9.panel.theme.PanelLayoutInfo;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager;
import com.obdarex.appmanager.t9.panel.theme.ThemeActivity;
import com.obdarex.appmanager.t9.panel.theme.editor.ColorItemView;
import com.obdarex.appmanager.t9.panel.theme.editor.ColorListSelectView;
import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView;
import com.obdarex.appmanager.t9.panel.theme.editor.SizeLayoutEditActivity;
import com.obdarex.appmanager.t9.panel.theme.editor.ThemeEditActivity;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.LayoutConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.log.DensityUtils;
import app.log.FileUtils;
import app.log.JsonUtils;
import server.StandInServer;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Panel themes: my themes, the theme store, the theme editor and the size and layout editor. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * The store screen requests this path under server.base; the first test makes it fail with a
     * 500, then expects three themes once that reply is cleared.
     */
    private static final String STORE_PATH = "/app-manager/feature/theme/theme_store";

    @Test
    public void myThemesListAppliesDeletesAndAssignsAutoSwitchRoles() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        // Both themes are saved before the activity starts, so the adapter's count must match
        // getAllThemes including them.
        PanelTheme mine = customTheme("测试主题");
        PanelTheme doomed = customTheme("待删主题");
        List<String> messages = listen("ACTION_PANEL_THEME_CHANGED");
        try {
            ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals(PanelThemeManager.getAllThemes().size(), list.getAdapter().getItemCount());

            // apply: the theme becomes current, the panel hears of it, the row says so
            click(row(activity, list, "测试主题"), R.id.applyButton);
            // click idles the looper, so the manager's current id is already settled here.
            assertEquals(mine.getId(), PanelThemeManager.getCurrentThemeId());
            assertTrue(messages.contains("ACTION_PANEL_THEME_CHANGED"));
            // The row is looked up again so the check reads it as bound after the apply: the
            // current theme shows the current label and hides its delete button.
            View row = row(activity, list, "测试主题");
            assertEquals(activity.getString(R.string.theme_current_theme), ((Button) row.findViewById(R.id.applyButton)).getText());
            assertEquals(View.GONE, row.findViewById(R.id.deleteButton).getVisibility());

            // delete after confirming
            int count = list.getAdapter().getItemCount();
            click(row(activity, list, "待删主题"), R.id.deleteButton);
            // The theme leaves the box only after the confirmation dialog's positive button, which
            // clickButton maps to android.R.id.button1.
            clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            assertNull(PanelThemeManager.getBox().get(doomed.getId()));
            assertEquals(count - 1, list.getAdapter().getItemCount());

            // auto switch on: apply now asks for the light or dark role
            activity.findViewById(R.id.autoSwitch).performClick();
            assertTrue(GlobalConfig.isAutoSwitchTheme());
            click(row(activity, list, "测试主题"), R.id.applyButton);
            ListView roles = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Position 1 (id 1) of the role list is the entry that the next assertion ties to the
            // dark role.
            roles.performItemClick(null, 1, 1);
            ShadowLooper.idleMainLooper();
            assertEquals(mine.getId(), PanelThemeManager.getDarkThemeId());
            assertEquals(activity.getString(R.string.dark_theme),
                    ((Button) row(activity, list, "测试主题").findViewById(R.id.applyButton)).getText());
        } finally {
            // Cleanup runs even after a failed assertion; doomed is normally already gone by then.
            PanelThemeManager.getBox().remove(mine);
            PanelThemeManager.getBox().remove(doomed);
        }
    }

    @Test
    public void themeStoreLoadsRetriesAfterAFailureAndDownloadsIntoMyThemes() throws Exception {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        // Port 0 lets the server pick a free port, and the returned base URL reaches the app
        // through the server.base system property.
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        // Counted first, so the download can be checked to add exactly one stored theme.
        long before = PanelThemeManager.getBox().count();
        try {
            StandInServer.reply(STORE_PATH, 500, "down");
            ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
            activity.findViewById(R.id.storeButton).performClick();
            // The store loads off the main thread, so waitFor polls until the failed view is
            // shown.
            TestUtil.waitFor("the failed state", () -> visible(activity, R.id.failedView));

            // Dropping the scripted 500 lets the retry get the server's normal reply.
            StandInServer.clear();
            activity.findViewById(R.id.retryButton).performClick();
            // storeList stays null until the store screen is in place, so the lambda checks for
            // null before reading the adapter.
            TestUtil.waitFor("the store list", () -> storeList(activity) != null && storeList(activity).getAdapter().getItemCount() == 3);
            assertFalse(visible(activity, R.id.failedView));
            assertFalse(visible(activity, R.id.loadingView));

            click(row(activity, storeList(activity), "夜空深蓝"), R.id.downloadButton);
            // The theme is already stored when click returns, because click idles the looper.
            assertEquals(before + 1, PanelThemeManager.getBox().count());
            assertEquals(activity.getString(R.string.theme_toast_theme_has_downloaded), ShadowToast.getTextOfLatestToast());
            // A further idle lets the screen go back to my themes; finding storeButton is the sign
            // that it did.
            ShadowLooper.idleMainLooper();
            assertNotNull("back on my themes", activity.findViewById(R.id.storeButton));
            boolean found = false;
            for (PanelTheme theme : PanelThemeManager.getAllThemes()) {
                found |= theme.getName().equals("夜空深蓝");
            }
            assertTrue(found);
        } finally {
            // The property is cleared first, then the server is stopped and its scripted replies
            // dropped; every stored theme with the downloaded name is removed, not just the first.
            System.clearProperty("server.base");
            StandInServer.stop();
            StandInServer.clear();
            for (PanelTheme theme : PanelThemeManager.getAllThemes()) {
                if (theme.getName().equals("夜空深蓝")) PanelThemeManager.getBox().remove(theme);
            }
        }
    }

    @Test
    public void themeEditorPreviewsEachChangeAndSavingStoresAndAppliesTheTheme() throws Exception {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        GlobalConfig.setUserAgreementAgreed(true);
        PanelTheme theme = customTheme("编辑主题");
        try {
            // The theme reaches the editor as an intent extra, and the test reads edits back
            // through activity.getPanelTheme().
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeEditActivity.class).putExtra("theme", theme);
            ThemeEditActivity activity = Robolectric.buildActivity(ThemeEditActivity.class, intent).setup().get();

            pickColor(activity, activity.findViewById(R.id.textIconColorView), 0xFF112233);
            assertEquals(0xFF112233, activity.getPanelTheme().getTextIconColor());

            ColorListSelectView cover = activity.findViewById(R.id.backgroundCoverColorSelectView);
            ViewGroup swatches = cover.colorListView.container;
            // The last swatch in the cover colour list opens the picker; 0x80FF0000 keeps its
            // alpha of 0x80 and appears at once on the cover view's ColorDrawable.
            pickColor(activity, (ColorItemView) swatches.getChildAt(swatches.getChildCount() - 1), 0x80FF0000);
            assertEquals(0x80FF0000, ((ColorDrawable) activity.findViewById(R.id.backgroundCoverView).getBackground()).getColor());

            typeValue(activity, activity.findViewById(R.id.shadowLimitView), "300");
            assertEquals(300, activity.getPanelTheme().getShadowLimit());

            // a picked image becomes the background, and its alpha can then be set
            activity.findViewById(R.id.backgroundImageView).performClick();
            // The image picker never runs: its intent is caught and answered with RESULT_OK and a
            // content Uri whose stream is three registered bytes.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            Uri picked = Uri.parse("content://media/picked/1");
            shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            assertTrue(activity.getPanelTheme().hasBackgroundImage());
            assertTrue(activity.findViewById(R.id.bkgImageAlphaView).isShown());
            // Typing 40 for the image alpha is stored as 0.4f, as the later check with a 0.001
            // tolerance shows.
            typeValue(activity, activity.findViewById(R.id.bkgImageAlphaView), "40");

            activity.findViewById(R.id.renameButton).performClick();
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.themeEditText)).setText("新名字");
            clickButton(rename, DialogInterface.BUTTON_POSITIVE);
            assertEquals("新名字", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());

            activity.findViewById(R.id.saveButton).performClick();
            // Read back from the box by id after saving; the background path must name a file
            // holding the same three bytes, so the picked stream was written out.
            PanelTheme saved = PanelThemeManager.getBox().get(theme.getId());
            assertEquals("新名字", saved.getName());
            assertEquals(0xFF112233, saved.getTextIconColor());
            assertEquals(300, saved.getShadowLimit());
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(saved.getBackgroundPath()).toPath()));
            assertEquals(0.4f, saved.getBackgroundAlpha(), 0.001f);
            // Saving also makes the edited theme current and finishes the editor.
            assertEquals(theme.getId(), PanelThemeManager.getCurrentThemeId());
            assertTrue(activity.isFinishing());
        } finally {
            PanelThemeManager.getBox().remove(theme.getId());
        }
    }

    @Test
    public void sizeLayoutEditorPreviewsAndSavesThePanelLayoutThatThePanelThenUses() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        GlobalConfig.setUserAgreementAgreed(true);
        List<String> messages = listen("ACTION_PANEL_THEME_CHANGED");
        try {
            SizeLayoutEditActivity activity = Robolectric.buildActivity(SizeLayoutEditActivity.class).setup().get();
            // The preview root's pixel width is dp(320) plus a shadow margin on each side, which
            // is dp(shadowLimit) only when the theme has a shadow; with a limit of 10 it is
            // dp(320) + 2 * dp(10).
            typeValue(activity, activity.findViewById(R.id.widthSeekBar), "320");
            PanelTheme shown = activity.getPanelTheme();
            int shadow = DensityUtils.dp(shown.getHasShadow() ? shown.getShadowLimit() : 0);
            assertEquals(DensityUtils.dp(320) + 2 * shadow, activity.findViewById(R.id.panelRoot).getLayoutParams().width);

            typeValue(activity, activity.findViewById(R.id.keyButtonHeightSeekBar), "60");
            View big = activity.findViewById(R.id.quickIconStyleBig);
            // The big quick-icon option is clicked while marked pressed, and the pressed state is
            // cleared afterwards; the stored style is then 1.
            big.setPressed(true);
            big.performClick();
            big.setPressed(false);

            activity.findViewById(R.id.saveButton).performClick();
            assertTrue(activity.isFinishing());
            // Idling after the save delivers the theme-changed message to the recording listener.
            ShadowLooper.idleMainLooper();
            assertTrue(messages.contains("ACTION_PANEL_THEME_CHANGED"));
            PanelLayoutInfo stored = GlobalConfig.getUserConfig().getPanelLayoutInfo();
            assertEquals(320, stored.getPanelWidth());
            assertEquals(60, stored.getPanelKeyHeight());
            assertEquals(1, stored.getQuickIconStyle());
            // the panel reads the theme afresh and takes the saved layout
            assertEquals(320, PanelThemeManager.getCurrentTheme().getLayoutInfo().getPanelWidth());
        } finally {
            // Resetting the layout config keeps the saved layout from leaking into other tests.
            LayoutConfigs.Companion.resetConfig();
        }
    }

    @Test
    public void currentThemeFallsBackToAStoredOneAndIsKeptFromDeletion() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        // The test expects 987654 to match no stored theme, so getCurrentTheme falls back to the
        // first of getAllThemes and records that theme's id as current.
        GlobalConfig.setT9PanelThemeIndex(987654L);
        PanelTheme current = PanelThemeManager.getCurrentTheme();
        assertEquals(current.getId(), PanelThemeManager.getCurrentThemeId());
        assertEquals(PanelThemeManager.getAllThemes().get(0).getId(), current.getId());

        // Deleting the current theme must leave it in the box.
        PanelThemeManager.deleteTheme(current);
        assertNotNull(PanelThemeManager.getBox().get(current.getId()));
    }

    @Test
    public void autoSwitchPicksTheLightOrDarkThemeByNightModeAndTurningItOffClearsTheRoles() {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        waitForInit();
        PanelTheme light = customTheme("日间");
        PanelTheme dark = customTheme("夜间");
        try {
            PanelThemeManager.setAutoSwitchTheme(true);
            PanelThemeManager.setLightTheme(light);
            PanelThemeManager.setDarkTheme(dark);
            // Current is set to dark so that getting light in notnight shows that the mode, not
            // the current id, decides.
            PanelThemeManager.setCurrentTheme(dark);

            // With auto switch on, getCurrentTheme follows the night qualifier: light for
            // notnight, dark for night.
            RuntimeEnvironment.setQualifiers("notnight");
            assertEquals(light.getId(), PanelThemeManager.getCurrentTheme().getId());
            RuntimeEnvironment.setQualifiers("night");
            assertEquals(dark.getId(), PanelThemeManager.getCurrentTheme().getId());

            // without auto switch the current theme stays whatever the mode
            PanelThemeManager.setAutoSwitchTheme(false);
            // Turning auto switch off resets both role ids to -1, and the current theme no longer
            // follows the mode, so dark stays current in notnight.
            assertEquals(-1, PanelThemeManager.getLightThemeId());
            assertEquals(-1, PanelThemeManager.getDarkThemeId());
            RuntimeEnvironment.setQualifiers("notnight");
            assertEquals(dark.getId(), PanelThemeManager.getCurrentTheme().getId());
        } finally {
            PanelThemeManager.getBox().remove(light);
            PanelThemeManager.getBox().remove(dark);
        }
    }

    @Test
    public void panelThemeSurvivesAJsonRoundTrip() {
        // Needs no store, so there is no x86 skip or init wait; it starts from the bundled light
        // theme asset.
        PanelTheme theme = (PanelTheme) JsonUtils.fromJson(FileUtils.readAssetText("theme/theme_default_light.json"), PanelTheme.class);
        theme.setId(7);
        // Fields are changed from the asset's values so the round trip covers a list, a string and
        // a boolean.
        theme.getBackgroundColors().add(0xFF00FF00);
        theme.setBackgroundCoverOrientation("LEFT_RIGHT");
        theme.setHasShadow(false);

        PanelTheme back = (PanelTheme) JsonUtils.fromJson(JsonUtils.toJson(theme), PanelTheme.class);
        // Serialising the original and the parsed copy gives identical JSON, and sameTheme treats
        // them as equal.
        assertEquals(JsonUtils.toJson(theme), JsonUtils.toJson(back));
        assertEquals(7, back.getId());
        assertEquals(theme.getTextIconColor(), back.getTextIconColor());
        assertEquals(theme.getBackgroundColors(), back.getBackgroundColors());
        assertEquals("LEFT_RIGHT", back.getBackgroundCoverOrientation());
        assertFalse(back.getHasShadow());
        assertTrue(theme.sameTheme(back));

        // the editor's copy is independent, and any change makes it another theme
        PanelTheme copy = theme.cloneTheme();
        copy.setShadowLimit(42);
        assertFalse(theme.sameTheme(copy));
        assertNotEquals(42, theme.getShadowLimit());
    }

    /** Waits for this test's App.init, after which the app's preferences are this test's. */
    private static void waitForInit() {
        // Both must hold: the context holder points at this test's application, and the version
        // list has loaded.
        TestUtil.waitFor("App init", () -> appcontext.AppContextHolder.getContext() == RuntimeEnvironment.getApplication()
                && !GlobalConfig.getVersionList().isEmpty());
    }

    private static PanelTheme customTheme(String name) {
        PanelTheme theme = PanelThemeManager.createCustomTheme();
        theme.setName(name);
        // The theme is saved after naming so the stored record carries the name that row() looks
        // up.
        PanelThemeManager.saveTheme(theme);
        return theme;
    }

    private static List<String> listen(String action) {
        List<String> got = new ArrayList<>();
        MessageCenter.MessageListener listener = new MessageCenter.MessageListener() {
            @Override
            public void onMessage(String msg, Bundle bundle) {
                got.add(msg);
            }
        };
        // The listener records every message it receives for this action, in order, into the list
        // that listen returns.
        MessageCenter.register(listener, action);
        LISTENERS.add(listener);
        return got;
    }

    // MessageCenter holds listeners softly: keep them reachable while the test runs
    private static final List<Object> LISTENERS = new ArrayList<>();

    /** Lays the window out tall enough for every list row to get a view. */
    private static void layout(Activity activity) {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 20000 px size is tall enough for RecyclerView to attach a child for
        // every row, since row() only searches attached children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    /**
     * Returns the first attached child whose titleView text equals title, or throws AssertionError
     * when none matches.
     */
    private static View row(Activity activity, RecyclerView list, String title) {
        layout(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView titleView = child.findViewById(R.id.titleView);
            if (titleView != null && title.contentEquals(titleView.getText())) return child;
        }
        throw new AssertionError("no row " + title);
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickButton(Dialog dialog, int which) {
        // Only the positive button maps to button1; any other which value, not only
        // BUTTON_NEGATIVE, maps to button2.
        int id = which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2;
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView storeList(Activity activity) {
        // requestStatusView shows that the store screen is present; only then is recyclerView
        // taken as the store's list rather than my themes'.
        return activity.findViewById(R.id.requestStatusView) == null ? null : activity.findViewById(R.id.recyclerView);
    }

    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown needs the view and all its ancestors visible and attached to a window, so a view
        // hidden through its parent counts as not visible.
        return view != null && view.isShown();
    }

    /** Taps the swatch, and in the colour picker it opens takes the colour and presses select. */
    private static void pickColor(FragmentActivity activity, ColorItemView swatch, int color) {
        swatch.colorView.performClick();
        ShadowLooper.idleMainLooper();
        // The idle before this lets the dialog fragment be added under its tag; onColorChanged
        // sets the colour, then the positive button confirms it.
        ColorPickerDialog picker = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        picker.onColorChanged(color);
        clickButton(picker.getDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a slider's value and types the value in the dialog it opens. */
    private static void typeValue(Activity activity, SeekBarItemView slider, String value) {
        slider.valueView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's input has no known id, so the first EditText is found by walking the decor
        // view.
        EditText edit = (EditText) findEditText(dialog.getWindow().getDecorView());
        edit.setText(value);
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Depth first in child order; returns the first EditText found, or null when there is none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
