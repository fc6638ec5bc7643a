/*
 * Builds the JSON string for an upload request. A block of device and app details is assembled
 * once and reused, then placed alongside the app id, timestamp, random token and fixed fields.
 * That signed part is serialized by appendJson with sorted top-level keys, followed by the stored
 * app key, and its MD5 is added as "sign". The cached parameter array is added after signing, so
 * the signature does not cover it. Several values are read lazily from preferences and cached on
 * SdkConfig and CommonUtils, so they stay fixed for the process once read.
 */
package adsdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import app.cache.KeyCache;
import com.appsflyer.AppsFlyerLib;
import com.tencent.mmkv.MMKV;
import time.Clock2;
import util.Prefs;

import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

// 请求签名器，每次编码请求参数时生成完整的签名参数，并携带缓存的基础信息参数
public final class RequestSigner {
    /**
     * Sent as a string inside the extras block; separate from SdkConfig.appId, which fills the
     * top-level "app_id".
     */
    public final int appId;
    /**
     * Null until the first buildParams fills it; later calls reuse it unchanged, so device,
     * language and network values reflect the first build, and setting it back to null makes the
     * next call rebuild it.
     */
    public com.google.gson.JsonObject extras;
    /**
     * Never null after construction; attached unsigned to every request.
     */
    public final com.google.gson.JsonArray cachedParams;

