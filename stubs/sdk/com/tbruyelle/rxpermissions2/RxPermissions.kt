// Stand-in for RxPermissions (not served by the registries): asks for runtime permissions through a headless child fragment.
package com.tbruyelle.rxpermissions2

import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

class RxPermissions(private val fragment: Fragment) {
    private var logging = false

    fun setLogging(logging: Boolean) {
        this.logging = logging
    }

    /** One Permission per name, after the user has answered. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        if (logging) Log.d("RxPermissions", "requesting ${permissions.toList()}")
        val asker = PermissionsFragment()
        fragment.childFragmentManager.beginTransaction().add(asker, "RxPermissions").commitNow()
        // Always launches the system request, even for permissions already granted, which
        // RxPermissions answers at once without asking.
        asker.ask(arrayOf(*permissions))
    }
}

data class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean,
)

class PermissionsFragment : Fragment() {
    private val answers = ReplaySubject.create<Permission>()
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        result.forEach { (name, granted) ->
            answers.onNext(Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)))
        }
        answers.onComplete()
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    internal fun ask(permissions: Array<String>): Observable<Permission> = answers.also { launcher.launch(permissions) }
}
