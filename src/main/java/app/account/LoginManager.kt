/*
 * Keeps the signed-in account in a private SharedPreferences file and mirrors its token into the
 * shared API request headers. saveLogin stores the account, updates the header and the float
 * popup, sends reports, starts PendingOrderThread and asks for user info. PendingOrderThread
 * assigns payDao and calls queryOrder for each stored order younger than 24 hours.
 * PayStatusCallback then reports a confirmed payment and removes the order from the DAO, and
 * clearLogin wipes the stored account and the header.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import app.pay.dao.PayDao
import app.pay.dao.PayDaoImpl
import app.popup.FloatPopupManager
import app.request.BaseRequest
import app.request.api.ApiClient
import app.state.request.UserInfoRequest
import bootstrap.OrderQueryRequest
import bootstrap.ReportManager
import bootstrap.RevenueReporter
import bootstrap.SdkContext
import bootstrap.StatsManager
import bootstrap.TrackingManager
import com.baidu.mobads.action.BaiduAction
import com.qq.gdt.action.ActionUtils
import com.umeng.analytics.MobclickAgent
import com.xqhy.gamesdk.db.PayAppDataBase
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.PayResponseBean
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

object LoginManager {

    /**
     * Looked up on each access from SdkContext.mContext, so that context must be set before any
     * member here is used.
     */
    private val prefs: SharedPreferences
        get() = SdkContext.mContext.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)

    /**
     * Each read calls prefs.edit() and yields a new editor, so methods copy it into a local once;
     * puts made through one editor are not committed by another.
     */
    private val editor: SharedPreferences.Editor
        get() = prefs.edit()

    /**
     * Falls back to an empty string when the key is missing, as username and phone do.
     */
    val uid: String
        get() = prefs.getString("xqhy_uid", "")!!


    val username: String
        get() = prefs.getString("username", "")!!

    val phone: String
        get() = prefs.getString("xqhy_phone", "")!!

    fun saveToken(token: String) {
        val editor = editor
        editor.putString("X-Token", token)
        ApiClient.headerHolder.headers.putAll(mutableMapOf("X-Token" to token))
        editor.commit()
    }

    /**
     * 保存用户登录信息.
     */
    fun saveLogin(uid: String?, token: String?, username: String?, phone: String?, ageStatus: Int?, authFlag: Int?, chat_service: String?) {
        val editor = editor
        editor.putString("xqhy_uid", uid)
        editor.putString("X-Token", token)
        editor.putString("username", username)
        editor.putString("xqhy_phone", phone)
        editor.putInt("xqhy_age_status", ageStatus ?: 0)
        editor.putString("chat_service",chat_service)
        // Committed synchronously before the steps below, since the user info request at the end
        // reads uid back from this file.
        editor.commit()
        ApiClient.headerHolder.headers.putAll(mutableMapOf("X-Token" to token))
        // The view with id 11111 in the float popup is shown only when authFlag is exactly 1; null
        // or any other value hides it.
        FloatPopupManager.getInstance().popupWindow.contentView.findViewById<View>(11111).visibility = if (authFlag != null && authFlag == 1) View.VISIBLE else View.GONE
        ReportManager.getInstance().report("注册", true)
        ActionUtils.onLogin("pwd", true)
        PendingOrderThread().start()
        val userInfoRequest = UserInfoRequest()
        userInfoRequest.setCallback(LoginResultCallback())
        userInfoRequest.request(mutableMapOf<String, Any>("user_id" to LoginManager.uid))
    }

    /**
     * A successful user info answer is handed to LoginResultRunnable on a new thread; failures are
     * dropped.
     */
    class LoginResultCallback : BaseRequest.Callback<ResponseBean<UserState>>() {

        override fun onSuccess(data: ResponseBean<UserState>) {
            Thread(LoginResultRunnable(data)).start()
        }

        override fun onFailure(bean: ResponseBean<*>) {
        }

    }

    private class PendingOrderThread : Thread() {
        override fun run() {
            super.run()

            // Assigns the shared payDao that PayStatusCallback later reads, so it is set before
            // any queryOrder made from this thread.
            payDao = PayAppDataBase.getInstance().payDao
            val list = payDao.loadAll()
            if (list.isNotEmpty()) {
                for (payEntity in list) {
                    Log.e("PayActivity", "登录成功订单号:" + payEntity.orderNo + "存入的时间:" + payEntity.time)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val date = Date()
                    // Formatting now and parsing it back drops the milliseconds, so both times
                    // compared are whole seconds in the device time zone.
                    val nowTime = dateFormat.format(date)

                    val beforeTime = payEntity.time
                    val d1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beforeTime)//定义起始日期
                    val d2 = dateFormat.parse(nowTime)//定义结束日期
                    //从d1->d2的时间差为：d2-d1
                    val diff = d2.time - d1.time
                    // Example: an order stored 30 hours ago gives hours 30.0 and is deleted, one
                    // stored 2 hours ago gives 2.0 and is queried, and a stored time ahead of now
                    // gives a negative diff and is deleted.
                    val hours = diff * 1.0 / (1000 * 60 * 60)

                    // Orders with a future time or older than 24 hours are deleted and not queried.
                    if ((diff < 0) or (hours > 24)) {
                        payDao.deleteByOrder(payEntity.orderNo!!)
                        continue
                    }
                    //获取订单号
                    val order = payEntity.orderNo
                    if (order != null) {
                        // Requires SdkContext.mContext to be an Activity, otherwise the cast
                        // throws on this thread.
                        LoginManager.queryOrder(order, SdkContext.mContext as Activity)
                    }

                }
            }
        }
    }

    lateinit var payDao: PayDao

    /**
     * The answer arrives in PayStatusCallback, which may finish the given activity.
     */
    fun queryOrder(order: String, context: Activity) {
        val orderQueryRequest = OrderQueryRequest()
        orderQueryRequest.setCallback(PayStatusCallback(order, context))
        orderQueryRequest.request(mutableMapOf<String, Any>("order_no" to order))
    }

    class PayStatusCallback(private val order: String, private val activity: Activity) : BaseRequest.Callback<ResponseBean<PayResponseBean>>() {
        override fun onSuccess(data: ResponseBean<PayResponseBean>) {
            checkPayStatus(data)
        }

        fun checkPayStatus(data: ResponseBean<PayResponseBean>) {
            Log.d("LoginSp", "检测支付的状态")
            // Only a status of exactly success acts; any other status leaves the order stored, so
            // a later login queries it again while it is under 24 hours old.
            if (data.data.status == "success") {

                // Requires payDao to be a PayDaoImpl and the order to still be stored, since the
                // result is dereferenced with !!.
                val payEntity = (payDao as PayDaoImpl).getByOrder(order)
                Log.d("LoginSp", "检测支付成功")

                payEntity!!.price?.let {
                    ActionUtils.onPurchase("充值点", "元宝", "" + data.data.order, 1, "充值成功", "CNY", it.toInt(), true)
                }
                //日游
                payEntity.price?.let {
                    TrackingManager.getInstance().setPayment(order, "alipay", "CNY", it.toFloat())
                }
                // 上报
                payEntity.price?.let {
                    ReportManager.getInstance().report(null, null, null, 1, "支付成功上报巨量", null, true, it.toInt())
                }

                // Unlike the guarded reports above, this line and the Umeng event require price,
                // and propsName, to be non-null.
                RevenueReporter.getInstance().reportAmount(payEntity.price!!.toDouble())

                Log.d("LoginSp", "__finish_payment")
                MobclickAgent.onEvent(SdkContext.mContext, "__finish_payment", mutableMapOf("userid" to LoginManager.uid, "orderid" to order, "item" to payEntity.propsName!!, "amount" to payEntity.price!!))
                StatsManager.getInstance().apply {
                    val attrData = JSONObject()
                            .apply {
                                put("purchase_money", payEntity.price?.toLong())
                            }
                    BaiduAction.logAction("PURCHASE")
                    Log.d("BaiDuConfig", "百度上报支付")
                }

                // Removing the order after reporting keeps the next login's scan from reporting
                // the same payment twice.
                payDao.deleteByOrder(order)
                // Closes a pay screen given to queryOrder once payment is confirmed; the game's own
                // activity (SdkContext.mContext, as the login check passes) stays open.
                if (activity !== SdkContext.mContext) activity.finish()
            }
        }

        override fun onFailure(bean: ResponseBean<*>) {
            // Only logged; the order stays in the DAO.
            Log.d("LoginSp", "检测支付请求失败")
        }
    }

    /**
     * Clears every key in this preferences file, not only the token, then drops the X-Token header
     * so later requests go without it.
     */
    fun clearLogin() {
        val editor = editor
        editor.clear()
        editor.commit()
        ApiClient.headerHolder.headers.remove("X-Token")
    }

    fun savePhone(phone: String) {
        val editor = editor
        editor.putString("xqhy_phone", phone)
        editor.commit()
    }
}
