/*
 * Handles the pre-fetch result of the carrier phone number for one-key login. If no number is
 * obtained, it opens the password login screen. If one is obtained, it applies the UI config and
 * calls onePass to show the authorization page. A returned token pair is posted with the game and
 * app ids through OneKeyLoginRequest. Success saves the session and hands it to
 * SdkContext.handleLoginSuccess. Server failure, a cancelled authorization and a token error all
 * end on the password screen.
 */
package bootstrap

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.account.LoginManager
import app.login.request.OneKeyLoginRequest
import app.request.AppConfig
import app.request.BaseRequest
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.QuickLoginUiConfigs

class OneKeyLoginListener(private val activity: Activity) : QuickLoginPreMobileListener() {
    override fun onGetMobileNumberError(ydToken: String?, msg: String?) {
        Log.d("GameSDKConstant", "获取易盾手机号码失败！")
        activity.startActivity(Intent(activity, PasswordLoginActivity::class.java))
    }

    override fun onGetMobileNumberSuccess(ydToken: String?, mobilePreCode: String?) {
        Log.d("GameSDKConstant", "onGetMobileNumberSuccess")
        //显示授权页面
        AppConfig.quickLogin.setUnifyUiConfig(QuickLoginUiConfigs.buildUiConfig(SdkContext.mContext))
        AppConfig.quickLogin.onePass(object : QuickLoginTokenListener() {

            override fun onCancelGetToken() {
                super.onCancelGetToken()
                QuickLoginUiConfigs.toast("取消登录")
                activity.startActivity(Intent(activity, PasswordLoginActivity::class.java))
            }

            override fun onGetTokenError(ydToken: String?, msg: String?) {
                Log.d("GameSDKConstant", "onGetTokenError")
                activity.startActivity(Intent(activity, PasswordLoginActivity::class.java))
            }

            override fun onGetTokenSuccess(
                yidunToken: String?,
                accessToken: String?
            ) {
                Log.d("GameSDKConstant", "onGetTokenSuccess")

                // If any of the three values is null, nothing further happens: no request is sent,
                // no fallback screen opens, and the authorization page stays up. mobilePreCode
                // only gates this step and is not put in the request map.
                if (mobilePreCode != null && yidunToken != null && accessToken != null) {
                    val oneKeyLoginRequest = OneKeyLoginRequest()
                    oneKeyLoginRequest.setCallback(object : BaseRequest.Callback<Any?>() {
                        override fun onSuccess(result: Any?) {
                            // The cast takes the result as ResponseBean<LoginBean>. A null
                            // response or null data ends here silently, without closing the quick
                            // login page.
                            val response = result as ResponseBean<LoginBean>?
                            response?.run {
                                if (data != null) {
                                    QuickLoginUiConfigs.toast("登录成功")
                                    // The session is persisted before
                                    // SdkContext.handleLoginSuccess notifies the game. Only after
                                    // both does the quick login page close.
                                    LoginManager.saveLogin(response.data.uid,response.data.token,response.data.userName,response.data.mobile,response.data.ageStatus,response.data.open_chat_service,response.data.chat_service)
                                    SdkContext.handleLoginSuccess(response.data)
                                    AppConfig.quickLogin.quitActivity()
                                }
                            }
                        }

                        override fun onFailure(result: ResponseBean<*>) {
                            Log.d("GameSDKConstant", "一键登录失败" + result.msg + result.code)
                            QuickLoginUiConfigs.toast("" + result.msg)
                            // The authorization page is closed before the password screen starts,
                            // so the user lands on the password screen rather than back on the
                            // closed page.
                            AppConfig.quickLogin.quitActivity()
                            activity.startActivity(
                                Intent(
                                    activity,
                                    PasswordLoginActivity::class.java
                                )
                            )
                        }
                    })
                    // Both tokens are already known to be non-null here, so they fit a map of
                    // non-null Any values.
                    val map = mutableMapOf<String, Any>(
                        Pair("game_id", AppConfig.gameId),
                        Pair("appid", AppConfig.appId),
                        Pair("yidun_token", yidunToken),
                        Pair("access_token", accessToken)
                    )
                    oneKeyLoginRequest.request(map)
                }
            }
        })
    }
}
