/*
 * OkHttp interceptor that gives each POST a JSON body and adds signed headers to every request.
 * buildSignedRequest packs device and app details from PayContext into one JSON header, then adds
 * a timestamp and a random ten-letter nonce. It computes two upper-case MD5 signatures with
 * signParams. The first covers the JSON, the nonce, the timestamp and the constant mwch value. The
 * second covers the package name, the first signature, mwch and the app key, which is removed
 * before headers are written, so it is never sent.
 */
package app.billing;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class SigningInterceptor implements Interceptor {
    public final MediaType jsonType = MediaType.parse("application/json;charset=utf-8");

    /**
     * Joins key=value pairs in the order of keys with & between them, skipping absent keys; e.g.
     * keys a,b over a=1,b=2 give a=1&b=2, and the result is that string's MD5 as upper-case hex,
     * or empty when no key is present.
     */
    public static String signParams(HashMap<String, String> map, String[] keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (map.containsKey(key)) {
                if (sb.length() > 0) sb.append("&");
                sb.append(key).append("=").append(map.get(key));
            }
        }
        String str = sb.toString();
        StringBuilder res = new StringBuilder();
        if (str != null && str.length() > 0) {
            byte[] bytes = null;
            if (!(str == null || str.length() <= 0)) {
                try {
                    String exportedStr = "MD5";
                    MessageDigest instantce = java.security.MessageDigest.getInstance(exportedStr);
                    // getBytes uses the platform default charset, UTF-8 on Android, so non-ASCII
                    // values are hashed as UTF-8 bytes.
                    instantce.update(str.getBytes());
                    bytes = instantce.digest();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            if (bytes != null) {
                int j = bytes.length;
                if (j > 0) {
                    // Each byte becomes two hex digits, so a 16-byte digest gives 32 characters;
                    // masking after the shift keeps negative bytes inside the 16-character
                    // alphabet.
                    char str2[] = new char[j << 1];
                    int k = 0;
                    for (int i2 = 0; i2 < j; i2++) {
                        byte byte0 = bytes[i2];
                        str2[k++] = "0123456789abcdef".charAt((byte0 >> 4) & 0xf);
                        str2[k++] = "0123456789abcdef".charAt(byte0 & 0xf);
                    }
                    res.append(str2);
                }
            }
        }
        // Upper-casing turns the hex letters into A to F.
        return res.toString().toUpperCase();
    }

    public static Request buildSignedRequest(Request origin) {
        HashMap<String, String> head = new HashMap<>();
        JSONObject obj = new JSONObject();
        try {
            PayContext ctx = PayContext.instance;
            // A null deviceInfo puts null here, and JSONObject.put with null removes the key, so
            // these ids are then missing from the JSON.
            obj.put("bk7y", ctx.deviceInfo != null ? ctx.deviceInfo.getPrimaryId(ctx.context) : null);
            obj.put("is34", 1);
            obj.put("uyod", Build.BRAND + " " + Build.MODEL);
            String carrier = ctx.deviceInfo != null ? ctx.deviceInfo.getCarrier() : null;
            obj.put("u1xf", carrier == null ? "" : carrier);
            obj.put("hpnw", ctx.deviceInfo != null ? ctx.deviceInfo.getDisplayName() : "");
            obj.put("z6k0", ctx.versionName);
            obj.put("rbz1", Build.VERSION.RELEASE);
            obj.put("ctro", ctx.deviceInfo != null ? ctx.deviceInfo.getSecondaryId(ctx.context) : null);
            // ZONE_OFFSET is the raw offset in milliseconds without daylight saving; integer
            // division drops part hours, so +5:30 gives GMT+5, -3 gives GMT-3 and zero gives GMT0.
            long tz = (Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET)) / (3600 * 1000);
            String zone = tz > 0 ? "+" + tz : String.valueOf(tz);
            obj.put("timezone", "GMT" + zone);
            obj.put("ga2s", "gms");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        head.put("uz3x", obj.toString());
        head.put("eyme", String.valueOf(System.currentTimeMillis()));
        StringBuilder localSb = new StringBuilder();
        // Math.random stays below 1, so each index is 0 to 25 and the nonce is ten lower-case
        // letters.
        for (int i = 0; i < 10; i++) {
            localSb.append((char) ('a' + (int) (Math.random() * 26)));
        }
        head.put("ekn1", localSb.toString());
        head.put("mwch", "000000");
        // At this point the map holds exactly these four keys, so all of them enter the first
        // signature in this order.
        head.put("x2jp", SigningInterceptor.signParams(head, new String[]{"uz3x", "ekn1", "eyme", "mwch"}));
        PayContext ctx2 = PayContext.instance;
        head.put("p", ctx2.packageName);
        head.put("gavi", ctx2.appKey);
        // A null packageName or appKey is still stored in the HashMap and found by containsKey, so
        // the text null is signed for it.
        String sign2 = SigningInterceptor.signParams(head, new String[]{"p", "x2jp", "mwch", "gavi"});
        head.remove("gavi");
        head.put("h3qv", sign2);
        Request.Builder builder = origin.newBuilder();
        Set<Map.Entry<String, String>> set = head.entrySet();
        for (Map.Entry<String, String> element : set) {
            String value = element.getValue();
            String key = element.getKey();
            // HashMap gives no fixed order, so header order varies; null values are sent as empty
            // headers.
            builder.addHeader(key, value != null ? value : "");
        }
        return builder.build();
    }

    @Override
    @NonNull
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        String method = request.method();
        if ("POST".equalsIgnoreCase(method)) {
            RequestBody body = request.body();
            // A POST with no body, or an empty body without a type, gets {} as JSON so the server
            // always receives a JSON body.
            boolean noBody = (body == null) || (body.contentLength() <= 0 && body.contentType() == null);
            if (noBody) {
                newBuilder.post(RequestBody.create(jsonType, "{}"));
            }
        }
        // If signing throws, the request goes out as it arrived, without the signed headers or an
        // added {} body.
        Request signed = request;
        try {
            signed = buildSignedRequest(newBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(signed);
    }
}
