/*
 * Opens the app list screen for a ListSelectorCallback handed over through a static field instead
 * of the Intent. startSelector stores the callback and starts the activity; onCreate takes it,
 * clears the field and passes it to the fragment declared in the layout. When no callback is
 * waiting, the activity closes at once.
 */
package com.obdarex.appmanager.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.obdarex.appmanager.base.BaseActivity;

import selector.ListSelectorCallback;

import xyz.obdarex.smartdrawer.R;

public class AppListActivity extends BaseActivity {
    private static ListSelectorCallback currentStrategy;

    private AppListFragment appListFragment;
    private ListSelectorCallback strategy;

    /**
     * Must be called before the activity's onCreate reads the field; a second call before that
     * replaces the first callback.
     */
    public static void startSelector(Context context, ListSelectorCallback strategy) {
        Intent starter = new Intent(context, AppListActivity.class);
        currentStrategy = strategy;
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        strategy = currentStrategy;
        // Cleared right after it is read. An activity recreated later finds null and closes.
        currentStrategy = null;
        if (strategy == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_app_list);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(strategy.getTitle());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The fragment comes from the layout inflated by setContentView, so this lookup must
        // follow it.
        appListFragment =
                (AppListFragment) getSupportFragmentManager().findFragmentById(R.id.appListFragment);
        if (appListFragment != null) {
            appListFragment.setStrategy(strategy);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
