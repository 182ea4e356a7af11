package bootstrap

/** Kuaishou's settings: its app key and the device's ids. */
class KuaishouConfig private constructor() {
    var appKey: String = ""
    var imei: String? = ""
    var oaid: String = ""

    companion object {
        private val instance = KuaishouConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
