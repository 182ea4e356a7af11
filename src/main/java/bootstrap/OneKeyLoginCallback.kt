/*
 * Handles the response to the Yidun one-key-login setup request. It acts only when the response
 * carries data with switch equal to 1 and a non-empty businessId. In that case it stores those
 * values in AppConfig, creates the QuickLogin instance from SdkContext.mContext, applies the UI
 * config and starts prefetching the phone number through a OneKeyLoginListener bound to the same
 * activity. Every other outcome, including a failed request, opens PasswordLoginActivity from that
 * activity.
 */
package bootstrap

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.request.AppConfig
import app.request.BaseRequest
import com.netease.nis.quicklogin.QuickLogin
import com.xqhy.gamesdk.login.bean.InitYiDunBean
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.QuickLoginUiConfigs

/**
 * The activity both starts PasswordLoginActivity on every fallback path and is passed to
 * OneKeyLoginListener for the prefetch result.
 */
class OneKeyLoginCallback(val activity: Activity) : BaseRequest.Callback<Any?>() {
    /**
     * 请求成功后的回调结果
     * @param data  接收请求返回的数据
     */
    override fun onSuccess(data: Any?) {

        // The nullable cast lets a null payload reach the password-login branch instead of
        // throwing. A payload that is not a ResponseBean still throws ClassCastException.
        val response = data as ResponseBean<InitYiDunBean>?
        Log.e("GAMESDKCONTANT", "" + response?.data?.businessId)
        //如果请求结果不为空
        if (response?.data != null) {
            //判断switch选项
            if (response.data.switch != null && response.data.switch == 1) {
                //如果返回一键登录参数不为空
                if (!response.data.businessId.isNullOrEmpty()) {

                    //保存易盾业务ID
                    AppConfig.yiDunBusinessId = response.data.businessId
                    // The !! cannot fail here because switch was just checked to equal 1, so
                    // yiDunSwitch is always stored as 1.
                    AppConfig.yiDunSwitch = response.data.switch!!
                    //返回易盾初始化参数为：
                    Log.e("GameSDKConstant","易盾参数:" + AppConfig.yiDunBusinessId)
                    //*********************************易盾初始化*******************************************
                    val businessId = response.data.businessId
                    // A null businessId takes the outer else branch, so this check always passes.
                    if (businessId != null) {
                        // Reads back AppConfig.yiDunBusinessId, which was set a few lines above
                        // from the businessId already checked to be non-empty.
                        if (AppConfig.yiDunBusinessId != "") {
                            Log.d("GameSDKConstant","执行易盾初始化")
                            //初始化易盾
                            AppConfig.quickLogin = QuickLogin.getInstance(
                                SdkContext.mContext, businessId
                            )
                            // Debug mode is always on here. The UI config is set before the
                            // prefetch starts, and the prefetch result goes to OneKeyLoginListener
                            // with the same activity.
                            AppConfig.quickLogin.setDebugMode(true)
                            //界面设置易盾参数
                            AppConfig.quickLogin.setUnifyUiConfig(
                                QuickLoginUiConfigs.buildUiConfig(
                                    SdkContext.mContext
                                )
                            )
                            //预取手机号
                            AppConfig.quickLogin.prefetchMobileNumber(
                                OneKeyLoginListener(
                                    activity
                                )
                            )
                        } else {
                            //如果易盾参数为空 进入密码登录
                            activity.startActivity(
                                Intent(
                                    activity,
                                    PasswordLoginActivity::class.java
                                )
                            )
                        }
                    }
                } else {
                    // An empty or null businessId leaves the earlier AppConfig Yidun values untouched.
                    Log.e("GameSDKConstant","易盾一键登录参数为空" )
                    //如果易盾参数为空 则直接进入密码登录
                    activity.startActivity(
                        Intent(
                            activity,
                            PasswordLoginActivity::class.java
                        )
                    )
                }
            } else {
                //switch不为1或者为null 进入密码登录
                activity.startActivity(
                    Intent(
                        activity,
                        PasswordLoginActivity::class.java
                    )
                )
            }
        } else {
            //返回结果为空  直接进入密码登录
            activity.startActivity(
                Intent(
                    activity,
                    PasswordLoginActivity::class.java
                )
            )
        }
    }

    /**
     * 易盾初始化请求失败后的回调，直接进入密码登录
     * @param response 服务器返回的错误信息
     */
    override fun onFailure(response: ResponseBean<*>) {
        // Any request failure takes the same fallback as an empty or switched-off response: the
        // password login screen opens and no AppConfig values change.
        activity.startActivity(
            Intent(
                activity, PasswordLoginActivity::class.java
            )
        )
    }
}
