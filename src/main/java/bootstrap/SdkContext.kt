/*
 * Process-wide singleton holding the SDK's context, the game's callbacks and the login flags. init
 * stores the activity as context and must run before anything calls getContext, because mContext
 * is lateinit. login first tries a token taken from the clipboard and opens AutoLoginActivity.
 * Otherwise it requests the one-key login config. handleLoginSuccess, reached from the login
 * flows, marks the user logged in, notifies the game and reports register and login events to the
 * analytics and ad SDKs. It then either continues to phone binding and auto login or sends users
 * without real-name status to RealNameActivity.
 */
package bootstrap

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.util.Log
import app.account.LoginManager
import app.login.LoginState
import app.login.request.GameInfoRequest
import app.request.AppConfig
import app.request.BaseRequest
import com.baidu.mobads.action.BaiduAction
import com.qq.gdt.action.ActionUtils
import com.umeng.analytics.MobclickAgent
import com.xqhy.gamesdk.callback.IIdentificationCallback
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.callback.ILogoutCallback
import com.xqhy.gamesdk.callback.IPaySuccessCallback
import com.xqhy.gamesdk.callback.RefreshTokenCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import com.xqhy.gamesdk.utils.bean.RoleBean
import common.util.QuickLoginUiConfigs
import kuaishou.KsSdkUtils
import security.device.Crypto

object SdkContext {


    /**
     * Assigned by login and tryClipboardAutoLogin and invoked in handleLoginSuccess. While null, a
     * successful login is not reported to the game.
     */
    var loginCallback: ILoginCallback? = null
    var logoutCallback: ILogoutCallback? = null
    var refreshTokenCallback: RefreshTokenCallback? = null
    var identificationCallback: IIdentificationCallback? = null
    var paySuccessCallback: IPaySuccessCallback? = null
    /**
     * Reading this before init assigns it throws UninitializedPropertyAccessException. It holds
     * the Activity passed to init, not the application context.
     */
    lateinit var mContext: Context
    var pendingText = ""


    /**
     * Overwritten on every successful login from bind_phone, with 0 when the server sends null.
     */
    var bindPhone = 0

    @JvmStatic
    fun getContext(): Context {
        return mContext
    }

    /**
     * Set to true only by tryClipboardAutoLogin. Nothing here sets it back to false.
     */
    var autoLoginStarted = false


