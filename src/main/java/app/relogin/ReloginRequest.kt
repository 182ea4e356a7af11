package app.relogin

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.login.bean.LoginBean

/** Gets a fresh token for the stored login. */
class ReloginRequest : BaseRequest<LoginBean>() {
    override val url = "/user/relogin"

    override fun createTypeReference() = object : TypeReference<ResponseBean<LoginBean>>() {}
}
