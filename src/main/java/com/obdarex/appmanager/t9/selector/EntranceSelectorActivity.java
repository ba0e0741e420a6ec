/*
 * Shows a checkable, searchable list of app entries supplied by a Strategy, which owns the data,
 * title, checked state and selection type. A caller hands the strategy over through start, which
 * parks it in a static field that onCreate takes and clears. The adapter asks the strategy for
 * each row's checked state and final view, and hands check changes back to it. Taps toggle the
 * row's checkbox and, for type 1, close the screen shortly after. Search queries are filtered by a
 * task on the runner, and the matches are posted back into the adapter.
 */
package com.obdarex.appmanager.t9.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appframework.utils.listview.ItemAdapter;
import task.Task;
import com.obdarex.appmanager.task.TaskRunner;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.selector.strategy.Strategy;

import java.util.LinkedList;
import java.util.List;

import xyz.obdarex.smartdrawer.R;

public class EntranceSelectorActivity extends BaseActivity {

    /**
     * Holds the strategy only between start and the new activity's onCreate; a second start before
     * that onCreate replaces it.
     */
    private static Strategy pendingStrategy;

    public static void start(Context context, Strategy strategy) {
        Intent intent = new Intent(context, EntranceSelectorActivity.class);
        pendingStrategy = strategy;
        context.startActivity(intent);
    }

    private Strategy strategy;
    private ListView listView;
    private ItemAdapter adapter;
    private TaskRunner taskRunner;
    private boolean finishScheduled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken once and cleared, so a recreated activity finds null here and closes itself
        // instead of showing an empty list.
        strategy = pendingStrategy;
        pendingStrategy = null;
        if (strategy == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_entrance_selector);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(strategy.getTitle());
        setSupportActionBar(toolbar);

        v().s(true);

        listView = findViewById(R.id.list_view);
        // Rows are built from the strategy's full data list with EntranceSelectorItemView, and
        // each row's checked state is read from and written to the strategy per entry rather than
        // kept in the adapter.
        adapter = new ItemAdapter(
                strategy.getData(),
                EntranceSelectorItemView.class) {

            @Override
            public boolean isChecked(int position) {
                return strategy.isChecked((AppEntranceInfo) getItem(position));
            }

            @Override
            public void setChecked(int position, boolean checked) {
                strategy.setChecked((AppEntranceInfo) getItem(position), checked);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The strategy receives the already bound row last and may change it or return
                // another view for this position.
                return strategy.getView(position, view, parent, (AppEntranceInfo) getItem(position));
            }
        };
        adapter.setCheckable(true);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Type 0 ignores taps entirely, and finishScheduled blocks further picks during the
            // 200 ms before a single-selection screen closes.
            if (finishScheduled || strategy.getType() == 0){
                return;
            }
            // Tapping the row toggles the checkbox itself, so the checkbox's change listener runs
            // just as for a direct tap on the box.
            CompoundButton checkBox = view.findViewById(R.id.cb_checked);
            checkBox.performClick();
            // single selection closes the screen shortly after the pick
            if (strategy.getType() == 1) {
                finishScheduled = true;
                listView.postDelayed(this::finish, 200);
            }
        });

        taskRunner = new TaskRunner(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.entrance_selector_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(String query) {
                // The query is filtered by a new SearchTask on the runner instead of here.
                taskRunner.submit(new SearchTask(query));
                return false;
            }

            @Override
            public boolean b(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        taskRunner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        taskRunner.resume();
    }

    private class SearchTask extends Task {
        private String query;

        SearchTask(String query) {
            // Lowercased once here so execute can compare it case-insensitively against each
            // lowercased entry name.
            this.query = query.toLowerCase();
        }

        @Override
        public Object getTaskName() {
            return "EntranceSelectorActivity-SearchTask";
        }

        @Override
        public void execute() {
            List<AppEntranceInfo> list = new LinkedList<>();
            // Filters the strategy's full list, not the adapter's current items, so each search
            // starts over; an empty query matches every entry and restores the whole list.
            for (AppEntranceInfo info : strategy.getData()) {
                if (info.getEntName().toLowerCase().contains(query)) {
                    list.add(info);
                }
            }
            // The new items are posted to the list view so the adapter changes on the UI thread.
            listView.post(() -> {
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            });
        }
    }
}
