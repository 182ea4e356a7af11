/*
 * Sends each request as an asynchronous form POST through one shared OkHttpClient and delivers the
 * outcome to the owning ApiRequest's onResponse on the main looper. The shared headerHolder is
 * read when each request is built, so a change to it affects only later calls.
 */
package app.request.api

import android.os.Handler
import android.os.Looper
import app.request.AppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Posts a request's params as a form to AppConfig's base URL + its path, with the shared headers,
 * and hands the body back to the request on the main thread.
 */
class ApiClient(private val request: ApiRequest) {

    class HeaderHolder {
        val headers = HashMap<String, String?>()
    }

    fun postRequest(url: String, params: Map<String, Any>) {
        val form = FormBody.Builder()
        // Each value is sent as its toString(); for example, 3 becomes "3".
        params.forEach { (key, value) -> form.add(key, value.toString()) }
        val builder = Request.Builder().url(AppConfig.baseUrl + url).post(form.build())
        // A header set to null is skipped, so it is left out of the request.
        headerHolder.headers.forEach { (key, value) -> if (value != null) builder.header(key, value) }
        httpClient.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure also gives a null body, with the exception's text as the
                // error.
                mainHandler.post { request.onResponse(null, e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read inside use, which closes the response. A non-2xx status gives a
                // null body with an error such as "HTTP 500", while a success also carries a
                // non-null "HTTP 200".
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                mainHandler.post { request.onResponse(body, "HTTP " + response.code) }
            }
        })
    }

    companion object {
        @JvmField
        val headerHolder = HeaderHolder()
        private val httpClient = OkHttpClient()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
