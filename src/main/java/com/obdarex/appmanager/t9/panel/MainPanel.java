/*
 * Runs the T9 search panel: it inflates the layout, keeps a page stack that switches between a
 * feed page and a search page, and feeds typed input into the view model's search filter. Input
 * comes either from the custom keyboard drawer through keyListener or, in input type 2, from the
 * system keyboard through inputWatcher. Each filter change runs handleCodeInput, which picks the
 * page to show. The nested BottomDragHandler slides the drawer by a negative bottom margin and
 * pads appContainer to match, while the onPanel callbacks set the active flag and add or remove
 * the cache and filter callbacks so refreshes only happen while the panel is shown.
 */
package com.obdarex.appmanager.t9.panel;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.CacheLoader;
import com.obdarex.appmanager.t9.MainViewModel;
import com.obdarex.appmanager.t9.panel.base.BasePanel;
import com.obdarex.appmanager.t9.panel.keyboard.KeyboardDrawer;
import com.obdarex.appmanager.t9.panel.keyboard.KeyboardKeys;
import com.obdarex.appmanager.t9.panel.page.feed.FeedPage;
import com.obdarex.appmanager.t9.panel.page.search.SearchPage;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.editor.SizeLayoutEditActivity;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.LayoutChangeListener;
import com.obdarex.appmanager.utils.PerfTracer;

import java.util.Arrays;

import analytics.AnalyticsHost;
import freeze.AppDataRefresher;
import pagestack.Page;
import quickstart.QuickStartStore;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;
import app.log.SimpleTextWatcher;
import util.KeyboardUtils;
import app.log.ToastUtils;

public class MainPanel extends BasePanel implements KeyboardControl, ThemeUpdatable {
    public Vibrator vibrator;
    public KeyboardDrawer keyboardDrawer;
    public View shadowView;
    public ViewGroup appContainer;
    public CustomKeyboardButton arrowDownButton;
    public EditText inputView;
    public BottomDragHandler dragHandler;

    /**
     * Set false by onPanelPause and true by onPanelShow; postUiRefresh, updateUI and
     * ACTION_UPDATE_UI skip their work while it is false.
     */
    public boolean active = true;

    public final MainViewModel viewModel;

    public final MessageCenter.MessageListener messageListener = this::handleAction;

    /**
     * Registered with CacheLoader only between onPanelShow and onPanelPause; each call posts a UI
     * refresh.
     */
    public final CacheLoader.LoadCallback refreshCallback = () -> postUiRefresh();
    /**
     * Added as a task on the search filter while the panel is shown, so filter changes reach
     * handleCodeInput.
     */
    public final InputBuffer.Task codeCallback = this::handleCodeInput;

