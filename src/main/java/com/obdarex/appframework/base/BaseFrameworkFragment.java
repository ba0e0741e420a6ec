/*
 * Abstract base fragment that inflates the layout given by getLayoutRes, then runs initViews and
 * initDatas once the view exists. It ties an opt-in back-press callback to the view lifecycle,
 * owns a lazily created IoThreadPool that lives until onDestroy, and reports pause and resume to
 * PageVisibilityTracker. Its helper methods reach the host activity, its support action bar, the
 * parent fragment's NavController and views in this fragment's layout, and return null when the
 * object they need is absent.
 */
package com.obdarex.appframework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import threadpool.IoThreadPool;
import threadpool.IoThreadPoolOwner;
import threadpool.TaskExecutor;
import tracker.PageVisibilityTracker;

public abstract class BaseFrameworkFragment extends Fragment implements IoThreadPoolOwner {
    /**
     * The callback starts disabled, so back presses pass to other handlers until a subclass calls
     * setHandleBackPress(true). Once enabled, it forwards each back press to onBackPressed.
     */
    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            BaseFrameworkFragment.this.onBackPressed();
        }
    };

    private IoThreadPool ioThreadPool;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // A result of 0 means there is no layout resource, and Fragment's own onCreateView decides
        // the view.
        if (getLayoutRes() != 0) {
            return inflater.inflate(getLayoutRes(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is registered against the view lifecycle, so it is added again for every
        // new view and only intercepts while that view is started. initViews runs before
        // initDatas, so data loading can rely on the views being set up.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
            backPressedCallback);
        initViews(view);
        initDatas();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        backPressedCallback.remove();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool outlives view destruction and recreation and is shut down only with the
        // fragment itself, and only if getIOThreadPool was ever called.
        if (ioThreadPool != null) {
            ioThreadPool.shutdown(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PageVisibilityTracker.getInstance().onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageVisibilityTracker.getInstance().onFragmentResume(this);
    }

    public abstract int getLayoutRes();

    public abstract void initViews(View view);

    public abstract void initDatas();

    @Override
    public TaskExecutor getIOThreadPool() {
        if (ioThreadPool == null) {
            ioThreadPool = new IoThreadPool();
        }
        return ioThreadPool;
    }

    public void setHandleBackPress(boolean handleBackPress) {
        backPressedCallback.setEnabled(handleBackPress);
    }

    public String getFragmentName() {
        return this.getClass().getSimpleName();
    }

    public void onBackPressed() {

    }

    public BaseFrameworkActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFrameworkActivity) {
            return (BaseFrameworkActivity) activity;
        }

        return null;
    }

    @Nullable
    public <T extends View> T findViewById(int id) {
        // getView is null before onCreateView returns and after onDestroyView.
        if (getView() == null) {
            return null;
        }

        return getView().findViewById(id);
    }

    public ActionBar getActionBar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }

        return null;
    }

    public NavController parentNavController() {
        if (getParentFragment() == null) {
            return null;
        }

        return NavHostFragment.findNavController(getParentFragment());
    }
}
