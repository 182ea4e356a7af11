package app.login.request

import app.account.UserState
import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

/** Sends the user's real name and ID number; the answer holds the user's age status. */
class RealNameRequest : BaseRequest<UserState>() {
    override val url = "/user/real_name"

    override fun createTypeReference() = object : TypeReference<ResponseBean<UserState>>() {}
}
