/*
 * Posts to "/login/one_key"; its anonymous TypeReference subclass keeps the full type
 * ResponseBean<LoginBean> past erasure, so the answer can be read as that type.
 */
package app.login.request

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.login.bean.LoginBean

/** Logs in with the sign-in service's tokens. */
class OneKeyLoginRequest : BaseRequest<LoginBean>() {
    override val url = "/login/one_key"

    override fun createTypeReference() = object : TypeReference<ResponseBean<LoginBean>>() {}
}
