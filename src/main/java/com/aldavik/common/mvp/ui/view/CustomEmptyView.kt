/*
 * Shows a placeholder layout when a list is null or empty and hides it otherwise. Each constructor
 * adds a full-size ViewStub. The first updateEmptyState call, made directly or through setData or
 * setDataWithImage, inflates that stub into emptyLayout. setImage, setButton and the text update
 * only have a target after that. findCachedView and clear keep a separate id-to-view cache.
 */
package com.aldavik.common.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.aldavik.common.R

class CustomEmptyView : FrameLayout {

    private var viewStub: ViewStub? = null
    private var emptyLayout: RelativeLayout? = null

    /**
     * Holds only views that were found, so a missing id is searched again on every call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context) :super(context){
        viewStub = ViewStub(context)
        viewStub?.setLayoutResource(R.layout.common_empty_view)
        // The inflated layout takes the stub's params, so the placeholder covers the whole view.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        viewStub?.layoutParams = layoutParams
        addView(viewStub)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        viewStub = ViewStub(context)
        viewStub?.setLayoutResource(R.layout.common_empty_view)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        viewStub?.layoutParams = layoutParams
        addView(viewStub)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewStub = ViewStub(context)
        viewStub?.setLayoutResource(R.layout.common_empty_view)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        viewStub?.layoutParams = layoutParams
        addView(viewStub)
    }

    private fun setImage(resId:Int){
        emptyLayout?.let {
            val imageView = it.findViewById<ImageView>(R.id.common_empty_view_image)
            imageView?.setImageResource(resId)
        }
    }

    /**
     * Does nothing before the first updateEmptyState call, while emptyLayout is still null, or
     * when the label is null or empty.
     */
    fun setButton(clickListener:OnClickListener, btnText :String?){
        if (!btnText.isNullOrEmpty()){
            emptyLayout?.findViewById<TextView>(R.id.common_empty_view_btn)?.visibility = View.VISIBLE;
            emptyLayout?.findViewById<TextView>(R.id.common_empty_view_btn)?.setOnClickListener(clickListener)
            emptyLayout?.findViewById<TextView>(R.id.common_empty_view_btn)?.text = btnText
        }
    }

    fun <T> setData(dataList:MutableList<T>?) {
        updateEmptyState(dataList,null)
    }

    /**
     * The state is updated first because that call inflates emptyLayout; setImage before it would
     * find no layout.
     */
    fun <T> setDataWithImage(dataList:MutableList<T>?,resId:Int,text:String?) {
        updateEmptyState(dataList, text)
        setImage(resId)
    }


    fun <T> updateEmptyState(dataList: MutableList<T>?,text: String?){

        // Inflation runs once. On failure the stub is hidden and emptyLayout stays null, so the
        // steps below do nothing and the next call tries again.
        if (emptyLayout == null){
            try {
                emptyLayout = viewStub?.inflate() as RelativeLayout
            } catch (e : Exception){
                viewStub?.visibility = View.GONE
            }
        }

        // Null or an empty list shows the placeholder; a list of three items hides it.
        if (dataList.isNullOrEmpty()){
            emptyLayout?.visibility = View.VISIBLE

            if (! text.isNullOrEmpty()){
                emptyLayout?.findViewById<TextView>(R.id.common_empty_view_text)?.text = text
            }
        }else{
            emptyLayout?.visibility = View.GONE
        }
    }

    fun clear(){
        viewCache.clear()
    }

    fun findCachedView(id:Int):View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
