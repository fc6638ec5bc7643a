/*
 * Shared helpers: a time-seeded random source, cached device brand and model strings, calendar-day
 * comparison in the time zone kept on SdkConfig, a 16-character random token, and MD5 hex digests.
 */
package adsdk;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class CommonUtils {
    //随机数提供器
    public static final Random random = new Random(System.currentTimeMillis());
    //缓存品牌与机型
    public static String brand;
    /**
     * Brand and model are filled lazily by RequestSigner.buildParams and reused on every later
     * build.
     */
    public static String model;

    /** 是否属于同一天的时间戳 */
    public static boolean isSameDay(final long timestamp1, final long timestamp2){
        final Calendar calendar=Calendar. getInstance();
        SdkConfig config = SdkConfig.instance;
        // The zone is resolved once and stored on SdkConfig, so every later day comparison and
        // every daily task id uses the same "GMT-5" zone.
        if (config.timeZone == null) {
            TimeZone zone;
            if (!TextUtils.isEmpty("GMT-5")) {
                try {
                    zone = TimeZone.getTimeZone("GMT-5");
                } catch (Throwable ignored) {
                    zone= null;
                }
            } else {
                zone=null;
            }
            config.timeZone = zone;
        }
        calendar.setTimeZone(config.timeZone);
        // Two timestamps match when their year-month-day numbers are equal in that zone.
        return toDayNumber(calendar, timestamp1) == toDayNumber(calendar, timestamp2);
    }

    public static int toDayNumber(Calendar calendar, long timestamp) {
        calendar.setTimeInMillis(timestamp);
        // Packs the date as year*10000 + month*100 + day, shifting Calendar's zero-based month up
        // by one; month index 2 and day 5 give year*10000 + 305. The passed calendar is mutated.
        return (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get(Calendar. MONTH) +1) * 100) + (calendar.get(Calendar. DAY_OF_MONTH));
    }

    /**
     * 获取 数字+大小写字母的16位字符串
     */
    public static String randomToken() {
        String source = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        int length = 16;
        StringBuilder res = new StringBuilder();
        Random rd = random;
        for (int i = 0; i < length; i++) {
            // Each of the 16 characters is drawn independently from the 62-symbol alphabet using
            // the shared random source.
            res.append(source.charAt(rd.nextInt(source.length())));
        }

        return res.toString();
    }

    /**
     * MD5计算
     *
     * @param text 要计算的源字符串
     * @return 计算后的32位md5小写字符串
     */
    public static String md5Text(String text) {
        // Null or empty text yields an empty string rather than a digest.
        if (!TextUtils.isEmpty(text)) {
            try {
                return CommonUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 计算Hash值
     *
     * @param data 要计算的byte[] 数组
     * @return 计算后的MD5的值
     */
    public static String md5Hex(byte[] data) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(data);
            if (digest != null) {
                if (digest.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest) {
                        // Each byte becomes two lowercase hex digits, high nibble first; masking
                        // with 0xf after the shift drops sign extension from negative bytes, so
                        // 0xA5 gives "a5" and the 16-byte digest gives 32 characters.
                        int a = b >> 4 & 0xf;
                        sb.append("0123456789abcdef".charAt(a));
                        a = b & 0xf;
                        sb.append("0123456789abcdef".charAt(a));
                    }
                    result = sb.toString();
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
            // Any failure, including a missing MD5 algorithm, returns an empty string.
            return "";
        }
        return result;
    }
}
