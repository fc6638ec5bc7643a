/*
 * Wraps MMKV key-value storage behind typed getters and setters for app settings, onboarding
 * flags, push and scan timestamps, login data and coupon state. Most methods open the default MMKV
 * instance on each call, catch any exception, print its stack trace and return a fixed fallback,
 * so storage errors do not reach callers. Coupon entries, apart from the red-dot flag, add the
 * current user id to their key so each account keeps its own values. List and map values go
 * through Preferences as typed objects. The coupon collection setters also keep the last value in
 * public fields, and the properties at the end give Kotlin and Java callers the same values.
 */
package com.obmeren.ms.cache

import account.AccountUtils
import app.util2.DateUtils
import app.util2.Preferences
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.network.entity.resp.TypeItem
import com.tencent.mmkv.MMKV

/**
 * Declared as an object, so every caller shares one instance and the in-memory coupon fields below
 * are process-wide, not per screen or per user.
 */
object CacheControl {

    /**
     * Each key is a plain string in one shared store, so renaming a constant leaves values already
     * written under the old name unreachable.
     */
    private const val KEY_COMPAIGN = "key_compaign"  //用户来源
    private const val KEY_DEEPLINK_FROM = "key_deeplink_from"  //deeplink来源
    private const val KEY_IS_ENTER_CURRENCY_DETAIL = "key_is_enter_currency_detail"  //是否进入过货币详情页面
    private const val KEY_MEDIA_SOURCE = "key_media_source"  //media source
    private const val KEY_SCAN_PLANT_APIKEY = "key_scan_plant_apikey"  //植物扫描的apikey
    private const val KEY_SCAN_CURRENCY_APIKEY = "key_scan_currency_apikey"  //钞票/硬币扫描的apikey
    private const val KEY_IS_USED_SCAN_COIN_FUNC = "key_is_used_scan_coin_func"  //是否使用过扫描硬币功能
    private const val KEY_IS_USED_SCAN_BANKNOTES_FUNC = "key_is_used_scan_banknotes_func"   //是否使用过扫描钞票功能
    /**
     * This key and the food and pushed-id keys are not suffixed with a user id, so all accounts on
     * the device share these id lists.
     */
    private const val KEY_CURRENCY_READED_IDS_LIST = "key_currency_readed_ids_list"  //已阅读的硬币钞票百科id列表
    private const val KEY_FOOD_INFO_READED_IDS_LIST = "key_food_info_readed_ids_list"  //已阅读的食物信息id列表
    /**
     * The coin and banknote refresh times use separate keys, so setting one never moves the other.
     */
    private const val KEY_VIP_TODAY_COIN_SCAN_UPDATE_TIME = "key_vip_today_coin_scan_update_time"  //上次vip刷新硬币扫描次数的时间
    private const val KEY_VIP_TODAY_BANKNOTES_SCAN_UPDATE_TIME = "key_vip_today_banknotes_scan_update_time" //上次vip刷新钞票扫描次数的时间
    private const val KEY_CURRENCY_PUSHED_IDS_LIST = "key_currency_pushed_ids_list"  //已推送的钞票硬币百科id列表
    private const val KEY_IS_RUN_AF_NEW = "key_is_run_af_new" //是否跑通新设备af

    private const val KEY_NEW_USER_GUIDE = "key_new_user_guide" //是否是新用户的onboard
    private const val KEY_FLASH_LIGHT = "key_flash_light"  //闪光灯 true：开 false：关
    private const val KEY_VIBRATE = "key_vibrate"  //震动 true：开 false：关

    private const val KEY_QRCODE_STYLE_TEMPLATE_DATA = "key_qrcode_style_template_data" //二维码样式模版数据
    private const val KEY_QRCODE_STYLE_TEMPLATE_LAST_TIME = "key_qrcode_style_template_last_time" //二维码样式模版上次请求的时间
    private const val KEY_CAN_SHOW_LOCK_ACT = "key_can_show_lock_act"  //可否开启锁屏
    private const val KEY_CLICK_CLOSE_LOCK_ACT = "key_click_close_lock_act"  //手动关闭锁屏
    private const val KEY_NOTICE_CAN_PUSH = "key_notice_can_push"  //是否有通知权限
    private const val KEY_COPY = "key_copy"  //复制

