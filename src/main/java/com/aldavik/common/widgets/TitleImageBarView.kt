/*
 * Builds a title bar by inflating a layout that holds a back image, a title text and a menu image.
 * Each constructor inflates the layout into this LinearLayout and sends clicks on both images to
 * the optional callback. It then hides the menu image with INVISIBLE until setMenuIcon or
 * setMenuVisible shows it again. The setters return the view so calls can be chained. Every child
 * lookup goes through findCachedView, which remembers each found view by its id.
 */
package com.aldavik.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavik.common.R

class TitleImageBarView : LinearLayout {
  /**
   * Null until set or after clearCallBack(); clicks then do nothing.
   */
  private var callBack: TitleImageBarCallBack? = null
  private val viewCache = mutableMapOf<Int, View>()
  constructor(context: Context?) : super(context) {
    LayoutInflater.from(getContext()).inflate(R.layout.common_view_title_bar_image, this)
    findCachedView<ImageView>(R.id.common_title_bar_img_back_btn)!!.setOnClickListener {
      callBack?.onBackClick()
    }
    // INVISIBLE keeps the menu's space in the layout, unlike GONE.
    findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.visibility =  View.INVISIBLE
    findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.setOnClickListener {
      callBack?.onMenuClick()
    }
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(getContext()).inflate(R.layout.common_view_title_bar_image, this)
    findCachedView<ImageView>(R.id.common_title_bar_img_back_btn)!!.setOnClickListener {
      callBack?.onBackClick()
    }
    findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.visibility =  View.INVISIBLE
    findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.setOnClickListener {
      callBack?.onMenuClick()
    }
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(getContext()).inflate(R.layout.common_view_title_bar_image, this)
    findCachedView<ImageView>(R.id.common_title_bar_img_back_btn)!!.setOnClickListener {
      callBack?.onBackClick()
    }
    findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.visibility =  View.INVISIBLE
    findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.setOnClickListener {
      callBack?.onMenuClick()
    }
  }

  open interface TitleImageBarCallBack {
    fun onMenuClick()
    fun onBackClick()
  }

  fun clearCallBack(){
    this.callBack = null
  }

  /**
   * Also makes the menu visible. The same padding in px is set on all four sides; passing null
   * keeps the existing padding.
   */
  fun setMenuIcon(drawable:Int, padding:Int? = null ):TitleImageBarView{
    findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.visibility =View.VISIBLE
    findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.setImageResource(drawable)
    if(padding!=null){
      findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.setPadding(padding,padding,padding,padding)
    }
    return this
  }

  fun setTitle(title:String):TitleImageBarView{
    findCachedView<TextView>(R.id.common_title_bar_img_title)!!.text = title
    return this
  }

  fun alignTitleLeft():TitleImageBarView{
    // Aligns the text inside the title's own bounds.
    findCachedView<TextView>(R.id.common_title_bar_img_title)!!.gravity = Gravity.LEFT
    return this
  }

  /**
   * Hiding uses INVISIBLE, matching the constructors.
   */
  fun setMenuVisible(visible: Boolean){
    if(visible){
      findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.visibility =View.VISIBLE
    }else{
      findCachedView<ImageView>(R.id.common_title_bar_img_menu)!!.visibility =View.INVISIBLE
    }
  }

  /**
   * Replaces any earlier callback.
   */
  fun setOnTitleImageBarViewCallBack(callBack:TitleImageBarCallBack):Unit{
    this.callBack = callBack
  }

  fun clearViewCache() {
    viewCache.clear()
  }

  /**
   * Non-null results are cached by id until clearViewCache; a missing id is looked up again on
   * each call.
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
