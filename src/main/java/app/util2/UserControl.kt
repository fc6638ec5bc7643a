/*
 * Keeps the signed-in user's auth record and VIP power as JSON in MMKV, and derives login, VIP and
 * daily scan-quota state from it. checkUserPower fetches power from the server and hands it to
 * onAuthChanged. onAuthChanged saves the record, switches the per-user MMKV store when the user
 * changes, requests an FCM token, notifies listeners of VIP changes and resets or reloads ad
 * state. Every getter reparses the stored JSON, so changes to a returned object only stick after
 * saveAuthResp or saveUserPower. isVip can itself launch a background refresh, limited to once per
 * five minutes through lastCheckTime.
 */
package app.util2

import app.push.FcmUtils
import android.text.TextUtils
import adsdk2.Polymerization
import analytics.EventReport
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.obmeren.ms.CTX
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.req.FCMReq
import com.obmeren.ms.network.entity.resp.AuthResp
import com.obmeren.ms.network.entity.resp.UserPower
import com.obmeren.ms.network.entity.resp.UserPowerResp
import com.tencent.mmkv.MMKV
import time.Clock2
import app.ui.view.AppScope
import kotlinx.coroutines.launch
import evranix.EventBusCore
import evranix.EventBusStore
import app.location.event.BannerEvent
import app.api.ApiClient

object UserControl {

