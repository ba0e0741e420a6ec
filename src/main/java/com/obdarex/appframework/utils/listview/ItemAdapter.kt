/*
 * List adapter that shows arbitrary items, each in a BaseItemView subclass built by reflection
 * from viewClass. getView creates or reuses a view, then binds it with a shared executor, an
 * optional callback, the check state and an optional staggered entry animation. Check state is
 * kept by position and updated by the views' check listener. With reversed set, positions are read
 * from the end of the list.
 */
package com.obdarex.appframework.utils.listview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.BaseAdapter
import app.animation.AnimationListenerAdapter
import app.log.TaskRunner
import app.log.Logger
import task.Task
import threadpool.TaskExecutor

open class ItemAdapter : BaseAdapter {
    /**
     * The setter redraws rows so each view picks up the new checkable flag.
     */
    @get:JvmName("isCheckable")
    var checkable = false
        set(b) {
            field = b
            notifyDataSetChanged()
        }
    /**
     * Unlike checkable, changing this does not notify the list; rows update on the next redraw.
     */
    var reversed = false

    fun setReverse(reverse: Boolean) {
        reversed = reverse
    }

    private var animationProvider: (() -> Animation)? = null
    private var animationDelay: Long = 0

    @JvmField
    var bindExecutor: TaskExecutor? = null

    var bindCallback: ((Any?, BaseItemView<*>) -> Unit)? = null
    private val items: MutableList<Any?> = mutableListOf()

    /**
     * Holds adapter positions, not list indices, so with reversed set a position refers to the
     * item counted from the end.
     */
    private val checkedPositions = mutableSetOf<Int>()
    private var lastPosition = -1

    var viewClass: Class<*>? = null

    constructor() {
        init()
    }

    constructor(o: List<Any?>, viewClass: Class<*>?) {
        setItems(o)
        this.viewClass = viewClass
        init()
    }

    fun init() {}

    override fun getCount(): Int = items.size

    /**
     * An empty list yields a new Object instead of an index error. Reversed example: with 5 items,
     * position 0 reads index 4.
     */
    override fun getItem(position: Int): Any? = if (items.size == 0) {
        Object()
    } else {
        items[if (reversed) items.size - position - 1 else position]
    }

    override fun getItemId(position: Int) = position.toLong()

    @Suppress("UNCHECKED_CAST")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val itemView = if (convertView == null) {

            try {
                // viewClass needs a public constructor taking one Context; otherwise its
                // constructors are logged and a blank EmptyItemView is returned without binding or
                // animation.
                val c = viewClass!!.getConstructor(Context::class.java)
                val r = c.newInstance(parent.context) as BaseItemView<Any?>
                r.setAdapter(this)
                r.setOnCheckedChangeListener(checkListener)
                r
            } catch (e: Exception) {
                Logger.LogPrinter.apply {
                    error("View class error. ${viewClass!!.name}")
                    error("Constructor count: ${viewClass!!.constructors.size}")
                    viewClass!!.constructors.forEach {
                        error("Constructor:$it")
                    }
                }.printException(e)
                return object : EmptyItemView(parent.context) {}
            }
        } else convertView as BaseItemView<Any?>

        val data = getItem(position)
        itemView.setCheckable(checkable)
        // The executor is made on first bind from the row's context and reused for all rows until
        // release clears it.
        val state = bindExecutor ?: TaskRunner.ioPool(itemView.context).let {
            bindExecutor = it
            it
        }

        // The callback runs before setData, on every bind, new or recycled.
        bindCallback?.invoke(data, itemView)

        itemView.setData(data, state)

        // When checkable is off the view's checked state is left as it was.
        if (checkable) {
            itemView.setChecked(isChecked(position))
        }

        lastPosition = position
        animationProvider?.also { provider ->
            itemView.visibility = View.INVISIBLE
            // The delay grows with the offset from the first visible row, e.g. delay 50 at offset 3
            // starts after 150 ms. The view stays invisible until its animation starts.
            val offset = (position - ((parent as? AdapterView<*>)?.firstVisiblePosition ?: 0)).coerceAtLeast(0)
            itemView.postDelayed({
                startAnimation(itemView, provider)
            }, animationDelay * offset)
        }

        return itemView
    }

    open fun getDataItem(index: Int): Any? = items[index]

    fun getItems(): List<Any?> = items

    fun indexOf(o: Any?): Int = items.indexOf(o)

    open fun isChecked(i: Int): Boolean = checkedPositions.contains(i)

    /**
     * Does not redraw; toggleChecked adds notifyDataSetChanged, and overriding this with isChecked
     * keeps both paths in step.
     */
    open fun setChecked(i: Int, b: Boolean) {
        if (b) checkedPositions.add(i) else checkedPositions.remove(i)
    }

    fun reset() {}

    /**
     * Drops the binding executor; views bound later create a new one.
     */
    fun release() {
        bindExecutor = null
    }

    class VisibleOnAnimationStart(private val view: BaseItemView<*>) : AnimationListenerAdapter() {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Items are copied, so later changes to the given list do not show up; the list is not
     * notified.
     */
    fun setItems(items: List<Any?>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun setItemAnimation(provider: (() -> Animation)?, delay: Long) {
        animationProvider = provider
        animationDelay = delay
    }

    fun toggleChecked(index: Int) {
        setChecked(index, !isChecked(index))
        notifyDataSetChanged()
    }

    class AsyncBindTask(val view: BaseItemView<*>, private val data: Any?) : Task() {
        init {
            attachView(view)
        }

        override fun execute() {
            // Identity check: if the view has since been rebound to another item, the asynchronous
            // bind is skipped.
            if (data === view.data) {
                @Suppress("UNCHECKED_CAST")
                (view as BaseItemView<Any?>).asyncBindData(data)
            }
        }
    }

    private val checkListener: OnItemCheckedChangeListener = object : OnItemCheckedChangeListener {
        override fun onItemChecked(position: Int, isChecked: Boolean) {
            // Writes only on a real change and does not redraw, since the view already shows the
            // new state.
            if (isChecked != this@ItemAdapter.isChecked(position)) {
                this@ItemAdapter.setChecked(position, isChecked)
            }
        }
    }

    companion object {
        fun startAnimation(itemView: BaseItemView<*>, provider: () -> Animation) {
            itemView.startAnimation(provider.invoke().apply {
                // Makes the row visible when the animation starts, undoing the INVISIBLE set in
                // getView.
                setAnimationListener(VisibleOnAnimationStart(itemView))
            })
        }
    }
}
