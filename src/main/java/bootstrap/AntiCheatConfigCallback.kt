package bootstrap

import android.util.Log
import app.request.BaseRequest
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.utils.bean.AlBean

class AntiCheatConfigCallback : BaseRequest.Callback<Any?>() {
    override fun onSuccess(data: Any?) {
        // The unchecked cast throws ClassCastException if the request delivers anything other than
        // a ResponseBean.
        val response = data as ResponseBean<AlBean>
        if (response.data != null) {
            // A switch value of zero or below means the feature is on. Only then is the key
            // stored, and only if it is non-empty.
            if (response.data.switch <= 0) {
                if (response.data.saf_appid != "") {
                    Log.e("GameSDKConstant", "阿里反外挂KEY：" + response.data.saf_appid)
                    // The key is kept in SdkContext.pendingText. Nothing is stored when it is
                    // empty or when the switch is above zero.
                    SdkContext.pendingText = response.data.saf_appid
                } else {
                    Log.e("GameSDKConstant", "阿里反外挂数据为空")
                }
            } else {
                Log.d("GameSDKConstant", "反外挂关闭")
            }
        }
    }

    override fun onFailure(response: ResponseBean<*>) {
        Log.e("GameSDKConstant", "反外挂请求失败")
    }
}
