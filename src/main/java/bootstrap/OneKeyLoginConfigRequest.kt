/*
 * Posts to "/sdk/one_key_config"; the anonymous TypeReference keeps ResponseBean<InitYiDunBean> as
 * the full generic type of the answer.
 */
package bootstrap

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.login.bean.InitYiDunBean

/** Loads the one-key login config. */
class OneKeyLoginConfigRequest : BaseRequest<InitYiDunBean>() {
    override val url = "/sdk/one_key_config"

    override fun createTypeReference() = object : TypeReference<ResponseBean<InitYiDunBean>>() {}
}
