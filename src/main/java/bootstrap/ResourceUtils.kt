package bootstrap

/** Looks up the SDK's resources by name. */
object ResourceUtils {

    /** Id of the string resource of this name. */
    @JvmStatic
    fun getStringId(name: String): Int = getId(name, "string")

    /** Id of the layout of this name. */
    @JvmStatic
    fun getLayoutId(name: String): Int = getId(name, "layout")

    /** Id of the resource of this name and type (a view's id by default). */
    @JvmStatic
    fun getId(name: String, type: String = "id"): Int =
        SdkContext.mContext.resources.getIdentifier(name, type, SdkContext.mContext.packageName)
}
