// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served), under the name the code uses:
// request(...) answers at once from the permissions already granted; it shows no system dialog.
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class PermissionRequester private constructor(private val context: () -> Context?) {

    constructor(activity: FragmentActivity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.context })

    /** true when every permission is granted */
    fun request(vararg permissions: String): Observable<Boolean> {
        return Observable.fromCallable {
            val ctx = context()
            ctx != null && permissions.all {
                ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
