package bootstrap

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.login.bean.PrivacyBean

/** Loads the privacy protocol. */
class PrivacyProtocolRequest : BaseRequest<PrivacyBean>() {
    override val url = "/sdk/protocol"

    override fun createTypeReference() = object : TypeReference<ResponseBean<PrivacyBean>>() {}
}
