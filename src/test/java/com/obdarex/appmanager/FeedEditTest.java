/*
 * Tests the home feed editor under Robolectric by opening FeedEditActivity and reaching its
 * nav-hosted fragments (screen pager, card store, card editor) through small lookup helpers. The
 * tests press the same buttons, sliders and dialogs a user would. They then check the tab titles,
 * the FeedEditViewModel's screen and card lists, and what GlobalConfig holds after saving. The
 * acting helpers call settle() after each action. page() and controller() always resolve the page
 * the pager currently shows, so a test must set the pager's current item before touching a page's
 * controls. The last test builds a FeedEditViewModel directly instead of going through the
 * activity.
 */
package com.obdarex.appmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.obdarex.appmanager.ad.lock.AdUnlockActivity;
import com.obdarex.appmanager.card.base.BaseCard;
import com.obdarex.appmanager.card.base.CardInfo;
import com.obdarex.appmanager.card.cards.divider.DividerCard;
import com.obdarex.appmanager.card.cards.divider.DividerCardEditView;
import com.obdarex.appmanager.card.cards.divider.DividerCardInfo;
import com.obdarex.appmanager.card.cards.favorite.FavoriteCardEditView;
import com.obdarex.appmanager.card.cards.favorite.FavoriteCardInfo;
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCardEditView;
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCardInfo;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCardEditView;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCardInfo;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineManagerActivity;
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardEditView;
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo;
import com.obdarex.appmanager.card.cards.toolbox.ToolBoxCardInfo;
import com.obdarex.appmanager.t9.MainViewModel;
import com.obdarex.appmanager.t9.T9PanelActivity;
import com.obdarex.appmanager.t9.panel.T9AppItemView;
import com.obdarex.appmanager.t9.panel.page.feed.CardListScreen;
import com.obdarex.appmanager.t9.panel.page.feed.CategoryScreen;
import com.obdarex.appmanager.t9.panel.page.feed.FeedScreen;
import com.obdarex.appmanager.t9.panel.page.feed.WebPageScreen;
import com.obdarex.appmanager.t9.panel.page.feed.edit.BaseEditFragment;
import com.obdarex.appmanager.t9.panel.page.feed.edit.CardEditFragment;
import com.obdarex.appmanager.t9.panel.page.feed.edit.FeedEditActivity;
import com.obdarex.appmanager.t9.panel.page.feed.edit.FeedEditItemControllerView;
import com.obdarex.appmanager.t9.panel.page.feed.edit.FeedEditViewModel;
import com.obdarex.appmanager.t9.panel.page.feed.edit.FeedScreenPagerFragment;
import com.obdarex.appmanager.t9.panel.page.feed.edit.PreviewPanelActivity;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.MutableListLiveData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.log.JsonUtils;
import screen.RenamableScreen;
import xyz.obdarex.smartdrawer.R;

import static com.obdarex.appmanager.FeedCardsTest.decor;
import static com.obdarex.appmanager.FeedCardsTest.find;
import static com.obdarex.appmanager.FeedCardsTest.findAll;
import static com.obdarex.appmanager.FeedCardsTest.home;
import static com.obdarex.appmanager.FeedCardsTest.prepare;
import static com.obdarex.appmanager.FeedCardsTest.saveScreens;
import static com.obdarex.appmanager.FeedCardsTest.settle;
import static com.obdarex.appmanager.FeedCardsTest.start;
import static com.obdarex.appmanager.FeedCardsTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The home feed editor (every test opens ObjectBox). */
@RunWith(RobolectricTestRunner.class)
public class FeedEditTest {

    @After
    public void tearDown() {
        FeedCardsTest.destroyActivities();
    }

    /**
     * Passes null as the intent argument to start; every test below that needs the editor goes
     * through this helper.
     */
    private static FeedEditActivity openEditor() {
        return start(FeedEditActivity.class, null);
    }

    /**
     * The editor's fragments live inside the NavHostFragment with id feedEditNavHost, so its child
     * fragment manager, not the activity's, is searched; a different fragment under that id fails
     * the cast with a ClassCastException.
     */
    private static List<Fragment> navFragments(FeedEditActivity editor) {
        NavHostFragment host = (NavHostFragment) editor.getSupportFragmentManager().findFragmentById(R.id.feedEditNavHost);
        return host.getChildFragmentManager().getFragments();
    }

