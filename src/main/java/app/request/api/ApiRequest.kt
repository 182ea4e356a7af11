package app.request.api

/**
 * A request to the game's server: its path, and the client that posts it and hands the answer back.
 */
abstract class ApiRequest {

    /** Path of the request below AppConfig's base URL. */
    abstract val url: String

    val client: ApiClient by lazy { ApiClient(this) }

    open fun request(params: MutableMap<String, Any>?) {
        client.postRequest(url, params ?: HashMap())
    }

    /** Gets the answer's body on the main thread; null when the request failed. */
    abstract fun onResponse(body: String?, error: String?)
}
