/*
 * Shows the items that match the search filter helper's text and tags in a grid, and runs the
 * search again when filterListener runs, when the cache loader completes, or when an
 * ACTION_UPDATE_UI message arrives. attachPanel inflates the layout, builds an adapter whose item
 * view class depends on the card's column count, and registers filterListener. onShow and onHide
 * add and remove the cache and message listeners and switch main scrolling off and back on.
 * SearchController submits one reused SearchTask at a time on a single-thread executor. Its
 * callback refills the shared results list, may auto-open a sole match, and then runs any keyword
 * requested in the meantime.
 */
package com.obdarex.appmanager.t9.panel.page.search;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appframework.utils.listview.ItemAdapter;
import com.obdarex.appmanager.CacheLoader;
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchTask;
import com.obdarex.appmanager.t9.panel.InputBuffer;
import com.obdarex.appmanager.t9.panel.KeyboardControl;
import com.obdarex.appmanager.t9.panel.T9AppItemView;
import com.obdarex.appmanager.t9.panel.T9AppSingleItemView;
import com.obdarex.appmanager.t9.panel.base.BasePage;
import com.obdarex.appmanager.t9.panel.base.BasePanel;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ItemActions;
import com.obdarex.appmanager.widget.CategoryView;

import pagestack.PageHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.obdarex.smartdrawer.R;

public class SearchPage extends BasePage {

    public final SearchController searchController = new SearchController();
    /**
     * Shared by the adapter built in attachPanel and the result callback, which clears and refills
     * it in place for each search.
     */
    public final List<ISearchItem> results = new ArrayList<>();
    /**
     * Copies the filter helper's text into keywordInput and shows only the first tag, then re-runs
     * the search through refreshKeyword.
     */
    public final InputBuffer.Task filterListener = new InputBuffer.Task() {
        @Override
        public void run() {
            keywordInput.setText(viewModel.getSearchFilterHelper().getText());

            if (viewModel.getSearchFilterHelper().getTags().size() > 0) {
                tagView.setVisibility(VISIBLE);
                TagInfo tagInfo = viewModel.getSearchFilterHelper().getTags().get(0);

                // With a null first tag, tagView is made visible but keeps whatever tag and delete
                // listener it had before.
                if (tagInfo != null) {
                    tagView.setTagInfo(tagInfo);
                    tagView.setDeleteClickListener(this::removeFirstTag);
                }
            } else {
                tagView.setVisibility(GONE);
            }

            refreshKeyword();
        }

        // Reads index 0 when the delete button is clicked, so it removes whichever tag is first at
        // that moment.
        public final void removeFirstTag(View v) {
            viewModel.getSearchFilterHelper().removeTag(viewModel.getSearchFilterHelper().getTags().get(0));
        }
    };
    public final MessageCenter.MessageListener messageListener = new MessageCenter.MessageListener() {
        @Override
        public void onMessage(String action, Bundle data) {
            // Only this action is registered in onShow, so this check is the only branch that
            // triggers a search.
            if ("ACTION_UPDATE_UI".equals(action)) {
                searchController.requestSearch(keyword);
            }
        }
    };
    /**
     * Searches again when cache loading completes, so results found while loading was under way
     * are replaced with results from the loaded data.
     */
    public final CacheLoader.LoadCallback updateListener = new CacheLoader.LoadCallback() {
        @Override
        public void onComplete() {
            searchController.requestSearch(keyword);
        }
    };
    /**
     * Read once when the page is constructed; the column count, icon size and text size all come
     * from this object.
     */
    public final SearchItemsCardInfo cardInfo = GlobalConfig.getSearchCardInfo();
    public GridView appListView;
    public TextView emptyTipView;
    public EditText keywordInput;
    public CategoryView tagView;
    public ImageView backButton;
    /**
     * Set only by refreshKeyword, so it stays null until the first refresh and the listeners reuse
     * the last copied text.
     */
    public String keyword;
    public ItemAdapter adapter;

    /**
     * Opens the adapter's data item 0 with position 0, and closes the page instead when there are
     * no results.
     */
    public void openFirstItem() {
        if (adapter.getCount() > 0) {
            ISearchItem item =(ISearchItem) adapter.getDataItem(0);
            ItemActions.openFromSearch((BasePanel) getPanel(), 0, item);
        } else {
            close();
        }
    }

