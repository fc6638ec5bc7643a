/*
 * Sends PayOrder records as JSON POSTs to the backend address held in PayContext, retrying failed
 * attempts. getClient lazily builds one shared OkHttp client whose SigningInterceptor adds headers
 * to every request. postWithRetry enqueues the call. A network failure, an unreadable body or
 * result code 20001 hands a clone of the call to retryCall, which re-enqueues it from the main
 * handler after one second. One shared counter allows three retries, after which the consumer gets
 * a PayResult with code -123; otherwise it gets the parsed result.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class ApiClient {
    public static OkHttpClient client;

    public static OkHttpClient getClient() {
        OkHttpClient temp;
        // The outer test skips the lock once the client exists; the inner one stops two threads
        // that both saw null from each building a client.
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.retryOnConnectionFailure(true);
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(10, unit);
                    builder.readTimeout(30, unit);
                    builder.writeTimeout(30, unit);
                    // Every request made through this client passes this interceptor, so order
                    // posts are signed here rather than in postOrder.
                    builder.addInterceptor(new SigningInterceptor());
                    client = new OkHttpClient(builder);
                }
            }
        }
        temp = client;
        return temp;
    }

    public static RealCall postOrder(PayOrder order) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            PayContext ctx = PayContext.instance;
            requestBuilder.url(ctx.baseUrl + ctx.apiPath);
            requestBuilder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(order)));
            // Any failure while building the request, such as an unparseable URL, is printed and
            // becomes a null return.
            return (RealCall) getClient().newCall(requestBuilder.build());
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static void postWithRetry(PayOrder order, final Consumer<PayResult> callback) {
        RealCall call = null;
        if (order == null) {
            callback.accept(null);
            return;
        }
        // One counter serves every retry of this order, whichever failure path triggers it.
        final AtomicInteger retries = new AtomicInteger(3);
        final Callback callback2 = new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                // An OkHttp call can be enqueued only once, so each retry works on a clone.
                retryCall(((RealCall) call).clone(), this, retries, callback);
            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response2) {
                AtomicInteger atomicInteger = retries;
                Consumer consumer = callback;
                try {
                    String string = response2.body().string();
                    PayResult payResult = (PayResult) new Gson().fromJson(string, PayResult.class);
                    // Code 20001 from the server is retried like a network failure instead of
                    // being passed to the caller.
                    if (payResult.resultCode == 20001) {
                        retryCall(((RealCall) call).clone(), this, atomicInteger, consumer);
                    } else {
                        consumer.accept(payResult);
                    }
                } catch (Throwable th) {
                    // An empty body leaves payResult null and throws on resultCode, so it is
                    // retried here along with unparseable JSON.
                    retryCall(((RealCall) call).clone(), this, atomicInteger, consumer);
                }
            }
        };
        try {
            // If postOrder returned null, enqueue throws; the catch builds the call again and
            // routes it through retryCall so the delay and limit apply.
            postOrder(order).enqueue(callback2);
        } catch (Exception e) {
            e.printStackTrace();
            call = postOrder(order);
            retryCall(call, callback2, retries, callback);
        }
    }

    public static void retryCall(final Call call, final Callback callback, final AtomicInteger retries, final Consumer consumer) {
        // getAndDecrement returns the old value, so from 3 the values 3, 2 and 1 schedule retries
        // and the fourth failure sees 0 and reports -123.
        if (retries.getAndDecrement() > 0) {
            // Only the enqueue runs on the main looper; the request itself is still carried out
            // asynchronously by OkHttp.
            BillingUtils.mainHandler.postDelayed(() -> call.enqueue(callback), 1000);
            return;
        }
        PayResult __result = new PayResult();
        __result.resultCode = -123;
        consumer.accept(__result);
    }

    /** Sends an order to the order check (postWithRetry). */
    @SuppressWarnings("unchecked")
    public static void submitOrder(PayOrder order, Consumer callback) {
        postWithRetry(order, callback);
    }
}
