/*
 * Base for signed API requests: request, post and requestWithSign all pass parameters through
 * signParams, which adds the app ids, strips spaces, builds a key-sorted string and attaches its
 * signature. onResponse decodes the reply with the subclass's TypeReference; code 200 goes to
 * onSuccess, anything else to handleResponse. handleResponse logs the user out for the session
 * codes, starts a relogin for 50007 and otherwise forwards the failure.
 */
package app.request

import android.text.TextUtils
import android.util.Log
import app.account.LoginManager
import app.popup.FloatPopupManager
import common.util.QuickLoginUiConfigs
import app.relogin.ReloginRequest
import app.request.api.ApiRequest
import app.login.LoginState
import bootstrap.ResourceUtils
import bootstrap.SdkContext
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.xqhy.gamesdk.base.BaseActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import java.util.Collections
import java.util.TreeSet

abstract class BaseRequest<T> : ApiRequest() {

    /**
     * Stored untyped; onResponse casts it to a Callback of ResponseBean<T>, so callers must pass a
     * callback of that type.
     */
    private var callback: Callback<*>? = null

    /**
     * 是否需要接口签名
     */
    private val signRequired = true

    open fun setCallback(callback: Callback<*>) {
        this.callback = callback
    }

    open fun getCallback(): Callback<*>? {
        return callback
    }

    override fun request(params: MutableMap<String, Any>?) {
        super.request(signParams(params))
    }

    protected open fun signParams(params: MutableMap<String, Any>?): MutableMap<String, Any> {
        var requestParams = params
        if (requestParams == null) {
            requestParams = HashMap()
        }
        // These three overwrite any caller value under the same keys.
        requestParams["appid"] = AppConfig.getAppId()
        requestParams["game_id"] = AppConfig.getGameId()
        requestParams["promote_id"] = AppConfig.getPromoteId()

        val newMap = HashMap<String, Any>()
        for (key in requestParams.keys) {
            var value = requestParams[key]

            if (value is String) {
                // With spaces removed from string values, a ", " in the built string can only be a
                // separator written by toString.
                value = value.replace(" ", "")
            }

            newMap[key] = value!!
        }

        var paramsString: String? = null
        if (!newMap.isEmpty()) {
            val keys = ArrayList<String>()
            // 先将参数以其参数名的字典序升序进行排序
            val keySet = TreeSet(newMap.keys)
            keys.addAll(keySet)

            Collections.sort(keys)

            // 然后按照"key=value"格式，并且以"&"拼接成字符串。
            val sortMap = LinkedHashMap<String, Any>()
            for (i in keys) {
                sortMap[i] = newMap[i]!!
            }

            // Example: appid=a, game_id=g, promote_id=p gives {appid=a, game_id=g, promote_id=p},
            // which the next line turns into appid=a&game_id=g&promote_id=p.
            paramsString = sortMap.toString()
        }
        // newMap always holds the three ids added above, so paramsString is set by now.
        paramsString = paramsString!!.replace(", ", "&").replace("{", "").replace("}", "")

        try {
            val sign = QuickLoginUiConfigs.sign(paramsString, AppConfig.getAppKey())
            // The sign key is added after the string is built, so it is not part of what is
            // signed; if signing throws, the map goes out without sign.
            newMap["sign"] = sign

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return newMap
    }

    open fun post(params: MutableMap<String, Any>?) {
        val requestParams = signParams(params)

        // With an empty url nothing is posted and the callback never hears back.
        if (!TextUtils.isEmpty(url)) {
            client.postRequest(url, requestParams)
        }
    }

    /**
     * Decodes the answer with typeReference: the success code goes to the callback whole, any other
     * code (or no answer) to handleResponse.
     */
    override fun onResponse(body: String?, error: String?) {
        val response = try {
            mapper.readValue(body, typeReference)
        } catch (e: Exception) {
            // An unreadable or null body becomes code -1, which handleResponse forwards to
            // onFailure through its else branch.
            ResponseBean<T>().apply { code = -1; msg = error ?: e.toString() }
        }
        if (response.code == SUCCESS_CODE) {
            (callback as Callback<ResponseBean<T>>?)?.onSuccess(response)
        } else {
            handleResponse(response)
        }
    }

    /**
     * 处理回调
     */
    protected fun handleResponse(response: ResponseBean<T>) {
        when (response.code) {
            // The callback is not told for these session codes; the user is logged out and every
            // BaseActivity finished.
            50001,
            50002 -> {

                LoginManager.clearLogin()

                LoginState.loggedIn = false

                SdkContext.logoutCallback?.logout()

                FloatPopupManager.getInstance().hide()

                BaseActivity.finishAll()

                Log.e("loginOut","222222222Code"+response.code)

            }
            50003,
            50004,
            50006  -> {

                LoginManager.clearLogin()

                LoginState.loggedIn = false

                SdkContext.logoutCallback?.logout()

                FloatPopupManager.getInstance().hide()

                BaseActivity.finishAll()

                Log.e("loginOut","222222222Code"+response.code)

            }

            50007 -> {
                // The failed call is not retried: relogin runs with only the app parameters while
                // the callback gets a failure with the request_defeat string at once.
                val relogin = ReloginRequest()

                relogin.setCallback(ReLoginCallback())

                relogin.requestWithSign()

                if (callback != null) {
                    val errorInfo = ResponseBean<T>()
                    errorInfo.code = -1
                    errorInfo.msg = SdkContext.mContext.getString(ResourceUtils.getStringId("request_defeat"))
                    (callback as Callback<T>).onFailure(errorInfo)
                }
            }

            else -> {
                if (callback != null) {
                    (callback as Callback<T>).onFailure(response)
                }
            }
        }
    }

    protected abstract fun createTypeReference(): TypeReference<ResponseBean<T>>

    private val typeReference: TypeReference<ResponseBean<T>>

    init {
        // Runs from the base constructor, before any subclass property is set, so
        // createTypeReference must not rely on subclass state.
        typeReference = createTypeReference()
    }

    /**
     * Signs with only the three app ids and sends through ApiRequest directly.
     */
    public fun requestWithSign() {
        super.request(signParams(null))
    }

    /**
     * mapper ignores unknown keys, so extra server fields do not turn a good answer into code -1.
     */
    companion object {
        const val SUCCESS_CODE = 200

        /** Beans are read by their field names, as the server writes them. */
        @JvmField
        val mapper: ObjectMapper = ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    abstract class Callback<T> {

        abstract fun onSuccess(data: T)

        abstract fun onFailure(bean: ResponseBean<*>)

    }
}
