/*
 * Holds loading indicator settings, and its default text is read from a string resource when the
 * object is constructed.
 */
package loading

import com.blankj.utilcode.util.StringUtils.getString
import com.aldavik.base.R

class LoadingConfig(
    val showLoading: Boolean = false,
    val showDelay: Long = 350,
    val dismissDelay: Long = 0,
    val loadingContent: String = getString(R.string.base_loading)
)
