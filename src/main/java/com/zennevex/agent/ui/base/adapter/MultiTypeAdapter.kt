/*
 * Feeds a RecyclerView from one list of models plus header, footer and empty-view models, and
 * picks each row's layout and binder by layout resource id. A model's getItemLayout result serves
 * as the view type and as the key into binders. Each ViewBinder is stored under its getLayoutId,
 * so the two ids must match. Create, bind and detach calls are routed to the binder for that key,
 * and Builder must supply at least one binder.
 */
package com.zennevex.agent.ui.base.adapter

import android.content.Context
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * items and binders are the same instances the Builder filled, so changing the list needs a notify
 * call afterwards.
 */
class MultiTypeAdapter<VM : MultiTypeAdapter.ItemLayoutProvider> private constructor(val items: ArrayList<VM>, private val binders: SparseArray<ViewBinder<VM>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These three are keyed by their binder's layout id, so SparseArray keeps them in ascending id
     * order, not call order. A second model with the same layout replaces the first.
     */
    private val emptyItems: SparseArray<VM> = SparseArray()
    private val headerItems: SparseArray<VM> = SparseArray()
    private val footerItems: SparseArray<VM> = SparseArray()

    private constructor(builder: Builder<VM>) : this(builder.models, builder.binders)


    val itemsOf: ArrayList<VM>
        get() = this.items

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.bindViewHolder(holder as ItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachViewHolder(holder as ItemViewHolder)
    }

    /**
     * Clears the previous empty model, so at most one exists, and it is shown only while items is
     * empty. This method, addHeader and addFooter all skip notifying the RecyclerView.
     */
    fun <M : VM, VB : ViewBinder<M>, B : VB> setEmptyView(binder: B, model: M): MultiTypeAdapter<VM> {
        emptyItems.clear()
        binders.put(binder.getLayoutId(), binder as ViewBinder<VM>)
        emptyItems.put(binder.getLayoutId(), model)
        return this
    }

    fun <M : VM, VB : ViewBinder<M>, B : VB> addHeader(binder: B, model: M): MultiTypeAdapter<VM> {
        binders.put(binder.getLayoutId(), binder as ViewBinder<VM>)
        headerItems.put(binder.getLayoutId(), model)
        return this
    }

    fun <M : VM, VB : ViewBinder<M>, B : VB> addFooter(binder: B, model: M): MultiTypeAdapter<VM> {
        binders.put(binder.getLayoutId(), binder as ViewBinder<VM>)
        footerItems.put(binder.getLayoutId(), model)
        return this
    }

    /**
     * With no items only the empty row counts and headers and footers are hidden; otherwise 2
     * headers, 3 items and 1 footer give 6 rows.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty())
            emptyItems.size()
        else items.size + footerItems.size() + headerItems.size()

    }

    // Positions run header items, then items, then footer items; the empty view stands alone when there are no items.
    override fun getItemViewType(position: Int): Int {
        // With 2 headers, 3 items and 1 footer, positions 0 and 1 pick headers by keyAt, 4 maps to
        // items[2], and 5 maps to footer keyAt(5 - 2 - 3 = 0). The adapter position is passed as
        // getItemLayout's argument.
        return if (items.isEmpty() && position in 0..(emptyItems.size() - 1)) {
            emptyItems.get(emptyItems.keyAt(emptyItems.size() - 1)).getItemLayout(position)
        } else if (headerItems.size() > 0 && position in 0..(headerItems.size() - 1)) {
            headerItems.get(headerItems.keyAt(position)).getItemLayout(position)
        } else if ((position - headerItems.size()) in 0..(items.size - 1)) {
            items[position - headerItems.size()].getItemLayout(position)
        } else if ((position - headerItems.size() - items.size) in 0..(footerItems.size() - 1)) {
            footerItems.get(footerItems.keyAt(position - headerItems.size() - items.size)).getItemLayout(position)
        } else
            super.getItemViewType(position)
    }

    /**
     * The view type is a layout id, so a type with no registered binder gives null here.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return binders.get(viewType).createViewHolder(parent)
    }

    fun bindViewHolder(holder: ItemViewHolder, position: Int) {
        // Uses the same section lookup as getItemViewType, so the model and binder match the
        // chosen view type; an out-of-range position binds nothing.
        val model = if (items.isEmpty() && position in 0..(emptyItems.size() - 1)) {
            emptyItems.get(emptyItems.keyAt(emptyItems.size() - 1))
        } else if (headerItems.size() > 0 && position in 0..(headerItems.size() - 1)) {
            headerItems.get(headerItems.keyAt(position))
        } else if ((position - headerItems.size()) in 0..(items.size - 1)) {
            items[position - headerItems.size()]
        } else if ((position - headerItems.size() - items.size) in 0..(footerItems.size() - 1)) {
            footerItems.get(footerItems.keyAt(position - headerItems.size() - items.size))
        } else
            null
        model?.let {
            binders.get(it.getItemLayout(position)).bind(this, holder, it)
        }
    }

    /**
     * Only rows in the items section reach their binder's onViewDetached, so header, footer and
     * empty binders never get it. A holder without a valid layout position falls out of range and
     * is skipped.
     */
    fun detachViewHolder(holder: ItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.layoutPosition
        if ((position - headerItems.size()) in 0..(items.size - 1)) {
            binders.get(items[position - headerItems.size()].getItemLayout(position)).onViewDetached(holder)
        }
    }

    /**
     * The span lookup is installed only if a GridLayoutManager is already set on attach. List
     * items take their binder's spanSize and every other row takes the full spanCount: with 4
     * columns and spanSize 1, four items share a row under a full-width header.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if ((position - headerItems.size()) in 0..(items.size - 1))
                        binders[items[position - headerItems.size()].getItemLayout(position)].spanSize
                    else
                        layoutManager.spanCount
                }
            })
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Caches findViewById results per id; a miss stores null, so a missing id is searched
         * again on each call.
         */
        private val viewCache: SparseArray<View> = SparseArray()

        val context: Context
            get() = itemView.context

        fun <V : View> findView(@IdRes id: Int): V? {
            var view: View? = viewCache.get(id)
            if (view == null) {
                view = itemView.findViewById(id)
                viewCache.put(id, view)
            }
            return view as V?
        }
    }

    /**
     * spanSize is the number of grid columns one list row of this binder takes.
     */
    abstract class ViewBinder<VM : ItemLayoutProvider>(val spanSize: Int = 1) {

        @LayoutRes
        abstract fun getLayoutId(): Int

        open fun createViewHolder(parent: ViewGroup): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
            return ItemViewHolder(view)
        }

        abstract fun bind(adapter: MultiTypeAdapter<VM>, holder: ItemViewHolder, model: VM)

        open fun onViewDetached(holder: ItemViewHolder) {}
    }

    class Builder<VM : ItemLayoutProvider> {
        val binders = SparseArray<ViewBinder<VM>>()
        val models = ArrayList<VM>()

        fun <M : VM, VB : ViewBinder<M>, B : VB> addBinder(binder: B): Builder<VM> {
            binders.put(binder.getLayoutId(), binder as ViewBinder<VM>)
            return this
        }

        fun addModels(models: List<VM>): Builder<VM> {
            this.models.addAll(models)
            return this
        }

        /**
         * Throws when no binder was added; an empty model list is allowed.
         */
        fun build(): MultiTypeAdapter<VM> {
            if (binders.size() == 0) {
                throw IllegalArgumentException("must set some ViewBinder for RecyclerAdapter")
            }
            return MultiTypeAdapter(this)
        }

    }

    /**
     * The returned id is both the view type and the binder key, and the argument receives the
     * adapter position.
     */
    interface ItemLayoutProvider {
        @LayoutRes
        fun getItemLayout(viewType: Int): Int
    }

}