    /**
     * Input type 2: the system keyboard types into inputView and each change goes to the filter.
     */
    public final SimpleTextWatcher inputWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            // A lone newline, Enter in an empty field, just empties the field.
            if (s.toString().equals("\n")) {
                inputView.setText("");
            } else if (s.toString().endsWith("\n")) {
                // Enter after some text opens the first search result; deleting the newline
                // changes the Editable again, and that pass sends the remaining text to the
                // filter.
                refreshSearchPage();
                s.delete(s.length() - 1, s.length());
            } else {
                // Text is lower-cased before it reaches the filter.
                viewModel.getSearchFilterHelper().setText(s.toString().toLowerCase());
            }
        }
    };

    public final KeyboardDrawer.KeyListener keyListener = new KeyboardDrawer.KeyListener() {

        @Override
        public void onKeyPress(String key) {
            KeyboardKeys.KeyCodes codes = KeyboardKeys.codes;
            // The clear and bottom-right keys empty the whole filter on press, apart from what
            // onKeyClick does with the same keys.
            if (codes.getClearKey().equals(key) || codes.getRightBottomKey().equals(key)) {
                clearSearchFilter();
            }
        }

        @Override
        public void onKeyClick(String key) {
            KeyboardKeys.KeyCodes codes = KeyboardKeys.codes;
            // Tag keys append their own string to the filter text.
            if (codes.isTagKey(key)) {
                viewModel.getSearchFilterHelper().append(key);
            } else if (codes.getRightBottomKey().equals(key)) {
                // Bottom-right type 0 opens the first search result, 1 deletes the last character,
                // and any other value does nothing.
                switch (GlobalConfig.getRightBottomType()) {
                    case 0:
                        refreshSearchPage();
                        break;
                    case 1:
                        resetSearchFilter();
                        break;
                    default:
                        break;
                }
            } else if (codes.getClearKey().equals(key)) {
                resetSearchFilter();
            } else if (codes.getHelpKey().equals(key)) {
                AppDataRefresher.refresh(getContext());
            }
            // Runs after every click, also for keys that matched no branch.
            vibrateIfEnabled();
        }

        @Override
        public void onKeyLongClick(String key) {
            KeyboardKeys.KeyCodes codes = KeyboardKeys.codes;
            if (codes.isTagKey(key)) {
                // A long press on a tag key launches its quick-start entry; only a successful
                // launch vibrates and finishes the host activity.
                if (QuickStartStore.launch(getContext(), key)) {
                    vibrate();
                    finishActivity();
                }
            } else if (codes.getClearKey().equals(key)) {
                // The current analytics tip is recorded as read before the filter is emptied.
                GlobalConfig.addReadTip(AnalyticsHost.getCurrentTip());
                clearSearchFilter();
                vibrate();
            } else if (codes.getRightBottomKey().equals(key)) {
                clearSearchFilter();
                vibrate();
            }
        }

        public final void resetSearchFilter() {
            viewModel.getSearchFilterHelper().backspace();
        }
    };

    public MainPanel(@NonNull Context context) {
        this(context, null);
    }

    public MainPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The context must be a ViewModelStoreOwner or the cast throws; views built on the same
        // owner get the same MainViewModel instance.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(MainViewModel.class);
        initViews();
    }

    private void initViews() {

        PerfTracer.log("MainPanel initViews");

        // Inflated without a parent and then added, so the layout's root becomes a child of this
        // panel.
        View view = View.inflate(getContext(), R.layout.main_panel, null);

        PerfTracer.log("MainPanel onInflateFinished");

        addView(view);

        // bindViews must run first: setContainer applies the theme to keyboardDrawer, which is
        // null until bound.
        bindViews();
        setContainer(appContainer);

        showFeedPage();
    }

    public void showFeedPage() {
        // Does nothing when a FeedPage is on top. Otherwise the first FeedPage found lower in the
        // stack goes to removePage and the method returns without pushing; a new FeedPage is
        // pushed only when the stack holds none.
        if (!(getTopPage() instanceof FeedPage)) {
            for (Page page : pageStack) {
                if (page instanceof FeedPage) {
                    removePage(page);
                    return;
                }
            }
            PerfTracer.log("MainPanel FeedPage new");
            FeedPage feedPage = new FeedPage(getContext());
            PerfTracer.log("MainPanel FeedPage start");
            pushPage(feedPage);
            PerfTracer.log("MainPanel FeedPage start finish");
        }
    }

    public void showSearchPage() {
        // A new SearchPage is pushed only when the top is not already one, so repeated calls add
        // no duplicate on top.
        if (!(getTopPage() instanceof SearchPage)) {
            SearchPage searchPage = new SearchPage(getContext());
            pushPage(searchPage);
        }
    }

    private void handleAction(String action, Bundle extras) {
        // Ignored while the panel is paused.
        if ("ACTION_UPDATE_UI".equals(action)) {
            if (active) {
                PanelThemeApplier.updateUI(this);
            }
        } else if ("ACTION_HIDE_KEYBOARD".equals(action)) {
            hideKeyboard();
        } else if ("ACTION_SHOW_KEYBOARD".equals(action)) {
            showKeyboard();
        }
    }

    public final void bindViews() {

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        keyboardDrawer = findViewById(R.id.view_keyboard);
        shadowView = findViewById(R.id.view_shadow);
        appContainer = findViewById(R.id.appContainer);
        inputView = findViewById(R.id.inputEditText);


        keyboardDrawer.setOnKeyClickListener(keyListener);
        arrowDownButton = findViewById(R.id.view_arrow_down);
        // The arrow is not clickable; BottomDragHandler takes all its touches and handles taps
        // itself.
        arrowDownButton.setClickable(false);
        // Created only after keyboardDrawer is bound, because its constructor adds a layout
        // listener to the drawer.
        dragHandler = new BottomDragHandler();
        arrowDownButton.setOnTouchListener(dragHandler);

        // Registered for these two actions; onPanelDestroy unregisters it.
        MessageCenter.register(messageListener, Arrays.asList("ACTION_HIDE_KEYBOARD", "ACTION_UPDATE_UI"));
    }

    private void refreshSearchPage() {
        // Only a SearchPage on top opens its first item; on any other page the call does nothing.
        if (getTopPage() instanceof SearchPage) {
            ((SearchPage) getTopPage()).openFirstItem();
        }
    }

    public final void clearSearchFilter() {
        viewModel.getSearchFilterHelper().clear();
    }

    public final void finishActivity() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public final boolean isSearchPageShowing() {
        return getTopPage() instanceof SearchPage;
    }

    /**
     * Returns true, consuming Back, only on the search page, where Back empties the filter;
     * otherwise the caller handles it.
     */
    public boolean handleBackPress() {
        if (isSearchPageShowing()) {
            clearSearchFilter();
            return true;
        }
        return false;
    }

    public void onPanelCreated() {

    }

    public void onPanelResume() {
        PerfTracer.log("MainPanel onPanelResume start");
        // Type 2 hides the drawer and types through inputView with the system keyboard; focus is
        // posted to run after this pass and is skipped inside SizeLayoutEditActivity.
        if (GlobalConfig.getT9PanelInputType() == 2) {
            setKeyboardVisible(false);
            // The one watcher is added once, however often the panel resumes.
            inputView.removeTextChangedListener(inputWatcher);
            inputView.addTextChangedListener(inputWatcher);
            inputView.setVisibility(VISIBLE);
            if (!(getContext() instanceof SizeLayoutEditActivity)) {
                post(this::focusInput);
            }
        } else if (GlobalConfig.getT9PanelInputType() == 3) {
            // Type 3 hides the drawer but leaves inputView's visibility as it was.
            setKeyboardVisible(false);
        } else {
            // Every other type uses the custom drawer and hides the text field.
            inputView.setVisibility(GONE);
            setKeyboardVisible(true);
            PanelThemeApplier.updateUI(keyboardDrawer);
        }
        PerfTracer.log("MainPanel onPanelResume done");
    }

    public void onPanelShow() {
        PerfTracer.log("MainPanel onPanelShow start");
        active = true;
        Page page = getTopPage();
        if (page != null) {
            page.onShow();
        }
        GlobalConfig.incrementT9PanelOpenCount();
        // addIfAbsent keeps repeated shows from registering the callback twice.
        CacheLoader.getObserverRegistry().addIfAbsent(refreshCallback);
        viewModel.getSearchFilterHelper().addTask(codeCallback);
        // With the cache not ready, the refresh waits for refreshCallback instead.
        if (CacheLoader.isDataReady()) {
            PanelThemeApplier.updateUI(this);
        }
        PerfTracer.log("MainPanel onPanelShow done");
    }

    public void onPanelPause() {
        active = false;
        // Reverses onPanelShow so no cache or filter callback reaches a hidden panel.
        CacheLoader.getObserverRegistry().remove(refreshCallback);
        viewModel.getSearchFilterHelper().removeTask(codeCallback);
        Page page = getTopPage();
        if (page != null) {
            page.onHide();
        }
    }

    public void onPanelDestroy() {
        // Unregistered first so no broadcast reaches the panel while its pages are being
        // destroyed.
        MessageCenter.unregister(messageListener);
        if (getTopPage() != null) {
            getTopPage().onHide();
            getTopPage().onDestroy();
        }
        for (Page basePage : pageStack) {
            if (basePage != null) {
                basePage.onDestroy();
            }
        }
    }

    public final void postUiRefresh() {
        if (active) {
            // Posted so the refresh runs on the view's UI thread after the current work.
            post(this::requestUiRefresh);
        }
    }

    public final void requestUiRefresh() {
        PanelThemeApplier.updateUI(this);
    }

    public final void showDefaultPage() {
        // An empty filter shows the feed page; any text shows the search page.
        if (viewModel.getSearchFilterHelper().isEmpty()) {
            showFeedPage();
        } else {
            showSearchPage();
        }
    }

    public final void vibrate() {
        // API 29 and up uses the predefined click effect, API 26 to 28 a 50 ms one-shot at
        // amplitude 30, and older versions the plain 50 ms call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, 30));
        } else {
            vibrator.vibrate(50);
        }
    }

    public final void vibrateIfEnabled() {
        if (GlobalConfig.isT9Vibration()) {
            vibrate();
        }
    }

    @Override
    public void showKeyboard() {
        BottomDragHandler dragHandler = this.dragHandler;
        // Slides the drawer to offset 0, its zero-margin position.
        dragHandler.animateExpanded(false);
    }

    @Override
    public void focusInput() {
        // Only type 2 uses the system keyboard; other types do nothing here.
        if (GlobalConfig.getT9PanelInputType() == 2) {
            KeyboardUtils.showKeyboard(inputView);
        }
    }

    @Override
    public void hideKeyboard() {
        // Moves the drawer to offset fullDistance, lowering it, unless it is already there or
        // dragging is disabled.
        dragHandler.expandIfClosed();
    }

    @Override
    public PanelTheme getTheme() {
        return viewModel.getThemeLiveData().getValue();
    }

    @Override
    public void setContainer(ViewGroup container) {
        super.setContainer(container);
        // The drawer gets the current theme each time a container is set.
        PanelThemeApplier.applyTheme(keyboardDrawer, viewModel.getThemeLiveData().getValue());
    }

    public void setKeyboardVisible(boolean visible) {
        if (visible) {
            // The early returns keep repeated calls from adding another layout listener or
            // resetting the padding again.
            if (keyboardDrawer.getVisibility() == View.VISIBLE) {
                return;
            }
            keyboardDrawer.setVisibility(View.VISIBLE);
            // The drawer's height is known only after layout, so the travel distance is measured
            // on the next global layout; the listener removes itself so it runs once.
            keyboardDrawer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    keyboardDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dragHandler.initFullDistance();
                }
            });
            PanelThemeApplier.updateUI(keyboardDrawer);
        } else {
            if (keyboardDrawer.getVisibility() == View.GONE) {
                return;
            }
            keyboardDrawer.setVisibility(View.GONE);
            // resetPadding also clears initialized, so the next show re-applies the offset and the
            // initial state.
            dragHandler.resetPadding();
        }
    }

    @Override
    public void updateTheme(PanelTheme theme) {
        // Only logs the call.
        PerfTracer.log("MainPanel applyTheme");
    }

    @Override
    public void updateUI() {
        if (!active) {
            return;
        }
        showDefaultPage();
    }

    // Hidden input codes toggle the debug mode and the abandon flag
    public final void handleCodeInput() {
        // Runs on each filter change; the text must equal the whole string, not just contain it.
        if (TextUtils.equals("0000000000", viewModel.getSearchFilterHelper().getText())) {
            if (GlobalConfig.isDebugMode()) {
                GlobalConfig.setDebugMode(false);
                ToastUtils.show(R.string.toast_enter_product_mode_close);
            } else {
                GlobalConfig.setDebugMode(true);
                ToastUtils.show(R.string.toast_enter_product_mode);
            }
            clearSearchFilter();
            vibrate();
        }
        if (TextUtils.equals("2016202010061210", viewModel.getSearchFilterHelper().getText())) {
            // The toast shows the value from before the toggle.
            boolean flag = GlobalConfig.isAdAbandoned();
            GlobalConfig.setAbandonAd(!flag);
            ToastUtils.showText("abandon:" + flag);
            clearSearchFilter();
            vibrate();
        } else {
            // Any text other than the second string falls through to the page choice, also after
            // the first string matched.
            showDefaultPage();
        }
    }

    // Moves the keyboard drawer through its bottom margin; the offset is the negated bottom margin
    public class BottomDragHandler implements OnTouchListener {

        /**
         * Raw screen Y and drawer offset at ACTION_DOWN; each move is applied relative to them.
         */
        public float downRawY;
        public float downOffset;
        /**
         * Offset from before the latest move, compared at release to find the last direction of
         * travel.
         */
        public float startOffset;
        /**
         * Travel in pixels between offset 0 and the lowered position; 0 until measured.
         */
        public int fullDistance;

        public final int touchSlop;
        public boolean dragging;

        /**
         * True once initFullDistance has applied the offset and initial state; resetPadding and
         * onLayoutChanged clear it.
         */
        public boolean initialized;

        public BottomDragHandler() {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            keyboardDrawer.addOnLayoutChangeListener(new LayoutChangeListener() {

                @Override
                public void onChanged(boolean portrait, boolean changed) {
                    // Only a real change triggers re-measuring, since onLayoutChanged discards the
                    // measured distance.
                    if (changed) {
                        onLayoutChanged();
                    }
                }
            });
        }

        public void expandIfClosed() {
            if (isDragDisabled()) {
                return;
            }
            if (getCurrentOffset() != fullDistance) {
                animateExpanded(true);
            }
        }

        public final float getCurrentOffset() {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) keyboardDrawer.getLayoutParams();
            return -layoutParams.bottomMargin;
        }

        public final void animateExpanded(boolean expanded) {
            animateOffsetTo(expanded, 200);
        }

        public final void animateOffsetTo(boolean expanded, long duration) {
            if (isDragDisabled()) {
                return;
            }
            // The target is saved as the last state before animating, and initial state 2 restores
            // it on the next init.
            GlobalConfig.setKeyboardLastState(expanded);
            float from = getCurrentOffset();
            float to = expanded ? fullDistance : 0;

            // Duration scales with the distance left: 200 ms from 250 to a fullDistance of 750
            // gives 200 × 500 / 750 = 133 ms, and a duration of 0 applies the end value at once.
            duration = (long) (duration * Math.abs(to - from) / fullDistance);

            ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(duration);

            animator.addUpdateListener(this::onAnimationUpdate);
            animator.start();
        }

        public void initFullDistance() {
            if (initialized) {
                return;
            }
            // Measured only when unset; a measured height of 0 returns without setting
            // initialized, so a later layout can retry.
            if (fullDistance == 0) {
                fullDistance = keyboardDrawer.getMeasuredHeight();
                if (fullDistance == 0) {
                    return;
                }

                // The pivot is set to the icon's center so the arrow turns in place.
                arrowDownButton.getIconView().setPivotX(arrowDownButton.getIconView().getWidth() >> 1);
                arrowDownButton.getIconView().setPivotY(arrowDownButton.getIconView().getHeight() >> 1);

                // Travel is the measured height minus title height and shadow: 800 px with a 40 px
                // title and a 10 px shadow leaves 750 px.
                fullDistance -= DensityUtils.dp2px(getTheme().getLayoutInfo().getKeyguardTitleHeight());
                fullDistance -= shadowView.getHeight();
            }
            // Re-applies the current margin so padding and arrow match the new distance.
            applyOffset(getCurrentOffset());
            // Initial state 1 starts lowered, 2 restores the last saved state, others keep the
            // current offset; duration 0 applies it at once.
            if (GlobalConfig.getKeyboardInitialState() == 1) {
                animateOffsetTo(true, 0);
            } else if (GlobalConfig.getKeyboardInitialState() == 2) {
                animateOffsetTo(GlobalConfig.isKeyboardLastState(), 0);
            }
            initialized = true;
        }

        public final void onAnimationUpdate(ValueAnimator animation) {
            applyOffset((Float) animation.getAnimatedValue());
        }

        public final boolean isDragDisabled() {
            // Dragging works only with a visible drawer in input type 0 or 1.
            if (keyboardDrawer.getVisibility() == GONE) {
                return true;
            }
            switch (GlobalConfig.getT9PanelInputType()) {
                case 0:
                case 1:
                    return false;
                default:
                    return true;
            }
        }

        public final void resetPadding() {
            initialized = false;
            appContainer.setPadding(0, 0, 0, 0);
        }

        public void onLayoutChanged() {
            if (isDragDisabled()) {
                return;
            }
            initialized = false;
            fullDistance = 0;
            initFullDistance();
        }

        public final void applyOffset(float offsetY) {
            if (isDragDisabled()) {
                return;
            }
            PerfTracer.log("MainPanel updateOffset offsetY:" + offsetY + ", fullDistance:" + fullDistance);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) keyboardDrawer.getLayoutParams();
            // Clamped to 0..fullDistance so a drag cannot push the drawer past either end.
            if (offsetY < 0) {
                offsetY = 0;
            } else if (offsetY > fullDistance) {
                offsetY = fullDistance;
            }

            // Padding keeps content clear of the drawer: with fullDistance 750, a 40 px title and
            // offset 0 it is 790 px, and at offset 750 just 40 px.
            appContainer.setPadding(0, 0, 0,
                    (int) (fullDistance - offsetY +
                            DensityUtils.dp2px(getTheme().getLayoutInfo().getKeyguardTitleHeight())));

            // A negative bottom margin pushes the drawer down by the offset.
            layoutParams.bottomMargin = (int) -offsetY;
            // The arrow turns from 0° when raised to 180° when lowered.
            arrowDownButton.getIconView().setRotation(offsetY / fullDistance * 180);
            keyboardDrawer.requestLayout();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isDragDisabled()) {
                // Returns true even when disabled, so the touch is still consumed here.
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downRawY = event.getRawY();
                    // startOffset starts equal to downOffset, so a release after a single move
                    // still has a start to compare with.
                    downOffset = startOffset = getCurrentOffset();
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // Moving the finger down gives a positive distance, which raises the offset
                    // and lowers the drawer.
                    float distance = event.getRawY() - downRawY;
                    if (!dragging && Math.abs(distance) > touchSlop) {
                        dragging = true;
                        // Main scrolling is off during a drag and is turned back on by up or
                        // cancel.
                        viewModel.getMainScrollEnableLiveData().setValue(false);
                    }
                    if (dragging) {
                        // Taken before this move is applied, so at release it holds the offset one
                        // move back.
                        startOffset = getCurrentOffset();
                        applyOffset(distance + downOffset);
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    if (!dragging) {
                        // A tap toggles: at offset 0 it lowers the drawer, at any other offset it
                        // raises it to 0.
                        animateExpanded(getCurrentOffset() == 0);
                    }
                }
                //noinspection fallthrough
                case MotionEvent.ACTION_CANCEL: {
                    // Also reached from ACTION_UP. A last move larger than touchSlop / 8 (2 px for
                    // a slop of 16) sets the direction; a slower release snaps to the nearer end,
                    // lowering only past half of fullDistance.
                    if (dragging) {
                        float currentOffset = getCurrentOffset();
                        if (Math.abs(startOffset - currentOffset) > touchSlop / 8F) {
                            animateExpanded(currentOffset > startOffset);
                        } else {
                            animateExpanded(currentOffset > fullDistance / 2F);
                        }
                    }
                    dragging = false;
                    viewModel.getMainScrollEnableLiveData().setValue(true);
                }
                break;
                default:
                    break;
            }
            return true;
        }
    }

}
