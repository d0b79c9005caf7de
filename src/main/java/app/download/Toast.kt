/*
 * Extension helpers let a Context, an Activity or a Fragment show a Toast through one shared
 * function. Each helper defaults to the short duration.
 */
package app.download

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.showContextToast(msg: String, duration: Int = Toast.LENGTH_SHORT){
    showToast(this, msg, duration)
}

fun Activity.showActivityToast(msg: String, duration: Int = Toast.LENGTH_SHORT){
    showToast(this, msg, duration)
}

fun Fragment.showFragmentToast(msg: String, duration: Int = Toast.LENGTH_SHORT){
    // A Fragment that is not attached has no activity, so the toast is skipped without any error.
    if (activity == null) return
    showToast(activity as Context, msg, duration)
}

fun showToast(context: Context, msg: String, duration: Int){
    Toast.makeText(context, msg, duration).show()
}
