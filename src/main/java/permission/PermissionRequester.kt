package permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 运行时权限申请：request(...) 在订阅后发出一个结果，全部权限都已授予时为 true。
 * 已授予的权限不再弹框；其余经一个不可见的 Fragment 向系统申请。
 */
class PermissionRequester private constructor(private val fragmentManager: () -> FragmentManager,
                                              private val activity: () -> FragmentActivity?) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager }, { activity })

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager }, { fragment.activity })

    fun request(vararg permissions: String): Observable<Boolean> {
        return Observable.defer {
            val host = activity()
            val missing = permissions.filter {
                host == null || ContextCompat.checkSelfPermission(host, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                Observable.just(true)
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || host == null) {
                Observable.just(false)
            } else {
                requestFragment().request(missing.toTypedArray())
            }
        }
    }

    private fun requestFragment(): RequestFragment {
        val fm = fragmentManager()
        val existing = fm.findFragmentByTag(TAG) as? RequestFragment
        if (existing != null) return existing
        val fragment = RequestFragment()
        fm.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    class RequestFragment : Fragment() {
        private val results = HashMap<Int, PublishSubject<Boolean>>()
        private var nextCode = 1

        fun request(permissions: Array<String>): Observable<Boolean> {
            val code = nextCode++
            val subject = PublishSubject.create<Boolean>()
            results[code] = subject
            @Suppress("DEPRECATION")
            requestPermissions(permissions, code)
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = results.remove(requestCode) ?: return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            subject.onNext(granted)
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "PermissionRequester"
    }
}