    /**
     * Returns the first nav fragment that is an instance of cls, subclasses included; when none
     * matches, the test fails with an AssertionError naming the class instead of receiving null.
     */
    private static <T> T navFragment(FeedEditActivity editor, Class<T> cls) {
        for (Fragment fragment : navFragments(editor)) {
            if (cls.isInstance(fragment)) return cls.cast(fragment);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Looked up afresh on every call rather than cached, so each call reads the pager fragment's
     * current view.
     */
    private static ViewPager2 pager(FeedEditActivity editor) {
        return navFragment(editor, FeedScreenPagerFragment.class).getView().findViewById(R.id.viewPager);
    }

    /** The edit page of the screen the pager shows. */
    private static BaseEditFragment page(FeedEditActivity editor) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, so looking up by the
        // current position finds the page only while item ids equal positions; for example, the
        // page at position 2 must be tagged f2.
        FeedScreenPagerFragment pagerFragment = navFragment(editor, FeedScreenPagerFragment.class);
        return (BaseEditFragment) pagerFragment.getChildFragmentManager()
                .findFragmentByTag("f" + pager(editor).getCurrentItem());
    }

    /**
     * The controller view inside the current page carries the rename, move, delete and add-card
     * buttons the tests press through its binding.
     */
    private static FeedEditItemControllerView controller(FeedEditActivity editor) {
        return find(page(editor).getView(), FeedEditItemControllerView.class);
    }

    /**
     * Reads tab texts in order; String.valueOf turns a tab without text into the string "null"
     * instead of throwing.
     */
    private static List<String> tabs(FeedEditActivity editor) {
        TabLayout tabs = navFragment(editor, FeedScreenPagerFragment.class).getView().findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /**
     * An activity-scoped ViewModelProvider hands back the same FeedEditViewModel instance on every
     * call, so assertions made at different steps of a test read one shared model.
     */
    private static FeedEditViewModel model(FeedEditActivity editor) {
        return new ViewModelProvider(editor).get(FeedEditViewModel.class);
    }

    /**
     * Casts the most recent dialog recorded by ShadowDialog, so callers rely on their last action
     * having shown an AlertDialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks row which of the latest dialog's list, passing no row view and the position again as
     * the row id.
     */
    private static void pickItem(int which) {
        dialog().getListView().performItemClick(null, which, which);
        settle();
    }

    /** Types into the dialog's text fields, in order, and confirms. */
    private static void fillAndConfirm(String... texts) {
        // Fields are matched to texts by their order in the dialog's decor view: extra fields stay
        // untouched, and fewer fields than texts throws IndexOutOfBoundsException. For a web page
        // screen the name comes first and the address second.
        List<EditText> fields = findAll(dialog().getWindow().getDecorView(), EditText.class);
        for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Presses the pager's add-screen button, then picks row type in the chooser that appears; in
     * the first test, 0 led to a category chosen from a second list, 1 to a screen named through
     * one text field, and 2 to a web page screen.
     */
    private static void addScreen(FeedEditActivity editor, int type) {
        navFragment(editor, FeedScreenPagerFragment.class).getView().findViewById(R.id.addScreenButton).performClick();
        settle();
        pickItem(type);
    }

    /**
     * performClick runs a click listener even on a disabled view, so the assertion makes this
     * helper act like a real tap, which a disabled button would ignore.
     */
    private static void click(View view) {
        assertTrue(view.isEnabled());
        view.performClick();
        settle();
    }

    /**
     * Maps each screen to its getScreenName, keeping list order, so whole lists can be compared
     * with one assertEquals.
     */
    private static List<String> names(List<? extends FeedScreen> screens) {
        List<String> names = new ArrayList<>();
        for (FeedScreen screen : screens) names.add(screen.getScreenName());
        return names;
    }

    /**
     * Maps each card to its getCardName in list order.
     */
    private static List<String> cardNames(List<CardInfo> cards) {
        List<String> names = new ArrayList<>();
        for (CardInfo card : cards) names.add(card.getCardName());
        return names;
    }

    /**
     * Takes a category, a custom and a web page screen through add, rename, move and delete,
     * checking tab titles, the pager position and each screen's class as it goes.
     */
    @Test
    public void screensOfEachTypeAreAddedRenamedMovedAndDeletedAndTheTabsFollow() {
        prepare();
        // Creates the category before the editor opens, so the category chooser reached by
        // addScreen(editor, 0) offers it at row 0, and its tab carries the same title.
        FeedCardsTest.category("工具");
        FeedEditActivity editor = openEditor();
        // The editor starts with two tabs; index 0 is the screen that later refuses to move or be
        // deleted.
        assertEquals(Arrays.asList("首页", "扩展屏示例"), tabs(editor));

        addScreen(editor, 1);
        fillAndConfirm("我的屏");
        addScreen(editor, 0);
        pickItem(0);
        addScreen(editor, 2);
        fillAndConfirm("网页", "http://127.0.0.1:9/");
        assertEquals(Arrays.asList("首页", "扩展屏示例", "我的屏", "工具", "网页"), tabs(editor));
        // The pager follows each newly added screen, so after the fifth tab it shows index 4.
        assertEquals(4, pager(editor).getCurrentItem());
        assertSame(WebPageScreen.class, model(editor).getScreen(4).getClass());
        assertSame(CategoryScreen.class, model(editor).getScreen(3).getClass());

        // rename the custom screen
        pager(editor).setCurrentItem(2, false);
        settle();
        // Counts the dialogs shown so far. After the rename dialog, exactly one more must exist
        // when the store round trip ends, which shows that returning from the store opens no new
        // name prompt.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(controller(editor).getBinding().renameButton);
        fillAndConfirm("改名");
        assertEquals("改名", tabs(editor).get(2));
        // leaving for the card store and back does not ask for the name again
        click(controller(editor).getBinding().addCardButton);
        // Only checks that the card store fragment is now in the nav host; navFragment fails
        // otherwise.
        navFragment(editor, com.obdarex.appmanager.t9.panel.page.feed.edit.FeedCardStoreFragment.class);
        editor.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        // move it left, then right; the home screen and the ends do not move
        pager(editor).setCurrentItem(2, false);
        settle();
        // The renamed screen at index 2 moves to 1, swapping places with its left neighbour.
        click(controller(editor).getBinding().moveLeftButton);
        assertEquals(Arrays.asList("首页", "改名", "扩展屏示例", "工具", "网页"), tabs(editor));
        pager(editor).setCurrentItem(1, false);
        settle();
        // Index 1 cannot move left, because index 0 holds the home screen, which stays first.
        assertFalse(controller(editor).getBinding().moveLeftButton.isEnabled());
        click(controller(editor).getBinding().moveRightButton);
        assertEquals(Arrays.asList("首页", "扩展屏示例", "改名", "工具", "网页"), tabs(editor));
        // the system recreates each kind of page (no-argument constructor, saved arguments) at its position
        for (int i = 2; i <= 4; i++) {
            // Rebuilds each page fragment through the FragmentFactory from its class name and
            // copies in its arguments, as the system does when it recreates fragments. getIndex
            // can only come from those arguments, so it must still equal i, for example 2 for the
            // third tab.
            pager(editor).setCurrentItem(i, false);
            settle();
            Fragment recreated = editor.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClass().getClassLoader(), page(editor).getClass().getName());
            recreated.setArguments(page(editor).getArguments());
            assertEquals(i, ((BaseEditFragment) recreated).getIndex());
        }
        pager(editor).setCurrentItem(4, false);
        settle();
        // The last tab, at index 4, has its move-right button disabled.
        assertFalse(controller(editor).getBinding().moveRightButton.isEnabled());

        // delete the web page and the category
        click(controller(editor).getBinding().deleteButton);
        // With the pager still on index 4, the delete above removed the web page; the pager is
        // then moved to 3 so the second delete removes the category.
        pager(editor).setCurrentItem(3, false);
        settle();
        click(controller(editor).getBinding().deleteButton);
        assertEquals(Arrays.asList("首页", "扩展屏示例", "改名"), tabs(editor));
        pager(editor).setCurrentItem(0, false);
        settle();
        // The home screen at index 0 keeps its delete button disabled even after the other
        // deletions.
        assertFalse(controller(editor).getBinding().deleteButton.isEnabled());
    }

    /**
     * Adds a divider from the card store to the home screen, then moves it down and removes it
     * through the buttons in the card list.
     */
    @Test
    public void cardsAreAddedFromTheStoreMovedAndRemoved() {
        prepare();
        FeedEditActivity editor = openEditor();
        // The add-card button on the home screen's controller navigates to the card store.
        click(controller(editor).getBinding().addCardButton);
        // the store lists one template of each kind; adding one returns to the screen
        View store = navFragment(editor, com.obdarex.appmanager.t9.panel.page.feed.edit.FeedCardStoreFragment.class).getView();
        FeedCardsTest.tall(store);
        List<DividerCard> dividers = findAll(store, DividerCard.class);
        // Climbs from the first divider preview through its parents until one contains addButton,
        // the store row holding that template; a card without such an ancestor fails with an
        // exception once the climb leaves the hierarchy.
        View holder = dividers.get(0);
        while (holder.findViewById(R.id.addButton) == null) holder = (View) holder.getParent();
        click(holder.findViewById(R.id.addButton));
        MutableListLiveData<CardInfo> cards = model(editor).getScreenCards(0);
        // The added card is inserted ahead of the two cards the home screen already holds, so it
        // comes first.
        assertEquals(Arrays.asList("DividerCard", "ToolBoxCard", "SearchItemsCard"), cardNames(cards.getValue()));

        // Collects every view with the down-button id; their order in the list is taken to match
        // the card order.
        View list = FeedCardsTest.tall(page(editor).getView().findViewById(R.id.recyclerView));
        List<View> downs = new ArrayList<>();
        for (View button : findAll(list, View.class)) if (button.getId() == R.id.downButton) downs.add(button);
        // The first down button belongs to the divider, which swaps with the card below it.
        click(downs.get(0));
        assertEquals(Arrays.asList("ToolBoxCard", "DividerCard", "SearchItemsCard"), cardNames(cards.getValue()));
        // The list is looked up again after the move, because the earlier buttons belong to the
        // layout before the change.
        list = FeedCardsTest.tall(page(editor).getView().findViewById(R.id.recyclerView));
        List<View> removes = new ArrayList<>();
        for (View button : findAll(list, View.class)) if (button.getId() == R.id.removeButton) removes.add(button);
        // After the move the divider is second, so removes.get(1) belongs to it.
        click(removes.get(1));
        assertEquals(Arrays.asList("ToolBoxCard", "SearchItemsCard"), cardNames(cards.getValue()));
    }

    /** Opens the card editor on a card of the home screen, as its edit button does. */
    private static <V extends View> V editCard(FeedEditActivity editor, CardInfo card, Class<V> editView) {
        // Inserts the card at the top of the home screen's live list. It then finds the shown
        // BaseCard whose info is this exact instance, compared by reference, and climbs to the row
        // holding its edit button. If no shown card matches, nothing is clicked and navFragment
        // fails the test with an AssertionError.
        model(editor).getScreenCards(0).add(0, card);
        settle();
        View list = FeedCardsTest.tall(page(editor).getView().findViewById(R.id.recyclerView));
        for (BaseCard<?> shown : findAll(list, BaseCard.class)) {
            if (shown.getCardInfo() != card) continue;
            View holder = shown;
            while (holder.findViewById(R.id.editButton) == null) holder = (View) holder.getParent();
            click(holder.findViewById(R.id.editButton));
            break;
        }
        View root = navFragment(editor, CardEditFragment.class).getView();
        return find(root, editView);
    }

    /**
     * The preview is the BaseCard inside the card editor's cardContainer, which the tests read
     * after each edit.
     */
    private static BaseCard<?> preview(FeedEditActivity editor) {
        return find(navFragment(editor, CardEditFragment.class).getView().findViewById(R.id.cardContainer), BaseCard.class);
    }

    /** A touch at the slider's right end, as a user would drag it to its maximum. */
    private static void slideToEnd(Slider slider) {
        FeedCardsTest.tall((View) slider.getParent());
        long now = SystemClock.uptimeMillis();
        // x sits one pixel inside the right edge and y at the vertical middle, so the touch lands
        // on the track's end whatever the slider's measured size.
        float x = slider.getWidth() - 1, y = slider.getHeight() / 2f;
        // A DOWN then UP at the same point, ten milliseconds apart, is a tap at the end of the
        // track.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** One step up, as a user would press the bar's right key. */
    private static void stepUp(com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView bar) {
        // Sends DPAD_RIGHT straight to the inner SeekBar's onKeyDown, which raises progress by the
        // bar's key increment.
        bar.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        settle();
    }

    /**
     * Opens each card kind in the card editor, changes it through its edit view, and checks both
     * the CardInfo and the live preview.
     */
    @Test
    public void eachEditViewChangesItsCardAndThePreviewFollows() {
        prepare();
        FeedEditActivity editor = openEditor();
        // Density converts the dp values stored in card infos into the pixel sizes the preview
        // uses.
        float density = editor.getResources().getDisplayMetrics().density;

        DividerCardInfo divider = new DividerCardInfo(3, -1);
        DividerCardEditView dividerEdit = editCard(editor, divider, DividerCardEditView.class);
        slideToEnd(dividerEdit.getBinding().heightSlider);
        // At the slider's end the height is 30, and the preview's layout height is that dp value
        // in pixels, rounded; at density 2, for example, it is 60.
        assertEquals(30, divider.getHeight());
        assertEquals(Math.round(30 * density), ((DividerCard) preview(editor)).divider.getLayoutParams().height);
        click(dividerEdit.getBinding().colorTransparentButton);
        // The transparent colour button stores colour 0.
        assertEquals(0, divider.getColor());
        com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView paddingTop =
                find(dividerEdit, com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView.class);
        // One step up on the first SeekBarItemView in the divider editor must give a positive top
        // padding that the bar, the info and the preview all report alike.
        stepUp(paddingTop);
        assertTrue(divider.getPaddingTop() > 0);
        assertEquals(paddingTop.getProgress(), divider.getPaddingTop());
        assertEquals(divider.getPaddingTop(), preview(editor).getPaddingTop());
        // Going back returns to the screen page, so the next editCard call can find its card list
        // again.
        editor.getOnBackPressedDispatcher().onBackPressed();
        settle();

        MarqueeTextCardInfo marquee = new MarqueeTextCardInfo("旧文字", 50, 0.5f, 18, -1);
        MarqueeTextCardEditView marqueeEdit = editCard(editor, marquee, MarqueeTextCardEditView.class);
        marqueeEdit.getBinding().nameView.getEditText().setText("新文字");
        slideToEnd(marqueeEdit.getBinding().textSizeSlider);
        slideToEnd(marqueeEdit.getBinding().speedSlider);
        slideToEnd(marqueeEdit.getBinding().spaceSlider);
        assertEquals("新文字", marquee.getText());
        // The slider ends map to text size 40, speed 5 and space 200.
        assertEquals(40f, marquee.getTextSize(), 0.01);
        assertEquals(5f, marquee.getSpeed(), 0.01);
        assertEquals(200f, marquee.getSpace(), 0.01);
        // white from the colour picker stays a custom colour, apart from the theme's (-1)
        new MarqueeTextCardEditView.ColorSelectedListener(marqueeEdit).onColorSelected(0, android.graphics.Color.WHITE);
        // Color.WHITE is -1 as an int, the value reserved for the theme colour, so white from the
        // picker is stored one lower, as 0xFFFFFFFE.
        assertEquals(0xFFFFFFFE, marquee.getTextColor());
        assertEquals(R.id.colorCustomButton, marqueeEdit.getBinding().colorButtonGroup.getCheckedButtonId());
        editor.getOnBackPressedDispatcher().onBackPressed();
        settle();

        FavoriteCardInfo favorite = new FavoriteCardInfo();
        // One entry gives the favourite card an app item, so the preview has a T9AppItemView whose
        // icon can be measured.
        favorite.addEntrance(FeedCardsTest.entry("com.example.alpha"));
        FavoriteCardEditView favoriteEdit = editCard(editor, favorite, FavoriteCardEditView.class);
        List<com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView> bars =
                findAll(favoriteEdit, com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView.class);
        stepUp(bars.get(0));
        stepUp(bars.get(1));
        assertTrue(favorite.getIconSize() > 42);
        assertEquals(bars.get(0).getProgress(), favorite.getIconSize());
        // The title-size bar holds hundredths, so a progress of 150 would mean a title size of
        // 1.5.
        assertEquals(bars.get(1).getProgress() / 100f, favorite.getTitleSize(), 0.001);
        T9AppItemView app = find(FeedCardsTest.tall(preview(editor)), T9AppItemView.class);
        // The preview icon's width is the icon size in dp converted to pixels and rounded.
        assertEquals(Math.round(favorite.getIconSize() * density), app.iconView.getLayoutParams().width);
        editor.getOnBackPressedDispatcher().onBackPressed();
        settle();

        SearchItemsCardInfo items = new SearchItemsCardInfo();
        SearchItemsCardEditView itemsEdit = editCard(editor, items, SearchItemsCardEditView.class);
        assertEquals(0, itemsEdit.getBinding().columnCountSeekBar.getProgress()); // automatic
        stepUp(itemsEdit.getBinding().columnCountSeekBar);
        stepUp(itemsEdit.getBinding().appIconSizeSeekBar);
        int columns = itemsEdit.getBinding().columnCountSeekBar.getProgress();
        // The column count is checked in the card's JSON form, and the preview must lay out
        // exactly that many children.
        assertTrue(JsonUtils.toJson(items).contains("\"columnCount\":" + columns));
        assertEquals(columns, ((com.obdarex.appmanager.card.cards.searchitems.SearchItemsCard) preview(editor)).containerLayout.getChildCount());
        assertTrue(items.iconSize > 42);
        assertEquals(itemsEdit.getBinding().appIconSizeSeekBar.getProgress(), items.iconSize);
        click(itemsEdit.getBinding().setSearchButton);
        // The set-search button copies this card's icon size into the global search card
        // configuration.
        assertEquals(items.iconSize, GlobalConfig.getSearchCardInfo().iconSize);
        editor.getOnBackPressedDispatcher().onBackPressed();
        settle();

        SearchEngineCardInfo engine = new SearchEngineCardInfo("必应", -1, null);
        SearchEngineCardEditView engineEdit = editCard(editor, engine, SearchEngineCardEditView.class);
        assertEquals("必应", engineEdit.getBinding().nameView.getText().toString());
        // Clears the recorded activity starts, so startedFor sees only what the change button
        // launches.
        FeedCardsTest.drainStarted();
        click(engineEdit.getBinding().changeButton);
        // assertSame requires the very instance passed in the cardInfo extra, not an equal copy.
        assertSame(engine, FeedCardsTest.startedFor(SearchEngineManagerActivity.class).getSerializableExtra("cardInfo"));
    }

    /**
     * Preview must show an unsaved screen while leaving stored screens alone; save must store it
     * and close the editor.
     */
    @Test
    public void previewShowsTheUnsavedScreensAndSaveStoresThemForThePanel() {
        prepare();
        FeedEditActivity editor = openEditor();
        addScreen(editor, 1);
        fillAndConfirm("新屏");
        FeedCardsTest.drainStarted();
        Shadows.shadowOf(editor).clickMenuItem(R.id.preview);
        Intent preview = FeedCardsTest.startedFor(PreviewPanelActivity.class);
        PreviewPanelActivity panel = start(PreviewPanelActivity.class, preview);
        assertEquals(Arrays.asList("首页", "扩展屏示例", "新屏"),
                names(new ViewModelProvider(panel).get(MainViewModel.class).getScreenList()));
        // The preview left GlobalConfig with its two original screens.
        assertEquals(2, GlobalConfig.getFeedScreens().size());
        // Destroys the editor and the preview panel, so the save half starts from a fresh editor.
        FeedCardsTest.destroyActivities();

        editor = openEditor();
        addScreen(editor, 1);
        fillAndConfirm("新屏");
        Shadows.shadowOf(editor).clickMenuItem(R.id.save);
        settle();
        assertTrue(editor.isFinishing());
        assertEquals(Arrays.asList("首页", "扩展屏示例", "新屏"), names(GlobalConfig.getFeedScreens()));
        // The panel opened after saving shows three pages, one for each saved screen.
        T9PanelActivity shown = FeedCardsTest.openPanel();
        assertEquals(3, find(decor(shown), ViewPager2.class).getAdapter().getItemCount());
    }

    @Test
    public void leavingWithChangesAsksWhetherToSave() {
        prepare();
        FeedEditActivity editor = openEditor();
        addScreen(editor, 1);
        fillAndConfirm("新屏");
        // Two touch sequences reach the activity before finish(). After them, the test expects
        // finish() to be held back and a dialog shown instead, whose positive button saves and
        // then finishes.
        for (int i = 0; i < 2; i++) {
            editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        }
        editor.finish();
        settle();
        assertFalse(editor.isFinishing());
        assertTrue(dialog().isShowing());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(editor.isFinishing());
        assertEquals(Arrays.asList("首页", "扩展屏示例", "新屏"), names(GlobalConfig.getFeedScreens()));
    }

    @Test
    public void theEditorIsLockedAndItsLinkGoesToTheUnlockScreen() {
        prepare();
        FeedCardsTest.drainStarted();
        // Sends the homeeditor view intent through DispatcherActivity. The first activity it
        // starts must be AdUnlockActivity carrying the lock name, and nothing must follow, so the
        // editor is not opened directly.
        start(DispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("smartdrawer://homeeditor")));
        Intent next = FeedCardsTest.nextStarted();
        assertEquals(AdUnlockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("homeeditor", next.getStringExtra("lock_name"));
        assertEquals(null, FeedCardsTest.nextStarted());
    }

    @Test
    public void viewModelAddsMovesRemovesAndRenamesScreensAndCards() {
        prepare();
        // A second, empty card screen is stored next to a home screen holding a toolbox and a
        // divider before the model is built.
        CardListScreen second = new CardListScreen(new ArrayList<>(), "二", UUID.randomUUID(), 1, true);
        saveScreens(home(new ToolBoxCardInfo(), new DividerCardInfo()), second);
        FeedEditViewModel model = new FeedEditViewModel();
        // exactly one default screen: the first marked one
        assertTrue(model.getScreen(0).isDefault());
        assertFalse(model.getScreen(1).isDefault());

        WebPageScreen web = new WebPageScreen(UUID.randomUUID(), "网", "http://127.0.0.1:9/", 2, false);
        // Index -1 appends, so the web screen lands at index 2 and the scroll target follows it.
        model.addScreen(-1, web);
        assertEquals(2, (int) model.getScrollToIndexLiveData().getValue());
        CardListScreen third = new CardListScreen(new ArrayList<>(), "三", UUID.randomUUID(), 9, false);
        // The position comes from the index passed to addScreen, as the names show, not from the 9
        // given to the constructor.
        model.addScreen(1, third);
        assertEquals(Arrays.asList("首页", "三", "二", "网"), names(model.getScreenList()));
        assertEquals(1, (int) model.getScrollToIndexLiveData().getValue());

        // moves at the ends
        model.switchScreen(3, 2);
        // switchScreen swaps two positions: (3, 2) makes the web screen third and the second
        // stored screen last, then (1, 2) brings the web screen to index 1. Both calls leave the
        // scroll target at 2.
        model.switchScreen(1, 2);
        assertEquals(Arrays.asList("首页", "网", "三", "二"), names(model.getScreenList()));
        assertEquals(2, (int) model.getScrollToIndexLiveData().getValue());

        // rename reaches the screens that can be renamed
        ((RenamableScreen) model.getScreen(1)).setScreenName("网页");
        ((RenamableScreen) model.getScreen(3)).setScreenName("第二");
        // getScreenName reads back the name set through RenamableScreen.
        assertEquals("网页", model.getScreenName(1));

        // remove the last
        model.removeScreen(3, true);
        assertEquals(Arrays.asList("首页", "网页", "三"), names(model.getScreenList()));

        // cards: move at the ends does nothing, remove the last
        MutableListLiveData<CardInfo> cards = model.getScreenCards(0);
        CardInfo toolbox = cards.getValue().get(0);
        CardInfo divider = cards.getValue().get(1);
        // Moving the first card up and the last card down leaves the order unchanged.
        cards.moveUp(toolbox);
        cards.moveDown(divider);
        assertEquals(Arrays.asList("ToolBoxCard", "DividerCard"), cardNames(cards.getValue()));
        cards.moveDown(toolbox);
        assertEquals(Arrays.asList("DividerCard", "ToolBoxCard"), cardNames(cards.getValue()));
        cards.remove(toolbox);
        assertEquals(Arrays.asList("DividerCard"), cardNames(cards.getValue()));
        // Screen 1 is now the web page screen, and its card list comes back empty rather than
        // null.
        assertTrue(model.getScreenCards(1).getValue().isEmpty());

        // saveFeedPage writes the edited list to GlobalConfig; reading it back must keep the
        // order, the remaining card, the web address and a uuid for the new screen.
        model.saveFeedPage();
        List<FeedScreen> saved = GlobalConfig.getFeedScreens();
        assertEquals(Arrays.asList("首页", "网页", "三"), names(saved));
        assertEquals(Arrays.asList("DividerCard"), cardNames(((CardListScreen) saved.get(0)).getCards()));
        assertEquals("http://127.0.0.1:9/", ((WebPageScreen) saved.get(1)).getUrl());
        assertNotNull(saved.get(2).getUuid());
    }
}
