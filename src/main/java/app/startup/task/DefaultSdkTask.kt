/*
 * Posts to "/sdk/init"; the anonymous TypeReference keeps ResponseBean<InitBean> as the full type
 * for reading the trackers' keys.
 */
package app.startup.task

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.utils.bean.InitBean

/** The SDK init request: the trackers' keys. */
class DefaultSdkTask : BaseRequest<InitBean>() {
    override val url = "/sdk/init"

    override fun createTypeReference() = object : TypeReference<ResponseBean<InitBean>>() {}
}