    /**
     * Every coupon key except KEY_COUPONS_CHECK_RED has AccountUtils.getUserId() appended at use,
     * so the stored key differs for each account.
     */
    private const val KEY_COUPONS_SWITCH_FLAG = "key_coupons_switch_flag" //优惠券功能开关
    private const val KEY_COUPONS_CHECK_RED = "key_coupons_check_red"  //是否展示优惠券红点
    private const val KEY_COUPONS_LIST_CONTENT = "key_coupons_list_content" //优惠券列表内容
    private const val KEY_COUPONS_PUSH_LIST = "key_coupons_push_list"  //用户能收到的优惠券列表通知
    private const val KEY_COUPONS_PUSH_SHOWN_LIST = "key_coupons_push_shown_list"  //用户已展示过的优惠券列表通知
    private const val KEY_COUPONS_PUSH_UPDATE_TIME = "key_coupons_push_update_time" //优惠券推送刷新的时间
    private const val KEY_COUPONS_READ_LIST = "key_coupons_read_list"  //已阅读的优惠券id列表

    private const val KEY_TOKEN = "key_token"   //token
    private const val KEY_LAUNCH_COUNT = "key_launch_count"  //启动次数
    private const val KEY_SELECT_LANG = "key_select_lang"  //选中的语言
    private const val KEY_COUNTRY_CODE = "key_country_code" //国家代码
    private const val KEY_PUSH_RECOMMEND_SHOW_CONTENT_TYPE = "key_push_recommend_show_content_type"  //推荐通知默认显示内容
    private const val KEY_PUSH_WAKEUP_SHOW_CONTENT_TYPE = "key_push_wakeup_show_content_type"  //召回通知默认显示内容
    private const val KEY_PUSH_WEATHER_MORNING_SHOW_CONTENT = "key_push_weather_morning_show_content"  //weather morning push show content type
    private const val KEY_PUSH_WEATHER_EVENING_SHOW_CONTENT = "key_push_weather_evening_show_content"  //weather evening push show content type
    private const val KEY_SPLASH_TO_BACK_DURATION = "key_splash_to_back_duration"  //闪屏页至后台时长
    private const val KEY_SPLASH_LOADING_MAX_DURATION = "key_splash_loading_max_duration"  //闪屏页loading最大时长

    /**
     * Only a prefix: setPermissionReport appends the permission name, giving one entry per
     * permission.
     */
    private const val KEY_PERMISSION_REPORT = "key_permission_report"  //权限弹窗上报，key拼接权限名
    private const val KEY_PERMISSION_REPORT_DATE = "key_permission_report_date"  //权限弹窗上报记录日期
    /**
     * The stored key text is upper case, unlike the other keys; changing it to match them would
     * lose background times already saved.
     */
    private const val KEY_BACKGROUND_TIME = "KEY_BACKGROUND_TIME"  //app退到后台时长
    private const val KEY_OPEN_APP_TIME = "key_open_app_time"  // app打开时间的时间戳
    private const val KEY_SETTING_TIME_UNIT = "key_setting_time_unit"  //设置的时间单位
    private const val KEY_LAST_PUSH_CHECK_VER_TIME = "key_last_push_check_ver_time"  //上次推送的检测版本时间
    private const val KEY_AUTH_RESP = "key_auth_resp"  //当前用户的登录信息
    private const val KEY_FCM_TOKEN_TEMP = "key_fcm_tokenTemp"  //fcmToken 临时保存
    private const val KEY_SCAN_RESULT_GUIDE = "key_scan_result_guide"  //是否展示结果页的引导
    private const val KEY_EVERY_DAY_SHOW_NOTIFY_GUIDE = "key_every_day_show_notify_guide"  //每日是否展示通知栏引导

