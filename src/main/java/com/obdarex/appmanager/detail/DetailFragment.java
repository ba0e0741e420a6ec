/*
 * Shows one installed app's details as a scrolling list of cards. newInstance hands over the
 * AppInfo and also stores its package name in the arguments. initViews finds the ListView, and
 * initDatas, which needs that view to be set already, resolves the AppInfo, titles the action bar,
 * builds the cards and attaches a CardAdapter. The adapter serves the shared mCardList, and
 * onDestroy passes the destroy call on to each card in it.
 */
package com.obdarex.appmanager.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.obdarex.appmanager.base.BaseFragment;
import com.obdarex.appmanager.card.base.BaseCard;
import com.obdarex.appmanager.card.cards.AppEntranceCard;
import com.obdarex.appmanager.card.cards.AppSettingCard;
import com.obdarex.appmanager.card.cards.ExportAPKCard;
import com.obdarex.appmanager.card.cards.PermissionCard;
import com.obdarex.appmanager.card.cards.SummaryCard;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.AppManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xyz.obdarex.smartdrawer.R;

public class DetailFragment extends BaseFragment {
    /**
     * Argument key whose value is the app's package name, not the AppInfo object itself.
     */
    public static final String EXTRAS_APPINFO = "app_info";
    private static final String TAG = "DetailFragment";
    private CardAdapter mAdapter;
    private ListView mCardListView;
    private AppInfo mAppInfo;
    /**
     * Owned by this fragment: initCards fills it, CardAdapter reads it through getCards, and
     * onDestroy tears it down.
     */
    private List<BaseCard> mCardList = new ArrayList<>();

    /**
     * Static accessor the inner adapter uses to reach mCardList; it returns the live field, so
     * adapter reads see every rebuild.
     */
    public static List getCards(DetailFragment detailFragment) {
        return detailFragment.mCardList;
    }

    private String formatTime(long j) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(Long.valueOf(j));
    }

    /**
     * Card order here is the order the list shows them: entrance, summary, permissions, export,
     * app settings. initDatas runs again whenever the view is recreated, so the list is rebuilt
     * rather than appended to.
     */
    private void initCards() {
        mCardList.clear();
        BaseCard mEntranceCard = new AppEntranceCard(getBaseActivity(), mAppInfo);
        mCardList.add(mEntranceCard);

        BaseCard mSummaryCard = new SummaryCard(getBaseActivity(), mAppInfo);
        mCardList.add(mSummaryCard);

        BaseCard mPermissionCard = new PermissionCard(getBaseActivity(), mAppInfo);
        mCardList.add(mPermissionCard);

        BaseCard mExportCard = new ExportAPKCard(getBaseActivity(), mAppInfo);
        mCardList.add(mExportCard);

        BaseCard mAppSettingsCard = new AppSettingCard(getBaseActivity(), mAppInfo);
        mCardList.add(mAppSettingsCard);
    }

    /**
     * The package name is kept in the arguments, so a fragment that the system recreates finds
     * its app again.
     */
    public static DetailFragment newInstance(AppInfo appInfo) {
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.mAppInfo = appInfo;
        Bundle args = new Bundle();
        args.putString(EXTRAS_APPINFO, appInfo.getPackageName());
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public void initDatas() {
        // The field is only empty when the AppInfo handed to newInstance was lost, so the app is
        // looked up again in AppManager by the saved package name.
        if (mAppInfo == null) {
            mAppInfo = AppManager.getInstance().getAppByPackage(requireArguments().getString(EXTRAS_APPINFO));
        }
        // A fragment no longer attached to an activity gets null here, and the action bar setup is
        // then skipped.
        AppCompatActivity mActivity = (AppCompatActivity) getActivity();
        if (mActivity != null) {
            ActionBar actionBar = mActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(mAppInfo.getAppName());
            }
        }
        initCards();
        // A new adapter on every pass, so the ListView shows the list initCards just rebuilt.
        mAdapter = new CardAdapter();
        mCardListView.setAdapter(mAdapter);
    }

    @Override
    public void initViews(View view) {
        mCardListView = (ListView) findViewById(R.id.lv_card_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards the fragment's destruction to every card initCards created.
        for (BaseCard baseCard : mCardList) {
            baseCard.onDestroy();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_detail;
    }

    public class CardAdapter extends BaseAdapter {
        /**
         * ensureLoaded is called each time a card is fetched, so a card is prepared only when the
         * list asks for it.
         */
        public BaseCard getItem(int i) {
            BaseCard baseCard = (BaseCard) DetailFragment.getCards(DetailFragment.this).get(i);
            baseCard.ensureLoaded();
            return baseCard;
        }

        public long getItemId(int i) {
            // The position doubles as the id; the cards have no stable ids of their own.
            return (long) i;
        }

        public int getCount() {
            return DetailFragment.getCards(DetailFragment.this).size();
        }

        /**
         * Each card is itself the row view, so the recycled view argument is ignored and each
         * position returns its own card.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            return getItem(i);
        }

        public CardAdapter() {
        }
    }
}
