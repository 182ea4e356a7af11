/*
 * Starts the third-party analytics and attribution SDKs named in the init response: Umeng,
 * ReportManager, Kuaishou through the Turbo agent, GDT, Baidu and Reyun. Each starts only when its
 * key fields are not empty. The sections are independent, so an empty key skips only that SDK. A
 * null response, null data or a failed request only logs.
 */
package bootstrap

import android.app.Application
import android.telephony.TelephonyManager
import android.util.Log
import app.request.BaseRequest
import com.baidu.mobads.action.BaiduAction
import com.qq.gdt.action.ActionType
import com.qq.gdt.action.GDTAction
import com.reyun.tracking.sdk.Tracking
import com.umeng.commonsdk.UMConfigure
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.utils.bean.InitBean
import turbo.agent.core.log.TurboLog
import turbo.agent.core.oaid.OaidRegistry
import turbo.agent.core.setup.TurboInitializer
import turbo.agent.core.setup.TurboStarter
import turbo.client.sdk.api.TurboConfig

/**
 * SDK初始化请求的回调
 */
class SdkInitCallback : BaseRequest.Callback<Any?>() {

    override fun onSuccess(data: Any?) {
        // The nullable cast lets a null payload fall through to the final else branch.
        val response = data as ResponseBean<InitBean>?
        //如果SDK初始化的数据不为空
        if (response?.data != null) {
            Log.d("GameSDKConstant","data数据不为null")
            //友盟
            if (response.data.umeng_appkey != "") {
                Log.e("GameSDKConstant","友盟KEY"+response.data.umeng_appkey)
                //友盟初始化
                UMConfigure.init(
                    SdkContext.mContext, response.data.umeng_appkey, response.data.umeng_channel,
                    UMConfigure.DEVICE_TYPE_PHONE, ""
                )
                Log.d("GameSDKConstant", "执行友盟初始化")
            } else {
                Log.e("GameSDKConstant","友盟数据为空")
            }
            //巨量数据
            if (response.data.jl_appkey != "") {
                Log.e("GameSDKConstant","巨量数据AppKey："+response.data.jl_appkey+"巨量数据AppChannel:"+response.data.jl_channel)

                /**巨量SDK初始化*/
                ReportManager.getInstance().init(SdkContext.mContext, response.data.jl_appkey, response.data.jl_channel)
            }else{
                Log.e("GameSDKConstant","巨量数据为空")
            }
            //快手SDK信息
            if (response.data.ks_appkey != "") {
                Log.e("GameSDKConstant","快手参数："+response.data.ks_appkey+"--"+response.data.ks_appname)

                /**快手初始化*/
                val kuaishouConfig = KuaishouConfig.getInstance()
                val context = SdkContext.mContext
                val ksAppKey = response.data.ks_appkey
                val ksAppName = response.data.ks_appname
                val ksChannel = response.data.ks_channek
                // appKey is written into KuaishouConfig and read back, so TurboConfig.appId gets
                // whatever that config object holds.
                kuaishouConfig.appKey = ksAppKey
                Log.d("KuaiShouConfig", "init")
                val appKey = kuaishouConfig.appKey
                val turboConfig = TurboConfig()
                turboConfig.context = context
                turboConfig.appId = appKey
                turboConfig.appName = ksAppName
                turboConfig.channel = ksChannel
                turboConfig.enableDebug = true
                // TurboConfig is fully filled in before init, and TurboStarter.start() runs before
                // the OAID listener below is registered.
                TurboInitializer.getInstance().init(turboConfig)
                TurboStarter.start()
                // Reading the device ID can throw, for example a SecurityException without
                // READ_PHONE_STATE; any exception is printed and leaves an empty IMEI.
                val deviceId = try {
                    (context.getSystemService("phone") as TelephonyManager).deviceId
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                kuaishouConfig.imei = deviceId
                // A separate KuaishouOaidListener, tied to kuaishouConfig, is registered here, in
                // addition to the OaidListener that PermissionResultHandler registers.
                val oaidListener = KuaishouOaidListener(kuaishouConfig)
                if (context != null) {
                    OaidRegistry.register(context.applicationContext, oaidListener)
                } else {
                    TurboLog.log("TurboAgent", "registerOAIDListener context or oaidListener is null")
                }
                Log.e("KuaiShouConfig", "init: imei:" + kuaishouConfig.imei + "---oaid:" + kuaishouConfig.oaid)
                Log.d("KuaiShouConfig", "快手初始化成功")
            }else{
                Log.e("GameSDKConstant","快手数据为空")
            }

            //广点通
            if (response.data.userActionSetId != "" &&
                response.data.appSecretKey != ""
            ) {
                // Only the set ID and user unique ID are logged, not the secret key.
                Log.e("GameSDKConstant",
                    "广点通参数:" + response.data.userActionSetId+"用户软ID："+
                            response.data.yourUserUniqueId
                )
                // GDT needs both the set ID and the secret key. It is initialised first, then
                // given the user unique ID, then logs START_APP.
                GDTAction.init(
                    SdkContext.mContext,
                    response.data.userActionSetId, response.data.appSecretKey
                )
                //设置用户软ID
                GDTAction.setUserUniqueId(response.data.yourUserUniqueId)
                //激活APP
                GDTAction.logAction(ActionType.START_APP)
            }

            //百度
            if (response.data.USER_ACTION_SET_ID != "" &&
                response.data.APP_SECRET_KEY != ""
            ) {
                StatsManager.getInstance()
                // The Baidu set ID must be a non-null decimal string, because it is converted with
                // toLong().
                val userActionSetId = response.data.USER_ACTION_SET_ID!!.toLong()
                val appSecretKey = response.data.APP_SECRET_KEY
                BaiduAction.setPrintLog(false)
                // Baidu takes SdkContext.getContext(), while the other SDKs here use
                // SdkContext.mContext.
                BaiduAction.init(SdkContext.getContext(), userActionSetId, appSecretKey)
                BaiduAction.setActivateInterval(SdkContext.getContext(), 1)
                Log.d("GameSDKConstant","百度执行初始化..."+"参数："+response.data.USER_ACTION_SET_ID)
            }else{
                Log.d("GameSDKConstant","百度数据为空")
            }
            //热云
            if (response.data.reYunAppKey != "") {
                TrackingManager.getInstance()
                val applicationContext = SdkContext.mContext.applicationContext
                val reYunAppKey = response.data.reYunAppKey
                val reYunChannelId = response.data.reYunChannelId
                if ("" != reYunAppKey) {
                    // Tracking takes an Application, so the application context is cast to it.
                    Tracking.initWithKeyAndChannelId(applicationContext as Application, reYunAppKey, reYunChannelId)
                    Tracking.setDebugMode(true)
                }
                Log.d("GameSDKConstant","热云执行初始化..."+"参数："+response.data.reYunAppKey)
            }else{
                Log.d("GameSDKConstant","热云参数：为空")
            }
        }else{
            Log.e("GameSDKConstant","data数据为空")
        }
    }
    /**
     * 初始化请求失败后的回调
     * @param response:错误信息
     */
    override fun onFailure(response: ResponseBean<*>) {
        // On failure no third-party SDK is initialised, and nothing here retries the request.
        Log.d("GameSDKConstant","初始化请求失败")
    }
}
