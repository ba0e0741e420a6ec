/*
 * Shows the apps supplied by a ListSelectorCallback, filtered by a system-app switch and a search
 * text, with rows drawn by AppItemView. Each reload runs a SearchTask on the IO thread pool, which
 * copies the filter values at creation, prunes the callback's list and posts the result back to
 * the adapter. Only one task runs at a time: requests made meanwhile set hasCachedTask, and
 * onTaskFinished starts one more run with the latest values. The chosen summary kind is kept both
 * here and in AppItemView's static field, and the callback holds the check state in check mode.
 */
package com.obdarex.appmanager.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appframework.utils.listview.ItemAdapter;
import com.obdarex.appmanager.AboutFragment;
import com.obdarex.appmanager.App;
import com.obdarex.appmanager.BlankActivity;
import com.obdarex.appmanager.base.BaseFragment;
import com.obdarex.appmanager.detail.DetailFragment;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.utils.DialogUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import selector.ListSelectorCallback;

import appcontext.AppContextHolder;

import task.Task;

import xyz.obdarex.smartdrawer.R;

public class AppListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "AppListFragment";

    /**
     * Index 0, the package name, is the default summary kind; the array order is also the order
     * offered in the summary dialog.
     */
    private SummaryInfo[] mSummaryInfos;
    private ListView mListView;
    private ItemAdapter mAdapter;
    private boolean mShowSystemApp;
    private SummaryInfo mSummaryInfo;
    private AppManager mAppManager;
    private AlertDialog mSummarySelectDialog;

    private ListSelectorCallback strategy;
    private boolean isTaskRunning;
    private boolean hasCachedTask;
    private String searchText;
    /**
     * Registered in onCreate for "ACTION_DATA_PREPARED" only; it reloads the list and ignores the
     * action and result values.
     */
    private final MessageCenter.MessageListener receiver = (action, result) -> updateApps();

    public AppListFragment() {
        mSummaryInfos = new SummaryInfo[] {
                new SummaryInfo(1, R.string.package_name),
                new SummaryInfo(2, R.string.version_name)
        };
        mShowSystemApp = false;
        mSummaryInfo = mSummaryInfos[0];
        strategy = ListSelectorCallback.DEFAULT;
        mAppManager = AppManager.getOrCreate(App.getApp());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        MessageCenter.register(receiver, "ACTION_DATA_PREPARED");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_app_list;
    }

    @Override
    public void initViews(View root) {
        mListView = findViewById(R.id.listView);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void initDatas() {
        // Must be set before the adapter binds any row, since AppItemView reads the kind while
        // binding.
        AppItemView.mSummaryInfo = mSummaryInfo;
        // The adapter starts empty and is filled by the first SearchTask; check state is read from
        // and written to the strategy by position.
        mAdapter = new ItemAdapter(Collections.emptyList(), AppItemView.class) {
            @Override
            public boolean isChecked(int position) {
                return strategy.isChecked(position);
            }

            @Override
            public void setChecked(int position, boolean isChecked) {
                strategy.setChecked(position, isChecked);
            }
        };
        mAdapter.setCheckable(strategy.isCheckable());
        setHandleBackPress(strategy.isCheckable());
        mListView.setAdapter(mAdapter);
        updateApps();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 加载菜单资源
        inflater.inflate(R.menu.app_list, menu);
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        search.setQueryHint(getString(R.string.search));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke starts a reload; keystrokes that arrive during a running search
                // collapse into a single rerun.
                searchText = newText;
                updateApps();
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.action_select_system_app);
        menuItem.setChecked(mShowSystemApp);
        // The title is the app_list_menu_app_info text followed directly by the current kind's
        // label, e.g. the package-name label while kind 1 is active.
        menu.findItem(R.id.action_summary)
                .setTitle(getString(R.string.app_list_menu_app_info) + getString(mSummaryInfo.labelRes));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 处理点击事件
        switch (item.getItemId()) {
            case R.id.action_select_system_app:
                // The flipped flag is read by the next SearchTask, and onPrepareOptionsMenu shows
                // it as the menu check mark.
                mShowSystemApp = !mShowSystemApp;
                updateApps();
                return true;
            case R.id.action_state_check:
                enterCheckMode();
                return true;
            case R.id.action_summary:
                showSummarySelectView();
                return true;
            case R.id.action_about:
                BlankActivity.startFragment(new AboutFragment(), true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In check mode a tap toggles the row; otherwise it opens the detail screen for the row's
        // AppInfo, and a null item does nothing.
        if (mAdapter.isCheckable()) {
            mAdapter.toggleChecked(position);
        } else {
            AppInfo item = (AppInfo) mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            BlankActivity.startFragment(DetailFragment.newInstance(item), true);
        }
    }

    @Override
    public void onBackPressed() {
        if (mAdapter.isCheckable()) {
            exitCheckMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is null if initDatas never ran. Unregistering matches the register in onCreate,
        // so messages no longer trigger reloads after destruction.
        if (mAdapter != null) {
            mAdapter.reset();
        }
        MessageCenter.unregister(receiver);
    }

    private void enterCheckMode() {
        if (!mAdapter.isCheckable()) {
            mAdapter.setCheckable(true);
        }
        // Back presses reach onBackPressed only while check mode is on.
        setHandleBackPress(true);
    }

    private void exitCheckMode() {
        if (mAdapter.isCheckable()) {
            mAdapter.setCheckable(false);
        }
        setHandleBackPress(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Redraws the rows on return so that check marks from the strategy and the current
            // summary kind are shown again.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showSummarySelectView() {
        if (mSummarySelectDialog == null) {
            List<DialogUtils.DialogItem> translatedItems = new LinkedList<>();
            // One dialog entry per SummaryInfo, in array order, with the current kind preselected.
            for (SummaryInfo item : mSummaryInfos) {
                DialogUtils.DialogItem dialogItem = new DialogUtils.DialogItem();
                dialogItem.text = getString(item.labelRes);
                dialogItem.data = item;
                dialogItem.selected = (item == mSummaryInfo);
                translatedItems.add(dialogItem);
            }
            DialogUtils.showSingleChoiceDialog(getActivity(),
                    getString(R.string.app_list_show_summary_dialog_title), translatedItems,
                    new DialogUtils.ItemSelectListener() {
                        @Override
                        public void onSelected(final DialogInterface dialog, DialogUtils.DialogItem item) {
                            // The new kind applies at once; the dialog is dismissed 200 ms later
                            // through AppContextHolder.
                            changeSummary((SummaryInfo) item.data);
                            AppContextHolder.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 200);
                        }
                    }, null);
        }
    }

    private void changeSummary(SummaryInfo info) {
        mSummaryInfo = info;
        AppItemView.mSummaryInfo = mSummaryInfo;
        // Rows rebind with the new kind; AppItemView sees it differ from its bound kind, so even
        // rows holding the same AppInfo redraw their summary.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called by AppListActivity after the layout is set. If initDatas has not yet created the
     * adapter, only the strategy and the system-app flag are stored, and initDatas later reads
     * check mode from the strategy. The strategy's system-app setting replaces the menu toggle.
     */
    public void setStrategy(ListSelectorCallback strategy) {
        this.strategy = strategy;
        if (mAdapter != null && strategy.isCheckable()) {
            enterCheckMode();
        } else if (mAdapter != null) {
            exitCheckMode();
        }
        mShowSystemApp = strategy.isShowSystemApp();
        updateApps();
    }

    public void updateApps(boolean showSystemApp, String searchText) {
        this.mShowSystemApp = showSystemApp;
        this.searchText = searchText;
        updateApps();
    }

    private void updateApps() {
        if (strategy == null) {
            return;
        }
        // Example: three text changes during one running search each set hasCachedTask, and only
        // one rerun follows, using the last text and flag.
        if (isTaskRunning) {
            hasCachedTask = true;
            return;
        }
        isTaskRunning = true;
        hasCachedTask = false;
        getIOThreadPool().execute(new SearchTask(searchText, mShowSystemApp));
    }

    private void onTaskFinished() {
        // The flag is cleared first so that the rerun in updateApps is not deferred again.
        isTaskRunning = false;
        if (hasCachedTask) {
            updateApps();
        }
    }

    /**
     * kind picks the summary line in AppItemView (1 is the package name, 2 the version); labelRes
     * is its menu and dialog label.
     */
    public static class SummaryInfo {
        public int kind;     // 详情类型。
        public int labelRes; // 显示的文字字符串索引。

        public SummaryInfo(int kind, int labelRes) {
            this.kind = kind;
            this.labelRes = labelRes;
        }
    }

    public class SearchTask extends Task {

        public String searchText;
        public boolean showSystemApp;

        public SearchTask(String searchText, boolean showSystemApp) {
            // Lowercased once so that each item is compared against the same lowercased text; null
            // stays null and counts as no search.
            this.searchText = searchText == null ? null : searchText.toLowerCase();
            this.showSystemApp = showSystemApp;
        }

        @Override
        public void execute() {
            // Reads strategy when the task runs, not when it was made; the returned list is pruned
            // in place through its iterator, so it must support remove.
            List<AppInfo> newItems = strategy.getAllItems();
            Iterator<AppInfo> it = newItems.iterator();
            while (it.hasNext()) {
                AppInfo item = it.next();
                // System apps are dropped unless this task's own copy of the flag allows them.
                if (item.isSystemApp() && !showSystemApp) {
                    it.remove();
                }
            }
            if (!TextUtils.isEmpty(searchText)) {
                it = newItems.iterator();
                while (it.hasNext()) {
                    AppInfo item = it.next();
                    // An item stays if its name or its pinyin name contains the text, ignoring
                    // case; e.g. "cam" keeps "Camera" because "camera" contains it. An item whose
                    // two names are both empty is removed.
                    if ((TextUtils.isEmpty(item.getAppName())
                            || !item.getAppName().toLowerCase().contains(searchText))
                            && (TextUtils.isEmpty(item.getAppNamePinyin())
                                    || !item.getAppNamePinyin().toLowerCase().contains(searchText))) {
                        it.remove();
                    }
                }
            }
            // The results reach the adapter through AppContextHolder.post rather than from this
            // pool thread.
            AppContextHolder.post(() -> publishResults(newItems));
        }

        public final void publishResults(List newItems) {
            if (mAdapter != null) {
                mAdapter.setItems(newItems);
                mAdapter.notifyDataSetChanged();
            }
            // Runs even without an adapter, so isTaskRunning is always reset and a queued rerun
            // can start.
            onTaskFinished();
        }

        @Override
        public Object getTaskName() {
            return TAG + "-SearchTask";
        }
    }
}
