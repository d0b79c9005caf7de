/*
 * Serves as the base for RecyclerView adapters that map view types to layouts, create their
 * ViewHolder by reflection and pass each item to a subclass's convert. onCreateViewHolder takes a
 * layout from getLayoutRes. createViewHolder then finds the holder type among the subclass's
 * generic type arguments and calls its View constructor. getItemViewType lets MultiItem items pick
 * their own type, and onBindViewHolder hands the item at each position to convert.
 */
package com.aldavik.common.recyclerviewlib

import adapter.MultiItem
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * @description
 *      RecyclerView.Adapter 基类
 */
abstract class BaseAdapter<T,VH : BViewHolder> : RecyclerView.Adapter<VH> {
    /**
     * Maps view type to layout id; key -1 holds the default for types without their own entry.
     */
    protected val layoutIdMap by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        SparseArray<Int>()
    }
    protected var data: List<T>? = null

    constructor(data: List<T>?,@LayoutRes layoutResId: Int?){
        this.data = data ?: mutableListOf()
        // An id of 0, which the one-argument constructor passes, registers no default, so layouts
        // must then come through putLayoutRes.
        if (layoutResId == null){
            putLayoutRes(-1, layoutResId)
        }else if(layoutResId != 0){
            putLayoutRes(-1,layoutResId)
        }
    }
    constructor(data: List<T>?) : this(data, 0)

    fun putLayoutRes(viewType:Int,@LayoutRes layoutResId: Int?){
        getLayoutMap().put(viewType, layoutResId)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun createViewHolder(view: View): VH {
        var clazz: Class<*>? = javaClass
        var holderClass: Class<*>? = null
        // Climbs from the runtime class through its superclasses to the first whose supertype
        // names a BViewHolder type, for example MyHolder for MyAdapter : BaseAdapter<String,
        // MyHolder>. A subclass must declare one, or the !! below throws.
        while (holderClass == null && clazz != null) {
            holderClass = findHolderClass(clazz)
            clazz = clazz.superclass
        }
        val vh: VH? = instantiateHolder(holderClass!!, view)
        // Failed construction falls back to ViewHolderImp only when ViewHolderImp fits the
        // requested type. An abstract BViewHolder argument cannot be built and yields
        // ViewHolderImp, while any other failing type throws.
        if (vh == null && !holderClass.isAssignableFrom(ViewHolderImp::class.java)) {
            throw IllegalStateException("Cannot create ${holderClass.name}")
        }
        return vh ?: ViewHolderImp(view) as VH
    }

    @Suppress("UNCHECKED_CAST")
    protected fun instantiateHolder(z: Class<*>, view: View): VH? {
        try {
            // A Kotlin inner holder declared in the adapter's runtime class needs that adapter as
            // its first constructor argument; other classes take the View alone. isAccessible
            // permits private constructors.
            if (z.isMemberClass && !Modifier.isStatic(z.modifiers)) {
                val declaredConstructor = z.getDeclaredConstructor(
                    javaClass, *arrayOf<Class<*>>(
                        View::class.java
                    )
                ) as Constructor<*>
                declaredConstructor.isAccessible = true
                return declaredConstructor.newInstance(this, *arrayOf<Any>(view)) as VH
            }
            val declaredConstructor2 = z.getDeclaredConstructor(
                *arrayOf<Class<*>>(
                    View::class.java
                )
            ) as Constructor<*>
            declaredConstructor2.isAccessible = true
            return declaredConstructor2.newInstance(view) as VH
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return null
    }

    protected fun findHolderClass(cls: Class<*>): Class<*>? {
        val genericSuperclass: Type? = cls.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            for (type: Type? in genericSuperclass.actualTypeArguments) {
                if (type is Class<*> && BViewHolder::class.java.isAssignableFrom(type as Class<*>)) {
                    return type
                }
            }
        }
        return null
    }

    override fun getItemViewType(position: Int): Int {
        val b = data
        if(b != null){
            if(b.isNotEmpty()){
                val item= b[position]
                // Other items, and an empty list, get the default type 0.
                return if(item is MultiItem){
                    item.getItemViewType()
                }else{
                    super.getItemViewType(position)
                }
            }
        }
        return super.getItemViewType(position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VH {
        val layoutIdRes = getLayoutRes(viewType)
        val inflate = LayoutInflater.from(viewGroup.context)
            .inflate(layoutIdRes, viewGroup, false)
        return createViewHolder(inflate)
    }

    protected fun getLayoutRes(viewType: Int): Int {
        var result: Int? = 0
        getLayoutMap()?.let {
            // With {-1: A, 2: B}, type 2 gives B, and type 5 finds 0 and falls back to A; with no
            // -1 entry the result is 0.
            result = it[viewType, 0]
            result?.let {r ->
                if (r == 0){
                    result = it[-1, 0]
                }
            }

        }
        return result!!
    }

    protected fun getLayoutMap(): SparseArray<Int> {
        return layoutIdMap
    }

    /**
     * 获取条目数量
     */
    override fun getItemCount(): Int {
        return data?.size?:0
    }

    /**
     * 绑定数据和指定条目视图
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val b = data
        if (b != null && position < b.size) {
            val item = b[position]!!
            convert(holder, item)
        }
    }

    /**
     * 处理数据，子类复写
     * @param viewHolder ViewHolder
     * @param item 数据项
     */
    abstract fun convert(viewHolder: VH,item: T)


}
