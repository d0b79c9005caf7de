/*
 * Builds a title bar by inflating a layout with a back image, a title and a text menu. Each
 * constructor inflates it into this LinearLayout and sends clicks on the back image and the menu
 * text to the optional callback. The menu keeps the layout's own visibility until setMenuText sets
 * its text and forces it visible. Setters return the view for chaining, and child lookups go
 * through findCachedView's per-id cache.
 */
package com.aldavik.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavik.base.mvvm.widget.MediumTextView
import com.aldavik.common.R

class TitleTextBarView : LinearLayout {
  /**
   * Null until set or after clearCallBack(); clicks then do nothing.
   */
  private var callBack: TitleTextBarCallBack? = null
  private val viewCache = mutableMapOf<Int, View>()
  constructor(context: Context?) : super(context) {
    LayoutInflater.from(getContext()).inflate(R.layout.common_view_title_bar_text, this)
    findCachedView<ImageView>(R.id.common_title_bar_text_back_btn)!!.setOnClickListener {
      callBack?.onBackClick()
    }
    findCachedView<TextView>(R.id.common_title_bar_text_menu)!!.setOnClickListener {
      callBack?.onMenuClick()
    }
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(getContext()).inflate(R.layout.common_view_title_bar_text, this)
    findCachedView<ImageView>(R.id.common_title_bar_text_back_btn)!!.setOnClickListener {
      callBack?.onBackClick()
    }
    findCachedView<TextView>(R.id.common_title_bar_text_menu)!!.setOnClickListener {
      callBack?.onMenuClick()
    }
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(getContext()).inflate(R.layout.common_view_title_bar_text, this)
    findCachedView<ImageView>(R.id.common_title_bar_text_back_btn)!!.setOnClickListener {
      callBack?.onBackClick()
    }
    findCachedView<TextView>(R.id.common_title_bar_text_menu)!!.setOnClickListener {
      callBack?.onMenuClick()
    }
  }

  open interface TitleTextBarCallBack {
    // Optional for implementors; does nothing by default.
    fun onMenuClick() {}
    /**
     * The only member an implementor must supply.
     */
    fun onBackClick()
  }

  fun clearCallBack(){
    this.callBack = null
  }


  fun setMenuText(menu:String):TitleTextBarView{
    // Shown whatever visibility the layout gave it.
    findCachedView<TextView>(R.id.common_title_bar_text_menu)!!.visibility =View.VISIBLE
    findCachedView<TextView>(R.id.common_title_bar_text_menu)!!.text = menu

    return this
  }
  fun setTitle(title:String):TitleTextBarView{
    // The title is looked up as a MediumTextView.
    findCachedView<MediumTextView>(R.id.common_title_bar_text_title)!!.text = title
    return this
  }

  fun setOnTitleTextBarViewCallBack(callBack:TitleTextBarCallBack):Unit{
    // Replaces any earlier callback.
    this.callBack = callBack
  }

  fun clearViewCache() {
    viewCache.clear()
  }

  /**
   * Stores only views that were found, so a missing id is searched again each time; entries stay
   * until clearViewCache.
   */
  fun <T : View> findCachedView(id: Int): T? {
    var view = viewCache[id]
    if (view == null) {
      view = findViewById<View>(id)
      if (view != null) {
        viewCache[id] = view
      }
    }
    return view as? T
  }
}