    /**
     * The keyword is always updated, but a search is requested only while the page is showing,
     * because results that arrive while it is hidden are thrown away.
     */
    public void refreshKeyword() {
        keyword = viewModel.getSearchFilterHelper().getText();

        if (isShowing()) {
            searchController.requestSearch(keyword);
        }
    }

    public final void updateEmptyView() {
        // This runs after every notifyDataSetChanged through the observer registered in
        // attachPanel. The tip text tells "still loading" apart from "no match" using
        // CacheLoader.isLoading.
        if (adapter.getCount() == 0) {
            if (CacheLoader.isLoading()) {
                emptyTipView.setText(R.string.app_entrance_panel_empty_initing);
                emptyTipView.setOnClickListener(null);
            } else {
                emptyTipView.setText(R.string.app_entrance_panel_empty_empty);
                emptyTipView.setOnClickListener(null);
            }

            emptyTipView.setVisibility(View.VISIBLE);
            appListView.setVisibility(View.GONE);
        } else {
            emptyTipView.setVisibility(View.GONE);
            appListView.setVisibility(View.VISIBLE);
        }
    }

    public SearchPage(@NonNull Context context) {
        this(context, null);
    }

    public SearchPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Undoes the registrations made in onShow so that cache completions and messages stop
        // starting searches, and turns main scrolling back on.
        CacheLoader.getObserverRegistry().remove(updateListener);
        MessageCenter.unregister(messageListener);
        viewModel.getMainScrollEnableLiveData().setValue(true);
    }

    @Override
    public void attachPanel(PageHost panel) {
        super.attachPanel(panel);
        // The layout must be inflated before the findViewById calls. onShow and updateTheme use
        // these views and the adapter, so this method has to run first.
        inflate(getContext(), R.layout.page_search_view, this);
        appListView = findViewById(R.id.app_list_view);
        emptyTipView = findViewById(R.id.emptyTipsView);
        keywordInput = findViewById(R.id.keywordView);
        findViewById(R.id.keywordCoverView).setOnClickListener(this::onKeywordCoverClick);
        tagView = findViewById(R.id.tagView);

        // A column count of 1 uses the single-row item view. Each getView reapplies the icon and
        // text size because convertView may be a recycled view. The cast depends on ItemAdapter
        // creating views of the class passed here.
        if (cardInfo.getColumnCount() == 1) {
            adapter = new ItemAdapter(results, T9AppSingleItemView.class) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    T9AppSingleItemView itemView = (T9AppSingleItemView) view;
                    itemView.setIconSize(cardInfo.iconSize);
                    itemView.setTextSize(cardInfo.textSize);
                    return view;
                }
            };
        } else {
            adapter = new ItemAdapter(results, T9AppItemView.class) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    T9AppItemView itemView = (T9AppItemView) view;
                    itemView.setIconSize(cardInfo.iconSize);
                    itemView.setTextSize(cardInfo.textSize);
                    return view;
                }
            };
        }

        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }
        });
        appListView.setAdapter(adapter);
        appListView.setOnItemClickListener(this::onItemClick);
        appListView.setOnItemLongClickListener(this::onItemLongClick);
        appListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The keyboard is hidden only when the user starts dragging the list, not on
                // flings or scrolls started by code.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    if (panel instanceof KeyboardControl) {
                        ((KeyboardControl) panel).hideKeyboard();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button removes one step from the filter through the filter helper
                // rather than editing keywordInput directly.
                viewModel.getSearchFilterHelper().backspace();
            }
        });

        // Registered last because filterListener writes to keywordInput and tagView, which are
        // only found above; onDestroy removes it.
        viewModel.getSearchFilterHelper().addTask(filterListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter is null if attachPanel never ran.
        if (adapter != null) {
            adapter.release();
        }

        // Executor shutdown lets a search that is already running finish, and after it runSearch
        // submits nothing.
        searchController.shutdown();
        viewModel.getSearchFilterHelper().removeTask(filterListener);
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshKeyword();
        CacheLoader.getObserverRegistry().addIfAbsent(updateListener);
        MessageCenter.register(messageListener, Collections.singletonList("ACTION_UPDATE_UI"));
        // Main scrolling stays off while the page is shown and is turned back on in onHide.
        viewModel.getMainScrollEnableLiveData().setValue(false);
    }

    @Override
    public void updateTheme(PanelTheme theme) {
        appListView.setNumColumns(cardInfo.getColumnCount());
        backButton.setColorFilter(theme.getTextIconColor());
        keywordInput.setTextColor(theme.getTextIconColor());
        // 255 * 0.4 gives an alpha of 102, so the empty tip uses the theme colour at about 40%
        // opacity.
        emptyTipView.setTextColor(ColorUtils.setAlphaComponent(theme.getTextIconColor(), (int)(255 * 0.4)));
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ISearchItem item = (ISearchItem) adapter.getItem(position);
        ItemActions.openFromSearch((BasePanel) getPanel(), position, item);
    }

    /**
     * Returning true consumes the long press, so the item click listener does not also fire.
     */
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ISearchItem item = (ISearchItem) adapter.getItem(position);
        ItemActions.openFromMenu(getContext(), item);
        return true;
    }

    /**
     * Taps on the keyword field land on a cover view, which asks the panel to focus its own input
     * instead of the EditText.
     */
    public final void onKeywordCoverClick(View v) {
        PageHost panel = getPanel();

        if (panel instanceof KeyboardControl) {
            ((KeyboardControl) panel).focusInput();
        }
    }

    // Runs one search at a time; a keyword requested meanwhile is kept and searched next.
    public class SearchController {
        /**
         * A single thread runs submitted tasks one after another; together with searchInProgress,
         * at most one search is active at a time.
         */
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
        public final SearchTask.ResultCallback resultCallback = new SearchTask.ResultCallback() {
            @Override
            public void onResults(List<ISearchItem> rows) {
                // Results that arrive while the page is hidden are discarded, and no search is in
                // progress any more. The next onShow searches again.
                if (!isShowing()) {
                    searchInProgress = false;
                    pendingKeyword = null;
                    return;
                }

                results.clear();
                results.addAll(rows);

                // The reverse setting is read for each result set, so changing it takes effect on
                // the next search.
                boolean stackFromBottom = GlobalConfig.isT9SearchListReverse();
                appListView.setStackFromBottom(stackFromBottom);
                adapter.setReverse(stackFromBottom);
                adapter.setItems(results);
                adapter.notifyDataSetChanged();

                // With auto-open on and exactly one match, a successful launch ends the search chain
                // here; a pending keyword is dropped.
                if (GlobalConfig.isAutoOpen() && results.size() == 1) {
                    if (ItemActions.openWithSource(getContext(), results.get(0), "auto_open", true)) {
                        searchInProgress = false;
                        pendingKeyword = null;
                        return;
                    }
                }

                // runSearch receives the pending value before the field is cleared, and it sets
                // searchInProgress to true again, so the chain continues without a gap.
                if (pendingKeyword != null) {
                    runSearch(pendingKeyword);
                    pendingKeyword = null;
                } else {
                    searchInProgress = false;
                }
            }
        };
        /**
         * One task instance is reused, and updateQuery changes its query before each submit, which
         * is why searches must not overlap.
         */
        public SearchTask searchTask = new SearchTask(resultCallback);
        public String pendingKeyword;
        public boolean searchInProgress;

        /**
         * Keywords requested during a search overwrite each other. While "a" is running,
         * requesting "ab" and then "abc" leaves only "abc" pending, so "ab" is never searched.
         */
        public void requestSearch(String keyword) {
            if (searchInProgress) {
                pendingKeyword = keyword;
            } else {
                runSearch(keyword);
            }
        }

        public void shutdown() {
            executor.shutdown();
        }

        public final void runSearch(String keyword) {
            // After shutdown the request is dropped without changing searchInProgress.
            if (executor.isShutdown()) {
                return;
            }

            searchInProgress = true;
            // The tags are read when the search is submitted, not when it was requested, so a
            // pending keyword runs with the tags current at that time.
            searchTask.updateQuery(keyword, viewModel.getSearchFilterHelper().getTags());
            executor.submit(searchTask);
        }
    }
}
