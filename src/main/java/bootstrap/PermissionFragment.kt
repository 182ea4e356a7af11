/*
 * Expects to be added with a permission list under "permission_group" and a code under
 * "request_code", and the caller must already have put a callback under that code in the shared
 * callbacks map. The fragment asks as soon as it is created. On the result it splits the
 * permissions into granted and denied, answers the callback once and removes itself.
 */
package bootstrap

import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import com.xqhy.gamesdk.callback.OnPermission

/**
 * Asks for the permissions in its arguments ("permission_group") and answers the callback
 * registered under "request_code", then drops it.
 */
class PermissionFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list asks for nothing, but the arguments bundle itself must be set.
        val permissions = arguments.getStringArrayList("permission_group") ?: ArrayList()
        requestPermissions(permissions.toTypedArray(), arguments.getInt("request_code"))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The callback is dropped before it is answered, so a second result for the same code
        // finds nothing and is ignored.
        val callback = callbacks.get(requestCode) ?: return
        callbacks.remove(requestCode)
        val granted = permissions.filterIndexed { i, _ -> grantResults[i] == PackageManager.PERMISSION_GRANTED }
        if (granted.size == permissions.size) {
            callback.hasPermission(granted, true)
        } else {
            // isAll is true only when nothing was granted; for example, with 1 of 3 granted, the 2
            // denied are passed with false.
            callback.noPermission(permissions.filter { it !in granted }, granted.isEmpty())
        }
        fragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        @JvmField
        val callbacks = SparseArray<OnPermission>()
    }
}