    /**
     * 获取设置的时间单位
     */
    fun getSettingTimeUnit(): Int {
        // If opening MMKV or the read throws, the catch falls through and the method returns 1.
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            return mmkv.d(1, KEY_SETTING_TIME_UNIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }

    /**
     * 获取token
     */
    fun getToken(): String {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // The elvis operator turns a missing key into an empty string, so callers cannot tell
            // an unset token from a stored empty one.
            return mmkv.decodeString(KEY_TOKEN) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Failures are only printed, so a caller gets no signal that the token was not saved.
     */
    fun setToken(value: String) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_TOKEN, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取media source
     */
    fun getMediaSource(): String {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            return mmkv.decodeString(KEY_MEDIA_SOURCE) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun setMediaSource(value: String) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_MEDIA_SOURCE, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断是否是新用户的onboard
     *
     * @return true：是 false：否
     */
    fun isNewUserGuide(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // The default true means a fresh install shows the onboarding until
            // dismissNewUserGuide stores false.
            return mmkv.decodeBool(KEY_NEW_USER_GUIDE, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }


    /**
     * 已经阅读了onboard
     */
    fun dismissNewUserGuide() {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Once false is written, isNewUserGuide returns false from then on; nothing in this
            // object sets the flag back to true.
            mmkv.encode(KEY_NEW_USER_GUIDE, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 权限弹窗结果上报
     */
    fun setPermissionReport(type: Int, permission: String) {
        // The permission text is appended as-is; for "android.permission.CAMERA" the key becomes
        // "key_permission_reportandroid.permission.CAMERA".
        val key = KEY_PERMISSION_REPORT + permission
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.l(type, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 设置权限弹窗上报记录日期
     */
    fun setPermissionReportDate(date: String) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_PERMISSION_REPORT_DATE, date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVipTodayBanknotesScanUpdateTime(time: Long) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Writes the key that the todayBanknotesScanUpdateTime getter reads back.
            mmkv.m(time, KEY_VIP_TODAY_BANKNOTES_SCAN_UPDATE_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取上次vip刷新硬币扫描次数的时间
     */
    fun getVipTodayCoinScanUpdateTime(): Long {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // MMKV decodeLong with no default gives 0 for a missing key, the same value the catch
            // path returns, so "never refreshed" and "read failed" look alike.
            return mmkv.decodeLong(KEY_VIP_TODAY_COIN_SCAN_UPDATE_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }

    /**
     * 设置上次vip刷新硬币扫描次数的时间
     * @param time 时间戳
     */
    fun setVipTodayCoinScanUpdateTime(time: Long) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.m(time, KEY_VIP_TODAY_COIN_SCAN_UPDATE_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置当前用户的登录信息
     */
    fun setAuthResp(value: String) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_AUTH_RESP, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取上次推送的检测版本时间
     *
     * @return 时间戳
     */
    fun getLastPushCheckVerTime(): Long {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // A result of 0 means no check time has been stored yet or the read failed.
            return mmkv.decodeLong(KEY_LAST_PUSH_CHECK_VER_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }

    /**
     * 获取启动次数
     */
    fun getLaunchCount(): Int {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // decodeInt gives 0 when the key is missing, so on a fresh install this returns 0, and
            // isNewInstall is true for counts 0 and 1.
            return mmkv.decodeInt(KEY_LAUNCH_COUNT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 获取app打开时间的时间戳
     */
    fun getOpenAppTime(): Long {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            return mmkv.decodeLong(KEY_OPEN_APP_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }

    /**
     * 获取退到后台时长
     */
    fun getBackgroundTime(): Long {
        // Preset to 0, so the value returned after a caught exception is 0.
        var time = 0L
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            time = mmkv.decodeLong(KEY_BACKGROUND_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * 设置是否跑通新设备af
     */
    fun setRunAfNew(isRunAfNew: Boolean) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_IS_RUN_AF_NEW, isRunAfNew)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否有通知权限
     */
    fun isNoticeCanPush(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Defaults to true, so until a value is stored the notification permission is reported
            // as granted.
            return mmkv.decodeBool(KEY_NOTICE_CAN_PUSH, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 是否开启复制
     */
    fun isCopy(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            return mmkv.decodeBool(KEY_COPY, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 可否开启锁屏
     */
    fun isCanShowLockAct(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Defaults to true when nothing is stored or the read fails.
            return mmkv.decodeBool(KEY_CAN_SHOW_LOCK_ACT, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 设置是否手动关闭锁屏
     */
    fun setClickCloseLockAct(isClickClose: Boolean) {
        try {
            // Uses the instance held by Preferences when it is not null and otherwise falls back
            // to the default MMKV instance, so the flag may land in a different store from the
            // default-instance reads elsewhere here.
            val mmkv: MMKV = Preferences.mmkv ?: MMKV.defaultMMKV()
            mmkv.encode(KEY_CLICK_CLOSE_LOCK_ACT, isClickClose)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否展示优惠券红点
     */
    fun isCouponsCheckRed(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Defaults to true, so the coupon red dot shows until false is stored under this key,
            // which is shared by all users.
            return mmkv.decodeBool(KEY_COUPONS_CHECK_RED, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 优惠券功能开关
     */
    fun isCouponsSwitchFlag(): Boolean {
        // The user id is appended, so an id of 42 reads "key_coupons_switch_flag42"; it must match
        // the key that setCouponsSwitchFlag builds.
        val key = KEY_COUPONS_SWITCH_FLAG + AccountUtils.getUserId()
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            return mmkv.decodeBool(key, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 用户已阅读的优惠券id列表
     */
    fun getCouponsReadList(): HashMap<Int, ArrayList<Int>> {
        // The key is per user, the anonymous TypeToken keeps the generic map type for
        // deserialization, the lambda supplies an empty map as the fallback, and the result is
        // cast to the declared type.
        return Preferences.getObject(
            KEY_COUPONS_READ_LIST + AccountUtils.getUserId(),
            object : TypeToken<HashMap<Int, ArrayList<Int>>>() {},
            true
        ) {
            HashMap<Int, ArrayList<Int>>()
        } as HashMap<Int, ArrayList<Int>>
    }

    /**
     * 优惠券推送刷新的时间
     */
    fun setCouponsPushUpdateTime(time: Long) {
        // Per-user key, so each account has its own refresh time for coupon pushes.
        val key = KEY_COUPONS_PUSH_UPDATE_TIME + AccountUtils.getUserId()
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.m(time, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用户能收到的优惠券列表通知
     */
    fun getCouponsPushList(): List<CouponsItem> {
        // Reads the same per-user key that setCouponsPushList writes, and builds an empty
        // ArrayList as the fallback.
        return Preferences.getObject(
            KEY_COUPONS_PUSH_LIST + AccountUtils.getUserId(),
            object : TypeToken<ArrayList<CouponsItem>>() {},
            true
        ) {
            ArrayList<CouponsItem>()
        } as List<CouponsItem>
    }

    fun setFcmTokenTemp(value: String) {
        try {
            // Same instance choice as setClickCloseLockAct: Preferences.mmkv when it is not null,
            // otherwise the default instance.
            val mmkv: MMKV = Preferences.mmkv ?: MMKV.defaultMMKV()
            mmkv.encode(KEY_FCM_TOKEN_TEMP, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 存储权益发放列表
     */
    fun setCouponsContentMap(value: HashMap<Int, ArrayList<CouponsItem>>) {
        // The field is updated before the synchronous write, so it holds the new map even if
        // persisting fails. The storage key is built from the user id at call time.
        couponsContentMap = value
        Preferences.putObjectSync(
            couponsContentMap,
            KEY_COUPONS_LIST_CONTENT + AccountUtils.getUserId(),
            true
        )
    }

    @JvmField
    var couponsContentMap: HashMap<Int, ArrayList<CouponsItem>> = hashMapOf()

    /**
     * 存储优惠券推送列表
     */
    fun setCouponsPushList(value: ArrayList<CouponsItem>) {
        // Same pattern as the content map: cache first, then a synchronous write under the
        // per-user push-list key.
        couponsPushList = value
        Preferences.putObjectSync(
            couponsPushList,
            KEY_COUPONS_PUSH_LIST + AccountUtils.getUserId(),
            true
        )
    }

    /**
     * Holds only what was last passed to setCouponsPushList in this process; getCouponsPushList
     * reads storage, not this field.
     */
    @JvmField
    var couponsPushList: List<CouponsItem> = arrayListOf()

    /**
     * 存储优惠券推送已展示列表
     */
    fun setCouponsPushShownList(value: List<String>) {
        // Stores the ids of notifications already shown; getCouponsPushShownList reads them back
        // from the same per-user key.
        couponsPushShownList = value
        Preferences.putObjectSync(
            couponsPushShownList,
            KEY_COUPONS_PUSH_SHOWN_LIST + AccountUtils.getUserId(),
            true
        )
    }

    /**
     * Starts empty on each launch until the setter runs, even when storage already holds a list.
     */
    @JvmField
    var couponsPushShownList: List<String> = arrayListOf()

    /**
     * 已阅读的优惠券id缓存
     */
    var couponsReadMap: HashMap<Int, ArrayList<Int>> = hashMapOf()

    /**
     * 用户已展示过的优惠券列表通知
     */
    fun getCouponsPushShownList(): List<String> {
        // The fallback lambda gives an empty list when Preferences supplies no stored value.
        return Preferences.getObject(
            KEY_COUPONS_PUSH_SHOWN_LIST + AccountUtils.getUserId(),
            object : TypeToken<ArrayList<String>>() {},
            true
        ) {
            ArrayList<String>()
        } as List<String>
    }

    /**
     * 已推送的钞票硬币百科id列表
     */
    fun getCurrencyPushedIdsList(): ArrayList<String> {
        // The key has no user suffix and the last argument is false here, whereas the per-user
        // coupon reads pass true.
        return Preferences.getObject(
            KEY_CURRENCY_PUSHED_IDS_LIST,
            object : TypeToken<ArrayList<String>>() {},
            false
        ) {
            ArrayList<String>()
        } as ArrayList<String>
    }

    /**
     * 已阅读的硬币钞票百科id列表
     */
    fun getCurrencyReadedIdsList(): ArrayList<String> {
        return Preferences.getObject(
            KEY_CURRENCY_READED_IDS_LIST,
            object : TypeToken<ArrayList<String>>() {},
            false
        ) {
            ArrayList<String>()
        } as ArrayList<String>
    }

    /**
     * 已阅读的食物信息id列表
     */
    fun getFoodInfoReadedIdsList(): ArrayList<String> {
        return Preferences.getObject(
            KEY_FOOD_INFO_READED_IDS_LIST,
            object : TypeToken<ArrayList<String>>() {},
            false
        ) {
            ArrayList<String>()
        } as ArrayList<String>
    }

    /**
     * 设置优惠券功能开关
     */
    fun setCouponsSwitchFlag(couponsFlag: Boolean) {
        // Builds the key the same way as isCouponsSwitchFlag; if either changes alone, the read no
        // longer finds the written flag.
        val key = KEY_COUPONS_SWITCH_FLAG + AccountUtils.getUserId()
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(key, couponsFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 优惠券type数据缓存
     */
    var couponsTypeList: ArrayList<TypeItem> = arrayListOf()

    /**
     * 是否已经进入到货币详情页过
     *
     * @return true：已经进入过
     */
    fun isEnterCurrencyDetail(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Defaults to false, so a fresh install reports that the currency detail page was
            // never opened.
            return mmkv.decodeBool(KEY_IS_ENTER_CURRENCY_DETAIL, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 是否跑通新设备af
     */
    fun isRunAfNew(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Reads the flag that setRunAfNew writes; false when it is unset or the read fails.
            return mmkv.decodeBool(KEY_IS_RUN_AF_NEW, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * 是否使用过扫描钞票功能
     *
     * @return true：使用过
     */
    fun isUsedScanBanknotesFunc(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // False until something stores true under the banknotes key.
            return mmkv.decodeBool(KEY_IS_USED_SCAN_BANKNOTES_FUNC, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 是否使用过扫描硬币功能
     *
     * @return true：使用过
     */
    fun isUsedGalriToFunc(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Reads the coin-scan key, the counterpart of the banknotes check above.
            return mmkv.decodeBool(KEY_IS_USED_SCAN_COIN_FUNC, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * This stores the currency API key and setScanPlantApikey stores the plant API key under a
     * separate constant.
     */
    fun setScanCurrencyApikey(value: String) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_SCAN_CURRENCY_APIKEY, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setScanPlantApikey(value: String) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_SCAN_PLANT_APIKEY, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 both when no duration is stored and when the read fails.
     */
    fun getSplashToBackDuration(): Long {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            return mmkv.decodeLong(KEY_SPLASH_TO_BACK_DURATION)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getSplashLoadingMaxDuration(): Long {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            return mmkv.decodeLong(KEY_SPLASH_LOADING_MAX_DURATION)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 获取用户来源
     */
    fun getCompaign(): String {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Falls back to an empty string when no source has been stored; getCampaign returns
            // this same value.
            return mmkv.decodeString(KEY_COMPAIGN) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getDeeplinkFrom(): String {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Reads the value that setDeeplinkFrom, and so setEntrance, writes.
            return mmkv.decodeString(KEY_DEEPLINK_FROM) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 设置闪光灯
     */
    fun setFlashLight(on: Boolean) {
        // Goes through Preferences instead of MMKV directly; isFlashLight reads it back with the
        // same key and flag argument.
        Preferences.putBoolean(KEY_FLASH_LIGHT, on, true)
    }

    /**
     * 获取闪光灯
     */
    fun isFlashLight(): Boolean {
        // Defaults to false, so the flash starts off until setFlashLight(true) runs.
        return Preferences.getBoolean(KEY_FLASH_LIGHT, false, true)
    }

    /**
     * 获取震动
     */
    fun isVibrate(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Defaults to true, so vibration is on until false is stored.
            return mmkv.decodeBool(KEY_VIBRATE, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 是否展示结果页的引导
     */
    fun isScanResultGuide(): Boolean {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Defaults to true, so the result-page guide shows until a false value is stored.
            return mmkv.decodeBool(KEY_SCAN_RESULT_GUIDE, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 获取选中的语言
     */
    fun getSelectLang(): String {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // An empty string means no language has been chosen yet.
            return mmkv.decodeString(KEY_SELECT_LANG) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取二维码样式模版数据
     */
    fun getQrcodeStyleTemplateData(): String {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // An empty string means no template data has been cached yet or the read failed.
            return mmkv.decodeString(KEY_QRCODE_STYLE_TEMPLATE_DATA) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun setQrcodeStyleTemplateData(value: String) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_QRCODE_STYLE_TEMPLATE_DATA, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setQrcodeStyleTemplateLastTime(time: Long) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Pairs with the template data setter; the qrcodeStyleTemplateLastTime getter reads
            // this key with a default of 0.
            mmkv.m(time, KEY_QRCODE_STYLE_TEMPLATE_LAST_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDeeplinkFrom(value: String) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.encode(KEY_DEEPLINK_FROM, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCountryCode(): String {
        try {
            val mmkv: MMKV = Preferences.mmkv ?: MMKV.defaultMMKV()
            // A missing key gives "1", the same value as the catch path, so callers always get a
            // non-empty code.
            return mmkv.decodeString(KEY_COUNTRY_CODE) ?: "1"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "1"
    }

    fun setPushRecommendShowContentType(type: Int) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.l(type, KEY_PUSH_RECOMMEND_SHOW_CONTENT_TYPE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPushWakeupShowContentType(): Int {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Falls back to 0 if reading throws; the setter below writes the same key.
            return mmkv.d(0, KEY_PUSH_WAKEUP_SHOW_CONTENT_TYPE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun setPushWakeupShowContentType(type: Int) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.l(type, KEY_PUSH_WAKEUP_SHOW_CONTENT_TYPE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPushWeatherEveningShowContent(type: Int) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.l(type, KEY_PUSH_WEATHER_EVENING_SHOW_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPushWeatherMorningShowContent(type: Int) {
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.l(type, KEY_PUSH_WEATHER_MORNING_SHOW_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 今天是否已展示过通知栏引导
     */
    fun isEveryDayShowNotifyGuide(): Boolean {
        // The key carries today's date as yyyy-MM-dd, so each calendar day uses a new key and
        // starts unset until setEveryDayShowNotifyGuide writes it.
        val keyToday = KEY_EVERY_DAY_SHOW_NOTIFY_GUIDE + DateUtils.formatTime(
            System.currentTimeMillis(), "yyyy-MM-dd"
        )
        // Read through Preferences with a default of false, so on a new day the guide counts as
        // not yet shown.
        return Preferences.getBoolean(keyToday, false, true)
    }

    /**
     * 记录今天已展示过通知栏引导
     */
    fun setEveryDayShowNotifyGuide() {
        // Must build the date suffix the same way as isEveryDayShowNotifyGuide. If the two calls
        // straddle midnight, they use different keys.
        val keyToday = KEY_EVERY_DAY_SHOW_NOTIFY_GUIDE + DateUtils.formatTime(
            System.currentTimeMillis(), "yyyy-MM-dd"
        )
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Writes true through the default MMKV instance, while the reader goes through
            // Preferences.getBoolean.
            mmkv.encode(keyToday, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The names below are the callers' property forms of the functions above.

    @get:JvmName("launchCountValue")
    val launchCount: Int get() = getLaunchCount()

    /**
     * A Kotlin property named openAppTime would compile to a JVM getter getOpenAppTime, which
     * clashes with the function above. The JvmName rename avoids that, and the same holds for each
     * renamed accessor in this block.
     */
    @get:JvmName("openAppTimeValue")
    val openAppTime: Long get() = getOpenAppTime()

    @get:JvmName("backgroundTimeValue")
    val backgroundTime: Long get() = getBackgroundTime()

    @get:JvmName("countryCodeValue")
    val countryCode: String get() = getCountryCode()

    @get:JvmName("tokenValue")
    val token: String get() = getToken()

    @get:JvmName("lastPushCheckVerTimeValue")
    val lastPushCheckVerTime: Long get() = getLastPushCheckVerTime()

    @get:JvmName("couponsReadListValue")
    val couponsReadList: HashMap<Int, ArrayList<Int>> get() = getCouponsReadList()

    @get:JvmName("mediaSourceValue")
    @set:JvmName("mediaSourceSet")
    var mediaSource: String
        get() = getMediaSource()
        set(value) = setMediaSource(value)

    @get:JvmName("pushWakeupShowContentTypeValue")
    @set:JvmName("pushWakeupShowContentTypeSet")
    var pushWakeupShowContentType: Int
        get() = getPushWakeupShowContentType()
        set(value) = setPushWakeupShowContentType(value)

    @get:JvmName("qrcodeStyleTemplateDataValue")
    @set:JvmName("qrcodeStyleTemplateDataSet")
    var qrcodeStyleTemplateData: String
        get() = getQrcodeStyleTemplateData()
        set(value) = setQrcodeStyleTemplateData(value)

    /**
     * The getter of a property named isCouponsCheckRed would compile to isCouponsCheckRed(), the
     * same signature as the function, so it is renamed.
     */
    @get:JvmName("isCouponsCheckRedValue")
    val isCouponsCheckRed: Boolean get() = isCouponsCheckRed()

    @get:JvmName("isCouponsSwitchFlagValue")
    val isCouponsSwitchFlag: Boolean get() = isCouponsSwitchFlag()

    @get:JvmName("isEnterCurrencyDetailValue")
    val isEnterCurrencyDetail: Boolean get() = isEnterCurrencyDetail()

    @get:JvmName("isEveryDayShowNotifyGuideValue")
    val isEveryDayShowNotifyGuide: Boolean get() = isEveryDayShowNotifyGuide()

    @get:JvmName("isNoticeCanPushValue")
    val isNoticeCanPush: Boolean get() = isNoticeCanPush()

    @get:JvmName("isRunAfNewValue")
    val isRunAfNew: Boolean get() = isRunAfNew()

    @get:JvmName("isUsedGalriToFuncValue")
    val isUsedGalriToFunc: Boolean get() = isUsedGalriToFunc()

    @get:JvmName("isUsedScanBanknotesFuncValue")
    val isUsedScanBanknotesFunc: Boolean get() = isUsedScanBanknotesFunc()

    @get:JvmName("isVibrateValue")
    val isVibrate: Boolean get() = isVibrate()

    @get:JvmName("canShowLockActValue")
    val canShowLockAct: Boolean get() = isCanShowLockAct()

    /**
     * No JvmName is needed because the generated accessors getTodayCoinScanUpdateTime and
     * setTodayCoinScanUpdateTime match no function here.
     */
    var todayCoinScanUpdateTime: Long
        get() = getVipTodayCoinScanUpdateTime()
        set(value) = setVipTodayCoinScanUpdateTime(value)

    var todayBanknotesScanUpdateTime: Long
        get() {
            // Reads the key that setVipTodayBanknotesScanUpdateTime writes, falling back to 0 on
            // error like the coin getter.
            try {
                val mmkv: MMKV = MMKV.defaultMMKV()
                return mmkv.decodeLong(KEY_VIP_TODAY_BANKNOTES_SCAN_UPDATE_TIME)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0L
        }
        set(value) = setVipTodayBanknotesScanUpdateTime(value)

    /** The stored login (AuthResp as JSON); "" when none. */
    var the_authResp: String
        get() {
            // The getter reads the same key that setAuthResp writes, so assigning this property
            // and calling setAuthResp store the same value.
            try {
                val mmkv: MMKV = MMKV.defaultMMKV()
                return mmkv.decodeString(KEY_AUTH_RESP) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
        set(value) = setAuthResp(value)

    /** No earlier start reached the main screen more than once. */
    val isNewInstall: Boolean get() = getLaunchCount() <= 1

    /** 用户来源 */
    fun getCampaign(): String = getCompaign()

    /** The entrance the deep link asks for (read back with getDeeplinkFrom). */
    fun setEntrance(value: String) = setDeeplinkFrom(value)


    /** When the style templates were fetched (ms), 0 when never. */
    @get:JvmName("qrcodeStyleTemplateLastTimeValue")
    @set:JvmName("qrcodeStyleTemplateLastTimeSet")
    var qrcodeStyleTemplateLastTime: Long
        get() = MMKV.defaultMMKV().decodeLong(KEY_QRCODE_STYLE_TEMPLATE_LAST_TIME)
        set(value) = setQrcodeStyleTemplateLastTime(value)

    /** What the weather evening push screen showed: 1 news, 0 coupons. */
    @get:JvmName("pushWeatherEveningShowContentValue")
    @set:JvmName("pushWeatherEveningShowContentSet")
    var pushWeatherEveningShowContent: Int
        get() = MMKV.defaultMMKV().decodeInt(KEY_PUSH_WEATHER_EVENING_SHOW_CONTENT)
        set(value) = setPushWeatherEveningShowContent(value)

    /** What the weather morning push screen showed: 1 news, 0 coupons. */
    @get:JvmName("pushWeatherMorningShowContentValue")
    @set:JvmName("pushWeatherMorningShowContentSet")
    var pushWeatherMorningShowContent: Int
        get() = MMKV.defaultMMKV().decodeInt(KEY_PUSH_WEATHER_MORNING_SHOW_CONTENT)
        set(value) = setPushWeatherMorningShowContent(value)
}
