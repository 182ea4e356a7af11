/*
 * Blocks its thread for one second, then checks a permission list against the system.
 * Install-package and overlay permissions are checked through their special settings calls, and
 * the rest through checkSelfPermission. If any permission is missing, the whole list goes to a
 * PermissionFragment, whose callback is registered under a random free request code in the shared
 * PermissionFragment.callbacks. If none is missing, PermissionResultHandler.hasPermission runs
 * directly on the calling thread, and both its outcomes go on with SDK startup.
 */
package bootstrap

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.PermissionChecker
import android.util.Log
import android.util.SparseArray
import com.xqhy.gamesdk.callback.OnPermission
import java.util.ArrayList
import java.util.Arrays
import java.util.Random

/**
 * The context must be an Activity whenever a permission is missing, because it is cast to Activity
 * to add the fragment.
 */
class PermissionRequestTask(val context: Context) : Runnable {
    override fun run() {
        //延迟1秒后再请求权限
        Thread.sleep(1000)
        val requestList = ArrayList<String>()
        requestList.addAll(Arrays.asList("android.permission.READ_PHONE_STATE"))
        var permissions: List<String>? = requestList
        val callback: OnPermission = PermissionResultHandler()
        // For an empty list, permissions is rebuilt from every permission the manifest declares;
        // if that lookup throws, permissions stays null.
        if (requestList.size == 0) {
            //未指定权限时取清单文件中声明的全部权限
            val packageManager = context.packageManager
            permissions = null
            try {
                permissions = Arrays.asList(*packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
            } catch (e: Exception) {
            }
        }
        // This only logs; it does not stop the checks below.
        if (permissions == null || permissions.size == 0) {
            Log.e("PermissionsUtils", "fun#request 请求的权限不能为空")
        }
        if (context == null) {
            Log.e("PermissionsUtils", "fun#request activity为空")
        } else {
            //收集尚未授予的权限
            var denied: ArrayList<String>? = null
            // Below API 23 denied stays null, so the list is reported as fully granted through
            // hasPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in permissions!!) {
                    if (permission == "android.permission.REQUEST_INSTALL_PACKAGES") {
                        val canRequestPackageInstalls: Boolean
                        // On API 26 and above the answer comes from canRequestPackageInstalls, and
                        // a low targetSdkVersion only logs. Below 26 the permission counts as
                        // held.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.O) {
                                Log.e("PermissionsUtils", "fun#isHasInstallPermission targetSdkVersion 必须是26或更多")
                            }
                            canRequestPackageInstalls = context.packageManager.canRequestPackageInstalls()
                        } else {
                            canRequestPackageInstalls = true
                        }
                        if (!canRequestPackageInstalls) {
                            if (denied == null) {
                                denied = ArrayList()
                            }
                            denied.add(permission)
                        }
                        continue
                    }
                    if (permission == "android.permission.SYSTEM_ALERT_WINDOW") {
                        val canDrawOverlays: Boolean
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.M) {
                                Log.e("PermissionsUtils", "fun#isHasOverlaysPermission targetSdkVersion 必须是23或更多")
                            }
                            // Overlay access is read from Settings.canDrawOverlays; a
                            // targetSdkVersion below 23 only produces a log line.
                            canDrawOverlays = Settings.canDrawOverlays(context)
                        } else {
                            canDrawOverlays = true
                        }
                        if (!canDrawOverlays) {
                            if (denied == null) {
                                denied = ArrayList()
                            }
                            denied.add(permission)
                        }
                        continue
                    }
                    val checkSelfPermission: Int
                    // Apps targeting below API 23 go through PermissionChecker, which can also
                    // report app-op denials. Newer targets call Context.checkSelfPermission
                    // directly.
                    if (context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.M) {
                        checkSelfPermission = PermissionChecker.checkSelfPermission(context, permission)
                    } else {
                        checkSelfPermission = context.checkSelfPermission(permission)
                    }
                    // Only a denial, or a denial by app-op, counts as denied. Every other result counts
                    // as granted.
                    if (checkSelfPermission != PackageManager.PERMISSION_DENIED && checkSelfPermission != PermissionChecker.PERMISSION_DENIED_APP_OP) {
                        continue
                    }
                    if (denied == null) {
                        denied = ArrayList()
                    }
                    denied.add(permission)
                }
            }
            if (denied != null && denied.size != 0) {
                //检查权限是否已在清单文件中注册
                var registered: List<String>? = null
                try {
                    registered = Arrays.asList(*context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
                } catch (e: Exception) {
                }
                // The manifest check only logs, once per permission absent from
                // requestedPermissions, or once if that list is empty or unreadable. It never
                // removes entries.
                if (registered != null && registered.size != 0) {
                    for (permission in permissions!!) {
                        if (!registered.contains(permission)) {
                            Log.e("PermissionsUtils", "fun#checkPermissions 权限没有在清单文件注册")
                        }
                    }
                } else {
                    Log.e("PermissionsUtils", "fun#checkPermissions 权限没有在清单文件注册")
                }
                // The full permissions list is copied, not just the denied entries, so already
                // granted permissions are sent to the fragment too.
                val requested = ArrayList<String>(permissions!!)
                val fragment: Fragment = PermissionFragment()
                val bundle = Bundle()
                //生成一个尚未被占用的请求码
                var requestCode: Int
                var callbacks: SparseArray<OnPermission>
                // Draws codes from 0 to 254 until one has no entry in the shared
                // PermissionFragment.callbacks, so a pending request's code is not reused.
                do {
                    requestCode = Random().nextInt(255)
                    callbacks = PermissionFragment.callbacks
                } while (callbacks.get(requestCode) != null)
                bundle.putInt("request_code", requestCode)
                bundle.putStringArrayList("permission_group", requested)
                bundle.putBoolean("request_constant", false)
                fragment.arguments = bundle
                val activity = context as Activity
                // The callback is registered under the code just written into the fragment's
                // bundle.
                callbacks.put(fragment.arguments!!.getInt("request_code"), callback)
                // The fragment is added with the activity's class name as its tag; commit()
                // schedules the transaction rather than running it at once.
                activity.fragmentManager.beginTransaction().add(fragment, context.javaClass.name).commit()
            } else {
                // With nothing denied, the result is reported as all granted, synchronously on
                // this thread.
                callback.hasPermission(permissions, true)
            }
        }
    }
}
