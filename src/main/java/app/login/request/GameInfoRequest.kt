/*
 * Posts to "/user/game_info"; the anonymous TypeReference keeps ResponseBean<Any> as the full
 * generic type of the answer.
 */
package app.login.request

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

/** Reports the user's game info. */
class GameInfoRequest : BaseRequest<Any>() {
    override val url = "/user/game_info"

    override fun createTypeReference() = object : TypeReference<ResponseBean<Any>>() {}
}
