/*
 * Posts to "/sdk/anti_cheat"; the anonymous TypeReference keeps ResponseBean<AlBean> as the full
 * generic type of the answer.
 */
package bootstrap

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.utils.bean.AlBean

/** Loads the anti-cheat config. */
class AntiCheatConfigRequest : BaseRequest<AlBean>() {
    override val url = "/sdk/anti_cheat"

    override fun createTypeReference() = object : TypeReference<ResponseBean<AlBean>>() {}
}
