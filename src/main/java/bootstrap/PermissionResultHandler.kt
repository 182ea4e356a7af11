/*
 * Continues SDK startup after the permission step, whatever its outcome. Both hasPermission and
 * noPermission register the shared OaidListener with the application context from SdkContext, when
 * one is available. They then send a DefaultSdkTask request whose result goes to a new
 * SdkInitCallback. The permission list and the isAll flag are ignored.
 */
package bootstrap

import app.startup.task.DefaultSdkTask
import com.xqhy.gamesdk.callback.OnPermission
import turbo.agent.core.log.TurboLog
import turbo.agent.core.oaid.OaidRegistry

/**
 * 授权回调监听
 */
class PermissionResultHandler internal constructor() : OnPermission {
    /**
     * 权限授予回调
     * @param permissions 权限的分组名字
     * @param isAll 判断权限是否都授予
     */
    override fun hasPermission(permissions: List<String?>?, isAll: Boolean) {
        val curContext = SdkContext.getContext()
        val oaidListener = OaidListener.instance
        //如果接受到权限回应那么注册OAID监听
        if (curContext != null) {
            OaidRegistry.register(curContext.applicationContext, oaidListener)
        } else {
            TurboLog.log("TurboAgent", "registerOAIDListener context or oaidListener is null")
        }
        val sdkInit = DefaultSdkTask()
        //初始化并且传递回调
        sdkInit.setCallback(SdkInitCallback())
        // A new task and callback are created on each call, so every permission result sends its
        // own init request.
        sdkInit.requestWithSign()
    }

    /**
     * 权限拒绝回调
     * @param permissions 权限的分组名字
     * @param isAll 判断权限是否都授予
     */
    override fun noPermission(permissions: List<String?>?, isAll: Boolean) {
        // Identical to hasPermission: a denial blocks neither OAID registration nor the init
        // request.
        val curContext = SdkContext.getContext()
        val oaidListener = OaidListener.instance
        if (curContext != null) {
            OaidRegistry.register(curContext.applicationContext, oaidListener)
        } else {
            TurboLog.log("TurboAgent", "registerOAIDListener context or oaidListener is null")
        }
        val sdkInit = DefaultSdkTask()
        sdkInit.setCallback(SdkInitCallback())
        sdkInit.requestWithSign()
    }
}
