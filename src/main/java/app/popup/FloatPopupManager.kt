/*
 * A popup built lazily, once per process: its wrap-content content is a FrameLayout holding a
 * single child view with id 11111. The first getInstance() call needs SdkContext.mContext to be
 * set already.
 */
package app.popup

import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import bootstrap.SdkContext

/**
 * The SDK's floating popup, built once; its content holds the badge (id 11111) shown for
 * authenticated users.
 */
class FloatPopupManager private constructor() {

    val popupWindow: PopupWindow

    val isShowing: Boolean
        get() = popupWindow.isShowing

    init {
        val content = FrameLayout(SdkContext.mContext)
        content.addView(View(SdkContext.mContext).apply { id = 11111 })
        popupWindow = PopupWindow(content, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    fun hide() {
        // dismiss() only closes the window; getInstance() keeps returning this same instance.
        popupWindow.dismiss()
    }

    companion object {
        private var instance: FloatPopupManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FloatPopupManager {
            // Synchronized, so concurrent first calls still build only one popup.
            return instance ?: FloatPopupManager().also { instance = it }
        }
    }
}
