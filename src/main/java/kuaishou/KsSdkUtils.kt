package kuaishou

import bootstrap.KuaishouConfig
import turbo.agent.core.log.TurboLog

/** Kuaishou's register and create-role reports, handed to the Turbo SDK's log. */
object KsSdkUtils {

    @JvmStatic
    fun reportRegister() {
        TurboLog.log("TurboAgent", "register appKey=" + KuaishouConfig.getInstance().appKey)
    }

    @JvmStatic
    fun reportCreateRole(name: String) {
        TurboLog.log("TurboAgent", "create role $name appKey=" + KuaishouConfig.getInstance().appKey)
    }
}
