/*
 * Posts to "/user/info"; the anonymous TypeReference keeps ResponseBean<UserState> as the full
 * generic type of the answer.
 */
package app.state.request

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import app.account.UserState

/** Loads the logged-in user's info. */
class UserInfoRequest : BaseRequest<UserState>() {
    override val url = "/user/info"

    override fun createTypeReference() = object : TypeReference<ResponseBean<UserState>>() {}
}
