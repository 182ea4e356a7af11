package app.login.request

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

/** Binds a phone number to the logged-in user. */
class BindPhoneRequest : BaseRequest<Any>() {
    override val url = "/user/bind_phone"

    override fun createTypeReference() = object : TypeReference<ResponseBean<Any>>() {}
}
