/*
 * Stores the protocol text from a successful privacy-agreement response in AppConfig.protocol. An
 * empty protocol or a failed request only logs and leaves the previous value in place.
 */
package bootstrap

import android.util.Log
import app.request.AppConfig
import app.request.BaseRequest
import com.xqhy.gamesdk.login.bean.PrivacyBean
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 获取用户协议处理的回调
 */
class PrivacyProtocolCallback : BaseRequest.Callback<Any?>() {
    override fun onSuccess(data: Any?) {
        onPrivacyResponse(data as ResponseBean<PrivacyBean>)
    }

    fun onPrivacyResponse(response: ResponseBean<PrivacyBean>) {
        // response.data is read without a null check, so the response must carry data.
        if (response.data.protocol != "") {
            //如果当前协议不为空  那么打印日志
            Log.d("GameSDKConstant", response.data.protocol)
            //更新协议  全局变量 AppConfig
            AppConfig.protocol = response.data.protocol
        } else {
            Log.d("GameSDKConstant", "protocol为空!!!")
        }
    }

    /**
     * 获取用户协议失败的回调
     * @param response 服务器返回数据
     */
    override fun onFailure(response: ResponseBean<*>) {
        Log.d("GameSDKConstant", "请求失败！！！")
    }
}