    // 上一次更新用户权限的时间
    private var lastCheckTime = try {
        // Restored from storage when the object initializes, so the five-minute refresh limit
        // carries across restarts. A read failure gives 0, which lets the next expired check
        // refresh.
        with(Preferences.mmkvInstance ?: MMKV.defaultMMKV()) {
            decodeLong("last_check_user_power_time")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }

    /**
     * 查询用户权限
     */
    suspend fun checkUserPower(function: ((UserPower) -> Unit)?, onError: (() -> Unit)?) {
        // Stamped before the request, so isVip calls made while it is in flight fall inside the
        // five-minute window and launch no duplicates.
        lastCheckTime = Clock2.now()
        try {
            with(Preferences.mmkvInstance ?: MMKV.defaultMMKV()) {
                encode("last_check_user_power_time", lastCheckTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val safeCall = ApiClient.safeCall {
            val resp = getUserPower()
            resp
        }
        if (safeCall.error == null) {
            safeCall.data?.let { resp ->
                val userPower = resp.userPower
                // The stored record is reparsed here. With no stored record the let yields null,
                // and onAuthChanged then takes the clearing branch of saveAuthResp.
                val authResp = authResp
                onAuthChanged(
                    authResp?.let {
                        AuthResp(
                            it.user.copy(), userPower, token = it.token
                        )
                    }
                )
                // Runs only after the new power is saved. If the call succeeds with null data,
                // neither this nor onError runs.
                function?.invoke(userPower)
            }
        }
        if (safeCall.error != null) {
            onError?.invoke()
        }
    }

    /**
     * 获取当前用户信息
     */
    val authResp: AuthResp?
        get() {
            // Reads default MMKV directly, not the per-user store. An empty or unreadable value
            // means no user, and each call returns a freshly parsed object.
            val json = with(CacheControl) {
                try {
                    MMKV.defaultMMKV().decodeString("key_auth_resp") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            return if (json.isEmpty()) null else Gson().fromJson(json, AuthResp::class.java)
        }

    /**
     * 0 when there is no stored record.
     */
    val userId: Long
        get() = authResp?.user?.id ?: 0

    val userIdString: String
        get() {
            // Empty string when nothing is stored; onAuthChanged compares these strings to detect
            // a user switch.
            val resp = authResp ?: return ""
            return resp.user?.id.toString()
        }

    /**
     * 保存用户信息
     */
    fun saveAuthResp(authResp: AuthResp?, updateTime: Boolean) {
        // A null record clears both the stored JSON and the token. Otherwise the whole record is
        // serialized, power included.
        authResp?.let {
            if (updateTime) {
                // 更新 vip 权限的时间
                with(CacheControl) {
                    // Stamping both scan days to now makes the same-day checks in the quota
                    // methods keep the saved counts rather than reset them on the next call.
                    todayBanknotesScanUpdateTime = Clock2.now()
                    todayCoinScanUpdateTime = Clock2.now()
                }
            }
            val json = Gson().toJson(it)
            with(CacheControl) {
                the_authResp = json
                setToken(it.token)
            }
        } ?: run {
            with(CacheControl) {
                the_authResp = ""
                setToken("")
            }
        }
    }

    /**
     * 用户权限有变化时回调(登录的状态是否变化，权限是否变化)
     */
    fun onAuthChanged(newAuthResp: AuthResp?) {
        // The old id and VIP state must be read before saving, because both getters read the
        // stored record that saveAuthResp overwrites.
        val oldUserId = userIdString
        val oldIsVip = isVip()


        saveAuthResp(newAuthResp, true)
        // 更新缓存时间
        with(CacheControl) {
            val current = System.currentTimeMillis()
            try {
                // 记录上次初始化的时间
                with(MMKV.defaultMMKV()) {
                    // Uses wall-clock time, unlike the Clock2 timestamps elsewhere in this object.
                    encode("key_last_init_time_2025010", current)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Logging in, logging out and switching accounts all change the id string. Logging out
        // passes a null record, which skips the block below.
        if (oldUserId != userIdString) {
            // 保证只有uid不同时才会再发fcm
            newAuthResp?.let {
                // 切换用户时，本地缓存按用户分开
                val mmkv = Preferences.mmkvInstance
                val uids = it.user.id.toString()
                // Opens a store named by the user id when none is open or the prefix differs,
                // closing the previous one first; a switch from user 12 to 34 replaces store 12
                // with store 34.
                if (mmkv == null || uids != Preferences.storagePrefix) {
                    Preferences.storagePrefix = uids
                    Preferences.mmkvInstance?.close()
                    Preferences.mmkvInstance = MMKV.mmkvWithID(uids)
                }
                Logger.debug("registerFCMToken start", "registerFCMToken")
                // The token arrives asynchronously; FcmUtils handles it.
                FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmUtils())
            }
        }
        // vip 状态变化时，发消息给相关页面
        val newIsVip = isVip()
        // The banner event is posted under the event class name, and only when VIP state flips.
        if (oldIsVip != newIsVip) {
            val event = BannerEvent()
            val eventBus = EventBusStore.obtainViewModel() as EventBusCore
            eventBus.post(event, BannerEvent::class.java.name)
        }

        EventReport.reportAfInfoToService()
        // VIP users get ad caps, cooldown times and adapters reset. A user who just lost VIP
        // triggers a fresh ad load, and a user who stays non-VIP gets neither.
        if (isVip()) {
            // 如果是vip，清除缓存的一些缓存
            AdControl.closedPlaceIds.clear()
            AdControl.placeClickCount.clear()
            AdControl.nativeShowCount.clear()
            Polymerization.releaseAdapters(CTX.AppContextProvider.appContext())
            AdControl.lastInterCdTime = 0L
            AdControl.lastInterShowTime = 0L
        } else if (oldIsVip != newIsVip) {
            // 如果不是vip，且原来是vip，则再次加载广告
            AdControl.loadAd()
        }
    }

    /**
     * 判断用户是否有权限
     */
    fun isVip(): Boolean {
        val userPower = userPower2
        if (userPower != null && userPower.isVip == 1) {
            val currentTimeMillis = Clock2.now()
            // expireTime is compared in seconds. A now of 1,700,000,000,900 ms gives 1,700,000,000
            // s, which already counts as expired when expireTime is 1,700,000,000, unless
            // lifeTimeFlag is 1.
            val isExpire = (currentTimeMillis / 1000 >= userPower.expireTime)
            val isLifetime = userPower.lifeTimeFlag == 1
            val isVipp = !isExpire || isLifetime
            // 已过期且超过5分钟未检查，则刷新权限
            if (!isVipp) {
                // 5 * 60 * 1000 is 300,000 ms. The refresh runs in the background, so this call
                // still returns the current answer.
                if (Clock2.now() - lastCheckTime > 5 * 60 * 1000) {
                    AppScope.launch {
                        checkUserPower(null, null)
                    }
                }
            }
            return isVipp
        } else {
            // A non-VIP record that still carries an itemId also triggers the limited refresh. A
            // null power gives an empty id and no refresh.
            if (!TextUtils.isEmpty(userPower?.itemId ?: "")) {
                // 有 id 但 非vip，则刷新
                if (Clock2.now() - lastCheckTime > 5 * 60 * 1000) {
                    AppScope.launch {
                        checkUserPower(null, null)
                    }
                }
            }
        }
        return false
    }

    fun isLifetimeVip(): Boolean {
        val userPower = userPower2
        // Lifetime status ignores expireTime and never triggers a refresh.
        if (userPower == null || userPower.isVip != 1) {
            return false
        }
        return userPower.lifeTimeFlag == 1
    }

    /**
     * 保存用户权限信息
     */
    fun saveUserPower(userPower: UserPower) {
        val authResp = authResp
        // Mutates the freshly parsed copy and saves it without restamping the scan days. With no
        // stored record the power is dropped.
        authResp?.let {
            it.userPower = userPower
            saveAuthResp(it, false)
        }
    }

    val userPower2: UserPower?
        get() = authResp?.userPower

    /**
     * 用户是否已经登录
     */
    fun isLoggedIn(): Boolean {
        // 用户是否已经登录
        val token = authResp?.token ?: ""
        // Logged in means the stored token is non-empty.
        return !TextUtils.isEmpty(token)
    }

    /**
     * 是否正在上传或已上传 FCM token
     */
    var fcmPosting = false
    /**
     * Uploads at most once per process. The flag is set before launching so concurrent calls
     * return early, stays set after success, and is cleared only on error so a later call can
     * retry.
     */
    fun postFcmToken(token: String) {
        if (!isLoggedIn() || fcmPosting || TextUtils.isEmpty(token)) {
            return
        }
        fcmPosting = true
        AppScope.launch {
            val safeCall = ApiClient.safeCall {
                val resp = uploadFcmToken(FCMReq(token))
                resp
            }
            if (safeCall.error == null) {
                safeCall.data?.let {
                    with(CacheControl) {
                        try {
                            // Saved into the per-user store when one is open, otherwise into
                            // default MMKV.
                            with(Preferences.mmkvInstance ?: MMKV.defaultMMKV()) {
                                encode("key_fcm_token", token)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        setFcmTokenTemp("")
                    }
                    fcmPosting = true // 保证后续只上传一次
                    Logger.debug("postFCMToken success", "ScannerLog")
                }
            }
            // Success with null data leaves the flag set, so later calls return early.
            if (safeCall.error != null) {
                fcmPosting = false
            }
        }
    }

    /**
     * 是否可以识别纸币了
     * @return true 可以识别，false 不可以识别
     */
    fun canScanPaper(): Boolean {
        // Non-VIP users and a missing power record pass without any quota check.
        if (!isVip()) return true
        val power = userPower2 ?: return true
        val todayTime = Clock2.now()
        val isSaveDay = DateUtils.isSameDay(todayTime, CacheControl.todayCoinScanUpdateTime)
        // 更新缓存时间
        if (!isSaveDay) {
            // 次数改为1
            power.paperScanCount = 1
            // 刷新时间
            with(CacheControl) {
                todayBanknotesScanUpdateTime = Clock2.now()
            }
            // 保存到缓存，并通知
            saveUserPower(power)
        }
        // The comparison is strict: with a daily limit of 3, a count of 2 allows a scan and a
        // count of 3 refuses it.
        return power.paperScanDailyLimit > power.paperScanCount
    }

    /**
     * 是否可以识别硬币了
     * @return true 可以识别，false 不可以识别
     */
    fun canGalriTo(): Boolean {
        // Non-VIP users and a missing power record pass unchecked. Otherwise the coin count is
        // zeroed on the first call of a new day, then stamped and saved before the comparison.
        if (!isVip()) return true
        val power = userPower2 ?: return true
        val todayTime = Clock2.now()
        val isSaveDay = DateUtils.isSameDay(todayTime, CacheControl.todayCoinScanUpdateTime)
        // 更新缓存时间
        if (!isSaveDay) {
            // 次数清零
            power.coinScanCount = 0
            // 刷新时间
            with(CacheControl) {
                todayCoinScanUpdateTime = Clock2.now()
            }
            // 保存到缓存，并通知
            saveUserPower(power)
        }
        // A limit of 5 with a count of 5 returns false. The day rollover above would first zero
        // the count.
        return power.coinScanDailyLimit > power.coinScanCount
    }

    /**
     * 纸币识别次数+1
     */
    fun countPaperScan() {
        // Counting is skipped for non-VIP users, matching the quota checks.
        if (!isVip()) return
        val power = userPower2 ?: return
        val todayTime = Clock2.now()
        // 读取上次纸币识别的更新时间
        val lastUpdateTime = with(CacheControl) {
            try {
                // The last banknote scan day is read straight from default MMKV under its key, not
                // through the CacheControl property.
                MMKV.defaultMMKV().decodeLong("key_vip_today_banknotes_scan_update_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }
        val isSaveDay =
            DateUtils.isSameDay(todayTime, lastUpdateTime)
        // The first scan of a new day sets the count to 1 rather than adding to yesterday's value.
        // A count of 4 from yesterday becomes 1 today, and a count of 4 from today becomes 5.
        if (!isSaveDay) {
            // 次数改为1
            power.paperScanCount = 1
        } else {
            // 次数+1
            power.paperScanCount = power.paperScanCount + 1
        }
        // The stamp is written before saving, so the next same-day call counts on from the saved
        // value.
        with(CacheControl) {
            todayBanknotesScanUpdateTime = Clock2.now()
        }
        // 保存到缓存，并通知
        saveUserPower(power)
    }

    /**
     * 硬币识别次数+1
     */
    fun countCoinScan() {
        if (!isVip()) return
        val power = userPower2 ?: return
        val todayTime = Clock2.now()
        val isSaveDay =
            DateUtils.isSameDay(todayTime, CacheControl.todayCoinScanUpdateTime)
        // Same rollover as for banknotes, keyed on the coin stamp: a new day restarts at 1,
        // otherwise the count grows by one, and saveUserPower stores the result in the record.
        if (!isSaveDay) {
            // 次数改为1
            power.coinScanCount = 1
        } else {
            // 次数+1
            power.coinScanCount = power.coinScanCount + 1
        }
        with(CacheControl) {
            todayCoinScanUpdateTime = Clock2.now()
        }
        // 保存到缓存，并通知
        saveUserPower(power)
    }
}