    fun handleLoginSuccess(data: LoginBean) {
        LoginState.loggedIn = true
        // The game's callback fires before bindPhone is updated, so a callback that reads
        // bindPhone sees the previous login's value.
        loginCallback?.loginSuccess(data)
        bindPhone = data.bind_phone ?: 0

        Log.e("loginOutToken", "11111222222222")
        Log.e("getDeviceId", "getDeviceId:::" + Crypto.getPersistedDeviceId(getContext()) )

        Log.d("is_first_login", data.is_first_login.toString())
        // Comparing with true treats a null is_first_login as not a first login, so no register
        // events are sent in that case.
        if (data.is_first_login == true) {
            MobclickAgent.onEvent(mContext, "__register", mutableMapOf("userid" to data.uid))
            ReportManager.getInstance().reportEvent("PassWord",true)

            RevenueReporter.getInstance()
            KsSdkUtils.reportRegister()
            Log.d("KuaiShouConfig", "快手注册上报")

            Log.d("youmeng", "__register")

            StatsManager.getInstance()
            BaiduAction.logAction("REGISTER")
            Log.d("BaiDuConfig", "百度上报注册")
            TrackingManager.getInstance().setRegisterWithAccountID(Crypto.getPersistedDeviceId(getContext()))

            ActionUtils.onRegister("pwd", true)
        }

        ActionUtils.onLogin("pwd", true)
        TrackingManager.getInstance().setLoginSuccessBusiness(Crypto.getPersistedDeviceId(getContext()))
        //--百度广告
        StatsManager.getInstance()
        BaiduAction.logAction("LOGIN")
        Log.d("BaiDuConfig", "百度上报登录")
        //--友盟
        MobclickAgent.onEvent(mContext, "__login", mutableMapOf("userid" to data.uid))
        Log.d("youmeng", "__login")

        // Any nonzero ageStatus continues the normal flow. Only 0 sends the user to the real-name
        // screen instead.
        if (data.ageStatus != 0) {
            // The bind-phone screen shows only when bind_phone is exactly 1 and mobile is the
            // empty string. A null mobile does not trigger it, and auto login below runs either
            // way.
            if (data.bind_phone != null && data.bind_phone == 1) {
                if (data.mobile == "") {
                    QuickLoginUiConfigs.showBindPhone(mContext)
                }
            }
            // The saved password is passed first and the account second. Both default to the empty
            // string when the keys are missing.
            QuickLoginUiConfigs.autoLogin(
                mContext,
                getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)
                    .getString("password", "")!!,
                getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)
                    .getString("account", "")!!
            )
        } else {
            QuickLoginUiConfigs.toast(mContext.getString(ResourceUtils.getStringId("your_is_not_real_name")))
            val intent = Intent(mContext, RealNameActivity::class.java)
            intent.putExtra("data", data)
            // NEW_TASK lets the start work from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }



    /**
     * When no X-Token is stored, the header is still sent, with an empty value.
     */
    fun getAuthHeaders(): MutableMap<String, String> {
        val xToken = getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
            .getString("X-Token", "")!!
        return mutableMapOf(Pair("X-Token", xToken))
    }

    fun reportGameInfo(gameId: String) {
        // This overwrites the global AppConfig.gameId before the request is built. Every later use
        // of AppConfig.gameId sees the new value even if the request fails.
        AppConfig.gameId = gameId
        val request = GameInfoRequest()
        request.setCallback(LoginModelCallback())
        request.request(
            mutableMapOf<String, Any>(
            Pair("user_id",getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("xqhy_uid", "")!!),
            Pair("user_account",getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("username", "")!!),
            Pair("user_nickname",getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("username", "")!!),
            Pair("game_id",AppConfig.gameId),
            Pair("promote_id", AppConfig.promoteId)))
    }

    /**
     * Only logs the outcome of the game-info report. Neither branch retries or notifies the game.
     */
    class LoginModelCallback : BaseRequest.Callback<Any?>() {
        override fun onSuccess(result: Any?) {
            val response = result as ResponseBean<*>?
            response?.apply {
                Log.d("LoginModelGame", msg + "gameID:"+ AppConfig.gameId + "promote_id:"+ AppConfig.promoteId)
            }
        }

        override fun onFailure(result: ResponseBean<*>) {
            result.apply {
                Log.d("LoginModelGame", "请求失败！"+msg)
            }
        }
    }

    /**
     * Starts the SDK: asks for the phone permission off the main thread (then OAID and the SDK
     * init request follow), and loads the privacy protocol and the anti-cheat config.
     */
    fun init(activity: Activity) {
        // The context is assigned first, so the tasks and requests started after it can call
        // getContext.
        mContext = activity
        Thread(PermissionRequestTask(activity)).start()
        PrivacyProtocolRequest().apply { setCallback(PrivacyProtocolCallback()) }.requestWithSign()
        AntiCheatConfigRequest().apply { setCallback(AntiCheatConfigCallback()) }.requestWithSign()
    }

    /**
     * Logs in with the token on the clipboard, else through one-key login (or the password screen).
     */
    fun login(activity: Activity, callback: ILoginCallback) {
        // The clipboard path sets loginCallback itself and starts its own activity, so returning
        // here skips the one-key config request entirely.
        if (tryClipboardAutoLogin(activity, callback)) {
            return
        }
        loginCallback = callback
        OneKeyLoginConfigRequest().apply { setCallback(OneKeyLoginCallback(activity)) }.requestWithSign()
    }

    fun tryClipboardAutoLogin(activity: Activity, callback: ILoginCallback): Boolean {
        // Only the first clip item is read. No clip, no item or no text all give the empty string
        // and a false result.
        val clipData =
            (mContext.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip?.getItemAt(
                0
            )
                ?.text?.toString() ?: ""
        if (clipData.isEmpty()) {
            Log.d("GameSDKConstant", "false")
            return false
        }
        Log.d("GameSDKConstant", "true")
        // The decoded text is saved as the token without any check. The clipboard is then cleared,
        // so a second login call reads an empty clip and falls through to one-key login.
        val decode = QuickLoginUiConfigs.decode(clipData)
        LoginManager.saveToken(decode)
        try {
            mContext.getSystemService(Context.CLIPBOARD_SERVICE)
                .let { it as android.content.ClipboardManager }
                .setPrimaryClip(ClipData.newPlainText("data", ""))
        } catch (e: Exception) {
            // clearing the clipboard is best effort
        }
        loginCallback = callback
        activity.startActivity(Intent(activity, AutoLoginActivity::class.java))
        autoLoginStarted = true
        return true
    }


    /**
     * Sends one create-role event, keyed by roleName, to the Umeng, Baidu, Kuaishou and GDT
     * reporters in turn.
     */
    fun reportCreateRole(bean: RoleBean) {
        //--友盟
        MobclickAgent.onEvent(mContext, "__create_role", mutableMapOf("role" to bean.roleName))
        Log.d("youmeng", "__create_role")
        //--百度广告
        StatsManager.getInstance()
        BaiduAction.logAction("CREATE_ROLE")
        Log.d("BaiDuConfig", "百度上报创角")
        //快手
        RevenueReporter.getInstance()
        KsSdkUtils.reportCreateRole(bean.roleName)
        Log.d("KuaiShouConfig", "快手创角上报")
        ActionUtils.onCreateRole(bean.roleName)
    }


}
