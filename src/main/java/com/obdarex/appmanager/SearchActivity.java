/*
 * Opens the search screen by setting the activity_search layout on a BaseActivity; it adds no
 * other behavior.
 */
package com.obdarex.appmanager;

import android.os.Bundle;

import com.obdarex.appmanager.base.BaseActivity;

import xyz.obdarex.smartdrawer.R;

public class SearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
    }

}
