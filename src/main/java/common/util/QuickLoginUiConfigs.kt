package common.util

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.util.Base64
import android.widget.EditText
import android.widget.Toast
import app.account.LoginManager
import app.login.request.BindPhoneRequest
import app.request.BaseRequest
import bootstrap.ResourceUtils
import bootstrap.SdkContext
import com.netease.nis.quicklogin.UnifyUiConfig
import com.xqhy.gamesdk.base.BaseActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import java.security.MessageDigest

/**
 * Helpers of the login screens and the request signature.
 */
object QuickLoginUiConfigs {

    /** The request signature: MD5 hex of the sorted "k=v&..." string followed by "&key=" and the app key. */
    @JvmStatic
    fun sign(paramsString: String, appKey: String): String {
        val digest = MessageDigest.getInstance("MD5").digest("$paramsString&key=$appKey".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The one-key login screen's look. */
    @JvmStatic
    fun buildUiConfig(context: Context): UnifyUiConfig = UnifyUiConfig(context)

    @JvmStatic
    fun toast(msg: String) {
        Toast.makeText(SdkContext.mContext, msg, Toast.LENGTH_SHORT).show()
    }

    /** Asks a user without a phone number for one and binds it. */
    @JvmStatic
    fun showBindPhone(context: Context) {
        val number = EditText(context).apply {
            hint = context.getString(ResourceUtils.getStringId("xqhy_phone"))
            inputType = InputType.TYPE_CLASS_PHONE
        }
        AlertDialog.Builder(context)
            .setTitle(ResourceUtils.getStringId("xqhy_bind_phone"))
            .setView(number)
            .setPositiveButton(ResourceUtils.getStringId("xqhy_bind")) { _, _ -> bindPhone(number.text.toString()) }
            .show()
    }

    private fun bindPhone(mobile: String) {
        BindPhoneRequest().apply {
            setCallback(object : BaseRequest.Callback<ResponseBean<Any>>() {
                override fun onSuccess(data: ResponseBean<Any>) {
                    LoginManager.savePhone(mobile)
                }

                override fun onFailure(bean: ResponseBean<*>) {
                    toast("" + bean.msg)
                }
            })
        }.request(mutableMapOf<String, Any>("mobile" to mobile))
    }

    /** Ends the login: greets the account and closes the SDK's login screens. */
    @JvmStatic
    fun autoLogin(context: Context, password: String, account: String) {
        Toast.makeText(context, "欢迎回来 $account", Toast.LENGTH_SHORT).show()
        BaseActivity.finishAll()
    }

    /** The clipboard login token is Base64 of the token's UTF-8 text. */
    @JvmStatic
    fun decode(text: String): String = String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
}
