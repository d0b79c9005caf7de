// Stand-in for BRV (com.drake.brv) BindingAdapter: a RecyclerView adapter keyed by model class -> layout, written from the app's calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to. */
    var rv: RecyclerView? = null

    /** Model class -> layout of its rows, in the order they were added. */
    val typePool = LinkedHashMap<Class<*>, Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = HashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private val checkedPositions = ArrayList<Int>()

    /** Only one row can be checked at a time. */
    var singleMode = false

    private var _models: MutableList<Any?> = ArrayList()

    /** Null until rows are first given, as callers that read row 0 expect. */
    private var given = false

    var models: List<Any?>?
        get() = if (given) _models else null
        set(value) {
            given = value != null
            _models = if (value == null) ArrayList() else ArrayList(value)
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() = _models.also { given = true }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /**
     * Clicks fire on every tap here, while the library's onClick throttles repeated clicks and
     * keeps onFastClick for unthrottled ones.
     */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block
    }

    /** Appends models (or replaces all when models was empty) and shows them. */
    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        given = true
        val start = _models.size
        _models.addAll(list)
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, list.size)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = _models[position] as M

    @Suppress("UNCHECKED_CAST")
    fun <M> getCheckedModels(): List<M> = checkedPositions.sorted().map { _models[it] as M }

    val checkedCount: Int
        get() = checkedPositions.size

    fun setChecked(position: Int, checked: Boolean) {
        if (position < 0 || position >= _models.size) return
        if (checked == checkedPositions.contains(position)) return
        if (checked) {
            if (singleMode) {
                for (p in ArrayList(checkedPositions)) {
                    checkedPositions.remove(p)
                    onChecked?.invoke(p, false, false)
                }
            }
            checkedPositions.add(position)
        } else {
            checkedPositions.remove(position)
        }
        onChecked?.invoke(position, checked, checkedPositions.size == _models.size)
    }

    /**
     * Counts only the models, while the library's adapter also counts header and footer rows,
     * which this stub lacks.
     */
    override fun getItemCount(): Int = _models.size

    override fun getItemViewType(position: Int): Int {
        val model = _models[position] ?: throw NoSuchElementException("null model at $position")
        typePool[model.javaClass]?.let { return it }
        for ((cls, layout) in typePool) {
            if (cls.isInstance(model)) return layout
        }
        throw NoSuchElementException("no addType for ${model.javaClass.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view)
    }

    /**
     * Only the onBind block runs here. The library also calls onBind on models that implement its
     * ItemBind interface and sets the data binding variable of the row, and neither happens in
     * this stub.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = _models[position]
        onBind?.invoke(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var _data: Any? = null

        /** The cached binding of this row, made by getBinding. */
        var viewBinding: ViewBinding? = null

        val context: Context = itemView.context

        val adapter: BindingAdapter
            get() = this@BindingAdapter

        val modelPosition: Int
            get() = layoutPosition

        init {
            for ((id, block) in clickListeners) {
                itemView.findViewById<View>(id)?.setOnClickListener { block(this, id) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id) as V

        inline fun <reified B : ViewBinding> getBinding(): B {
            val cached = viewBinding
            if (cached is B) return cached
            val bind = B::class.java.getMethod("bind", View::class.java)
            val binding = bind.invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
