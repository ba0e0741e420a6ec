/*
 * Abstract list row view that inflates its own layout at construction and binds data in two
 * stages. onBindData runs on the caller's thread, and when it returns true an
 * ItemAdapter.AsyncBindTask is queued on a background executor for the second stage. Checkbox
 * changes are turned into row positions through the attached ItemAdapter and passed to an
 * OnItemCheckedChangeListener.
 */
package com.obdarex.appframework.utils.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import threadpool.IoThreadPoolOwner;
import threadpool.TaskExecutor;

public abstract class BaseItemView<T> extends FrameLayout implements CompoundButton.OnCheckedChangeListener {
    private T data;
    protected ItemAdapter adapter;

    private OnItemCheckedChangeListener onCheckedChangeListener;

    public BaseItemView(Context context) {
        super(context);
        inflateLayout();
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * This is called from every constructor, so getLayoutRes and initViews run before any subclass
     * field initializers. A layout of 0 skips both inflation and initViews.
     */
    private void inflateLayout() {
        if (getLayoutRes() != 0) {
            inflate(getContext(), getLayoutRes(), this);
            initViews();
        }
    }

    public abstract int getLayoutRes();

    public abstract void initViews();

    public void setData(T data) {
        setData(data, null);
    }

    public T getData() {
        return data;
    }

    public void setCheckable(boolean checkable) {
        
    }

    public void setChecked(boolean isChecked) {

    }

    public void setData(T data, TaskExecutor executor) {
        // onBindData receives the previous value, which lets it compare the old and new data.
        T oldData = this.data;
        this.data = data;
        if (onBindData(oldData, data)) {
            // With no executor given, the context's pool is used if the context is an
            // IoThreadPoolOwner; otherwise no background binding happens.
            if (executor == null &&  getContext() instanceof IoThreadPoolOwner) {
                executor = ((IoThreadPoolOwner) getContext()).getIOThreadPool();
            }
            if (executor != null) {
                executor.execute(new ItemAdapter.AsyncBindTask(this, data));
            }
        }
    }

    public void asyncBindData(T data) {
        
    }

    /**
     * @return true to bind the data again on a background thread via {@link #asyncBindData}
     */
    public abstract boolean onBindData(T oldData, T data);

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (onCheckedChangeListener != null) {
            // The position comes from the adapter's indexOf of the current data, so setAdapter
            // must have been called first. A reversed adapter shows that index mirrored.
            int index = adapter.indexOf(getData());
            // Example: with 5 items, a reversed adapter and index 1, the reported position is 5 -
            // 1 - 1 = 3.
            onCheckedChangeListener.onItemChecked(adapter.getReversed() ? adapter.getCount() - 1 - index : index, b);
        }
    }

    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnCheckedChangeListener(OnItemCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
