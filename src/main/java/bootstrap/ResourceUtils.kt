package bootstrap

/** Looks up the SDK's resources by name. */
object ResourceUtils {

    /** Id of the string resource of this name. */
    @JvmStatic
    fun getStringId(name: String): Int =
        SdkContext.mContext.resources.getIdentifier(name, "string", SdkContext.mContext.packageName)
}
