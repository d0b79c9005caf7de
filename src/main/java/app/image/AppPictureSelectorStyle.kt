/*
 * Builds the picture selector's look once, in the constructor: a title bar, a bottom navigation
 * bar and a main selection style are filled with colors and drawables, then installed on this
 * PictureSelectorStyle. Every color is resolved through AppManager.instance.context with !!, so
 * constructing this before that context is set throws a NullPointerException. The three style
 * objects are local and reach the selector only through the three setters at the end.
 */
package app.image

import androidx.core.content.ContextCompat
import app.core.AppManager
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.aldavik.base.R

class AppPictureSelectorStyle : PictureSelectorStyle()
{
    init
    {
        // 头部标题样式
        val titleBarStyle = TitleBarStyle()
        val bottomNavBarStyle = BottomNavBarStyle()
        val selectMainStyle = SelectMainStyle()
        // 头部TitleBar 背景色
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(AppManager.instance.context!!, R.color.colorAccent))
        // 底部导航预览文字
        bottomNavBarStyle.setBottomPreviewNormalTextColor(
            ContextCompat.getColor(AppManager.instance.context!!, R.color.ps_color_9b)
        )
        bottomNavBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(AppManager.instance.context!!, R.color.colorAccent)
        )
        // 底部导航背景色
        bottomNavBarStyle.setBottomNarBarBackgroundColor(
            ContextCompat.getColor(AppManager.instance.context!!, R.color.white)
        )
        bottomNavBarStyle.setBottomSelectNumResources(R.drawable.shape_account_circle)
        bottomNavBarStyle.setBottomEditorTextColor(
            ContextCompat.getColor(AppManager.instance.context!!, R.color.ps_color_53575e)
        )
        bottomNavBarStyle.setBottomOriginalTextColor(
            ContextCompat.getColor(AppManager.instance.context!!, R.color.ps_color_53575e)
        )
        // colorAccent is reused for the status bar, the title background, the selected preview
        // text and the done text, so changing that one resource recolors all of them together.
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(AppManager.instance.context!!, R.color.colorAccent))
        // Numbered selection style is turned on for both the main list and the preview screen.
        selectMainStyle.setSelectNumberStyle(true)
        selectMainStyle.setPreviewSelectNumberStyle(true)
        selectMainStyle.setSelectBackground(R.drawable.selector_back_account)
        selectMainStyle.setMainListBackgroundColor(
            ContextCompat.getColor(AppManager.instance.context!!, R.color.white)
        )
        selectMainStyle.setPreviewSelectBackground(R.drawable.selector_account)
        // Normal and selected text colors pair up as ps_color_9b here and colorAccent below, the
        // same pair the bottom bar uses for its preview text.
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(AppManager.instance.context!!, R.color.ps_color_9b))
        // 已完成文字颜色
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(AppManager.instance.context!!, R.color.colorAccent))
        selectMainStyle.setSelectText("已完成")
        // 头部TitleBar 样式配置
        setTitleBarStyle(titleBarStyle)
        // 底部导航条样式
        setBottomBarStyle(bottomNavBarStyle)
        // 设置主题样式
        setSelectMainStyle(selectMainStyle)
    }
}
