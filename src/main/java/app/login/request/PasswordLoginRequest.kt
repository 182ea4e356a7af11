/*
 * Posts to "/login/password"; the TypeReference is an anonymous subclass so that
 * ResponseBean<LoginBean>, generic argument included, survives erasure for reading the answer.
 */
package app.login.request

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.login.bean.LoginBean

/** Logs in with an account and its password. */
class PasswordLoginRequest : BaseRequest<LoginBean>() {
    override val url = "/login/password"

    override fun createTypeReference() = object : TypeReference<ResponseBean<LoginBean>>() {}
}
