package bootstrap

/**
 * Baidu's ad tracker: the SDK calls BaiduAction itself once this is made.
 */
class StatsManager private constructor() {
    companion object {
        private val instance = StatsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
