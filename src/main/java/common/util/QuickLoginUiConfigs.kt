package common.util

import android.content.Context
import android.util.Base64
import android.widget.Toast
import bootstrap.SdkContext
import com.netease.nis.quicklogin.UnifyUiConfig
import com.xqhy.gamesdk.base.BaseActivity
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

    /** Asks a user without a phone number to bind one. */
    @JvmStatic
    fun showBindPhone(context: Context) {
        Toast.makeText(context, "请绑定手机号", Toast.LENGTH_SHORT).show()
    }

    /** Ends the login: greets the account and closes the SDK's login screens. */
    @JvmStatic
    fun autoLogin(context: Context, password: String, account: String) {
        Toast.makeText(context, "欢迎回来 $account", Toast.LENGTH_SHORT).show()
        BaseActivity.f()
    }

    /** The clipboard login token is Base64 of the token's UTF-8 text. */
    @JvmStatic
    fun decode(text: String): String = String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
}