    public final String buildParams(Context context) {
        com.google.gson.JsonObject send = new com.google.gson.JsonObject();
        //----------必须参数，会进行签名-----------
        com.google.gson.JsonObject extras = this.extras;
        // {———————  Extras组装
        if (extras == null) {
            Random random = CommonUtils.random;
            KeyCache keyCache = KeyCache.instance;
            extras = new com.google.gson.JsonObject();
            {
                // The same cached key is written again under "ctro" further down.
                extras.addProperty("bk7y", keyCache.getCachedKey());
            }
            extras.addProperty("z6k0", String.valueOf(this.appId));
            //设备信息
            if (TextUtils.isEmpty(CommonUtils.brand))
                if (Build.BRAND != null)
                    CommonUtils.brand = Build.BRAND.toLowerCase();
            // The brand is lowercased once and cached; if Build.BRAND is null, the cached value
            // stays unset and is added as such.
            extras.addProperty("nhpl", CommonUtils.brand);
            {
                extras.addProperty("rbz1", String.valueOf(Build.VERSION.SDK_INT)); //系统版本
            }
            //语言信息
            String localizedLang;
            {
                Configuration config = Resources.getSystem()
                        .getConfiguration();
                Locale loc = config.getLocales()
                        .get(0);
                LocaleList list = config.getLocales();
                if (list.size() > 0) {
                    loc = list.get(0);
                }
                localizedLang = "";
                if (loc != null) {
                    localizedLang = loc.getLanguage();
                    String country = loc.getCountry();
                    String langStr = loc.getLanguage();
                    // 中文按文字脚本区分简繁体，确定后不再做其他映射
                    boolean scriptMapped = false;
                    // Chinese is decided by script first: Hans gives zh_CN and Hant gives zh_TW,
                    // and either one skips the mappings below; other Chinese falls through to the
                    // country check.
                    if ("zh".equalsIgnoreCase(langStr)) {
                        final String script = loc.getScript();
                        if (script.equalsIgnoreCase("hans")) {
                            localizedLang = localizedLang + "_CN";
                            scriptMapped = true;
                        } else if (script.equalsIgnoreCase("hant")) {
                            localizedLang = localizedLang + "_TW";
                            scriptMapped = true;
                        }
                    }

                    // Without a script match, some language codes are renamed, e.g. pt with
                    // country BR becomes pt_br, in becomes id and ja becomes jp; an unlisted
                    // language keeps its plain code.
                    if (!scriptMapped) {
                        if ("pt".equals(langStr)) {
                            if ("BR".equalsIgnoreCase(country)) {
                                localizedLang = "pt_br";
                            }
                        } else if ("in".equals(langStr)) {
                            localizedLang = "id";
                        } else if ("ar".equals(langStr)) {
                            localizedLang = "arb";
                        } else if ("ko".equals(langStr)) {
                            localizedLang = "kr";
                        } else if ("ja".equals(langStr)) {
                            localizedLang = "jp";
                        } else if ("vi".equals(langStr)) {
                            localizedLang = "vn";
                        } else if ("zh".equals(langStr)) {
                            if ("CN".equals(country)) {
                                localizedLang = "zh_CN";
                            } else if ("TW".equals(country)) {
                                localizedLang = "zh_TW";
                            }
                        } else if ("es".equals(langStr)) {
                            if ("US".equalsIgnoreCase(country)) {
                                localizedLang = "es_la";
                            }
                        } else if ("AM".equals(country) || "AZ".equals(country) || "BY".equals(country) || "GE".equals(country) || "KG".equals(country) || "KZ".equals(country) || "TJ".equals(country) || "TM".equals(country) || "ru".equalsIgnoreCase(langStr)) {
                            localizedLang = "ru";
                        } else if ("pa".equals(langStr)) {
                            if ("PK".equalsIgnoreCase(country)) {
                                localizedLang = "pa_PK";
                            } else if ("IN".equalsIgnoreCase(country)) {
                                localizedLang = "pa_IN";
                            }
                        } else if ("iw".equals(langStr)) {
                            localizedLang = "he";
                        }
                        if (localizedLang == null) {
                            localizedLang = "";
                        }
                    }
                }
                extras.addProperty("hpnw", localizedLang);
            }
            extras.addProperty("ctro", keyCache.getCachedKey());
            //机型
            if (TextUtils.isEmpty(CommonUtils.model)) {
                String mobileModel = Build.MODEL;
                if (!TextUtils.isEmpty(mobileModel)) {
                    String mobileBrand = Build.BRAND;
                    // The brand is prefixed unless the model already contains it, ignoring case;
                    // brand Foo with model X1 gives "Foo X1", while a model of "Foo X1" is kept as
                    // it is.
                    if (!mobileModel.toLowerCase().contains(mobileBrand.toLowerCase())) {
                        mobileModel = mobileBrand + " " + mobileModel;
                    }
                } else {
                    mobileModel = "";
                }
                CommonUtils.model = mobileModel;
            }
            extras.addProperty("uyod", CommonUtils.model);
            {
                String language = SdkConfig.instance.language;
                if (language == null) {
                    // An empty result is cached as well, so this preference is read at most once
                    // per process.
                    language = SdkConfig.instance.language = Prefs.getString("tOC3Rx3V", "");
                }
                extras.addProperty("u1xf", language);
            }
            extras.addProperty("is34", 1);
            //网络类型
            {
                String networkTypeName = null;
                if (context != null) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (manager != null)
                        try {
                            // The type name of the first network reported as connected is sent;
                            // with none, or on any error, the value is null.
                            NetworkInfo[] networkInfoAll = manager.getAllNetworkInfo();
                            for (NetworkInfo network : networkInfoAll) {
                                if (network.getState() == NetworkInfo.State.CONNECTED) {
                                    networkTypeName = network.getTypeName();
                                    break;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                }
                extras.addProperty("khb1", networkTypeName);
            }
            {
                String channel = SdkConfig.instance.channel;
                if (channel == null) {
                    channel = SdkConfig.instance.channel = Prefs.getString("orIoGMp9", "");
                }
                extras.addProperty("ga2s", channel);
            }
            {
                SdkConfig config = SdkConfig.instance;
                if (config.sdkVersion == null) {
                    config.sdkVersion = Prefs.getString("jGrYGb9J", "");
                }
                extras.addProperty("k9ct", config.sdkVersion);
            }
            // AppsFlyer设备标识
            {
                String afUID;
                // The AppsFlyer id is fetched once and cached on AppsFlyerTracker; an empty cached
                // value causes another fetch.
                if (!TextUtils.isEmpty(AppsFlyerTracker.INSTANCE.getCachedValue())) {
                    afUID = AppsFlyerTracker.INSTANCE.getCachedValue();
                } else {
                    AppsFlyerLib instance = AppsFlyerLib.getInstance();
                    String id = instance.getAppsFlyerUID(context);
                    AppsFlyerTracker.INSTANCE.setCachedValue(id);
                    afUID = id;
                }
                extras.addProperty("af_id", afUID);
            }
            // Stored only after every field has been set, so the block is built once per signer.
            this.extras = extras;
        }
        // }———————  Extras组装结束

        // {———————  基础参数
        send.addProperty("raxf", "1");
        //app_id
        SdkConfig config = SdkConfig.instance;
        int appId = config.appId;
        // 0 means unset: the id is looked up through Prefs.store() under "f_4G79Zw" and cached on
        // SdkConfig; if that throws, 0 is kept and the lookup repeats on the next build.
        if (appId == 0) {
            MMKV store = Prefs.store;
            if (!TextUtils.isEmpty("f_4G79Zw")) {
                try {
                    appId = Prefs.store().d(0, "f_4G79Zw");
                } catch (Throwable ignored) {
                    appId = 0;
                }
            } else {
                appId = 0;
            }
            config.appId = appId;
        }
        send.addProperty("app_id", appId);
        //时间戳
        {
            long stamp = Clock2.now();
            send.addProperty("timestamp", stamp);
        }
        //随机字符串
        send.addProperty("hknm", CommonUtils.randomToken());
        //添加扩展字段
        send.add("sb8d", extras);
        //签名方法
        send.addProperty("psq3", "md5");
        send.addProperty("v", "20257");
        String requestKey = config.appKey;
        // The app key is read from preferences once and cached on SdkConfig.
        if (requestKey == null) {
            requestKey = Prefs.getString("E3gl4bbF", "");
            config.appKey = requestKey;
        }
        //签名字符拼接：排序后的参数串 + 密钥
        String unsigned;
        StringBuilder sb = new StringBuilder();
        // Every field added so far is signed, extras included. With sorted top-level keys the text
        // reads app_id=…hknm=…psq3=md5raxf=1sb8d={…}timestamp=…v=20257, then the app key.
        appendJson(sb, null, send, 0);
        unsigned = sb.append(requestKey).toString();
        //md5运算，结果为小写十六进制
        send.addProperty("sign", CommonUtils.md5Text(unsigned));
        //————————— 基础参数结束
        //----------必须参数，不进行签名——————
        send.add("wq4z", this.cachedParams);
        return send.toString();
    }

    /**
     * A null array is replaced by an empty one, so buildParams can always attach it.
     */
    public RequestSigner(com.google.gson.JsonArray cachedParams, int appId) {
        if (cachedParams == null) {
            cachedParams = new com.google.gson.JsonArray();
        }
        this.cachedParams = cachedParams;
        this.appId = appId;
    }

    /** 把JSON写成签名用的文本：顶层键排序且不加括号，内层保持原顺序 */
    public static void appendJson(StringBuilder text, String str, com.google.gson.JsonElement jsonElement, int level) {
        final com.google.gson.JsonElement element = jsonElement;
        String val;
        // Members are written as key=value with no separator between them; array items are
        // comma-separated inside brackets.
        if (str != null) {
            text.append(str);
            text.append("=");
        }
        if (element == null || element instanceof com.google.gson.JsonNull) {
            val = "null";
        } else if (element instanceof com.google.gson.JsonPrimitive) {
            // Primitives use their string form, so the number 5 and the string "5" are written the
            // same way.
            val = element.getAsString();
        } else if (element instanceof com.google.gson.JsonObject) {
            com.google.gson.JsonObject members = (com.google.gson.JsonObject) element;
            Set<String> keys;
            // Only the top level sorts keys and omits braces; nested objects keep insertion order
            // and are wrapped. E.g. {b:1,a:{y:2,x:3}} at level 0 becomes a={y=2x=3}b=1.
            if (level > 0) {
                text.append("{");
                keys = members.keySet();
            } else {
                keys = new TreeSet<String>(members.keySet());
            }
            for (String key : keys) {
                appendJson(text, key, (com.google.gson.JsonElement) members.get(key), level + 1);
            }
            if (level <= 0) {
                // The top level returns here, so no closing text is appended after its members.
                return;
            }
            val = "}";
        } else if (element instanceof com.google.gson.JsonArray) {
            text.append("[");
            int i = 0;
            for (com.google.gson.JsonElement item : (com.google.gson.JsonArray) element) {
                if (i++ > 0) {
                    text.append(",");
                }
                appendJson(text, null, item, level + 1);
            }
            val = "]";
        } else {
            val = "null";
        }
        text.append(val);
    }
}
