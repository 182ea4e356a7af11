/*
 * Posts to "/pay/query"; the anonymous TypeReference keeps ResponseBean<PayResponseBean> as the
 * full generic type of the order state it reads.
 */
package bootstrap

import app.request.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.PayResponseBean

/** Asks the server for an order's state. */
class OrderQueryRequest : BaseRequest<PayResponseBean>() {
    override val url = "/pay/query"

    override fun createTypeReference() = object : TypeReference<ResponseBean<PayResponseBean>>() {}
}
