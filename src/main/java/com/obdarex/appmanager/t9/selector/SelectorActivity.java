/*
 * Shows a list screen whose title, rows, selection mode and click handling all come from a
 * Strategy that startSelector hands over through a static field. onCreate moves that strategy into
 * the instance, and setStrategy builds an adapter that sends row views and checked state back to
 * it. Typing in the action-bar search view runs a SearchTask on the IO pool that filters the
 * strategy's data by name and then swaps the adapter's items on the UI thread. When the activity
 * is destroyed, its strategy gets onComplete.
 */
package com.obdarex.appmanager.t9.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.obdarex.appframework.utils.listview.ItemAdapter;
import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.t9.selector.strategy.Strategy;
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem;

import java.util.LinkedList;
import java.util.List;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

import task.Task;

public class SelectorActivity extends BaseActivity {
    private ListView listView;

    private Strategy strategy;
    private ItemAdapter itemAdapter;
    /**
     * Holds the strategy between startSelector and the next onCreate. It is not put in the Intent,
     * so a second startSelector before that onCreate replaces the first strategy.
     */
    private static Strategy currentStrategy;

    /**
     * Set once a finish has been scheduled after a click. Further clicks during the 200 ms delay
     * still reach the strategy's onItemClick but schedule no second finish.
     */
    private boolean inFinishing;

    /**
     * The most recently submitted search; showResults compares against it to drop results from
     * older tasks that finish late.
     */
    private SearchTask latestSearchTask;

    /**
     * Stores the strategy statically and then launches the screen; the Intent carries no extras.
     */
    public static void startSelector(Context context, Strategy strategy) {
        Intent intent = new Intent(context, SelectorActivity.class);
        currentStrategy = strategy;
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Take the strategy and clear the static so it is not reused. A later onCreate with no new
        // startSelector call sees null and closes the screen.
        this.strategy = currentStrategy;
        currentStrategy = null;

        setContentView(R.layout.activity_entrance_selector);

        listView = findViewById(R.id.list_view);

        if (strategy != null) {
            setStrategy(strategy);
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.entrance_selector_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering happens only
                // on text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke submits its own filter task. Only the result of the latest task
                // is applied on the UI thread when it finishes.
                SearchTask task = new SearchTask(newText);
                latestSearchTask = task;
                getIOThreadPool().execute(task);
                return false;
            }
        });

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This runs for every destroy that had a strategy, whatever closed the screen: a click,
        // back, or up.
        if (strategy != null) {
            strategy.onComplete();
        }
    }

    /**
     * The query is lower-cased once here and each item name is lower-cased in execute, so matching
     * ignores case; for example, "Cam" matches both "Camera" and "WebCam".
     */
    public class SearchTask extends Task {
        public final String query;

        public SearchTask(String query) {
            this.query = query.toLowerCase();
        }

        @Override
        public void execute() {
            if (getStrategy(SelectorActivity.this) == null) {
                return;
            }

            List<StrategyItem> filteredList = new LinkedList<>();
            // Filters the full list from getData each time, not the adapter's current items, so
            // deleting characters widens the results again; an empty query matches every item
            // because contains("") is true.
            for (StrategyItem item : (List<StrategyItem>) getStrategy(SelectorActivity.this).getData()) {
                if (item.getItemName().toLowerCase().contains(query)) {
                    filteredList.add(item);
                }
            }

            // Filtering runs on the IO pool; only the adapter update is posted back to the UI
            // thread.
            AppContextHolder.runOnUiThread(() -> showResults(filteredList));
        }

        private void showResults(List<StrategyItem> filteredList) {
            // Example: typing "c" and then "ca" submits two tasks; if the "c" task finishes last,
            // its list is dropped because latestSearchTask is the "ca" task.
            if (latestSearchTask != this) {
                return;
            }
            getItemAdapter(SelectorActivity.this).setItems(filteredList);
            getItemAdapter(SelectorActivity.this).notifyDataSetChanged();
        }

        @Override
        public Object getTaskName() {
            return "EntranceSelectorActivity-SearchTask";
        }
    }

    /**
     * Binds the title, adapter and click handler to the given strategy; passing null finishes the
     * screen instead.
     */
    public void setStrategy(final Strategy strategy) {
        this.strategy = strategy;
        if (strategy == null) {
            finish();
            return;
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(strategy.getTitle());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        (itemAdapter = new ItemAdapter(strategy.getData(), SelectorItemView.class) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The type is applied on every bind because a recycled row may come from this same
                // adapter; the strategy then decorates the row or returns a view of its own.
                SelectorItemView itemView = (SelectorItemView) super.getView(position, convertView, parent);
                itemView.setStrategyType(strategy.getType());
                return strategy.getView(position, itemView, parent, (StrategyItem) getItem(position));
            }

            @Override
            public boolean isChecked(int position) {
                // Checked state lives in the strategy; the adapter only asks for it and forwards
                // changes.
                return strategy.isChecked((StrategyItem) getItem(position));
            }

            @Override
            public void setChecked(int position, boolean checked) {
                strategy.setChecked((StrategyItem) getItem(position), checked);
            }
        }).setCheckable(strategy.getType() != Strategy.TYPE_NONE);
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // onItemClick runs before the inFinishing check, so every click reaches the strategy
            // even while a finish is pending.
            strategy.onItemClick(position, (StrategyItem) itemAdapter.getItem(position));

            if (inFinishing) {
                return;
            }

            // With TYPE_NONE the click itself is the selection, and the screen closes after 200
            // ms.
            if (strategy.getType() == Strategy.TYPE_NONE) {
                inFinishing = true;
                listView.postDelayed(this::finish, 200L);
                return;
            }

            // Flips the row's button to the opposite of the strategy's current state for that
            // item; the strategy is not written here directly.
            if (view instanceof SelectorItemView) {
                ((SelectorItemView) view).setChecked(!strategy.isChecked((StrategyItem) itemAdapter.getItem(position)));
            }

            // Single choice closes after the toggle; multi choice stays open so more items can be
            // toggled.
            if (strategy.getType() == Strategy.TYPE_SINGLE_CHOICE) {
                inFinishing = true;
                listView.postDelayed(this::finish, 200L);
            }
        });
    }

    /**
     * Static accessors used by SearchTask with its outer activity.
     */
    public static ItemAdapter getItemAdapter(SelectorActivity activity) {
        return activity.itemAdapter;
    }

    public static Strategy getStrategy(SelectorActivity activity) {
        return activity.strategy;
    }
}
