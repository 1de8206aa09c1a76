/*
 * Fetches player credentials by POSTing an empty JSON object to the credential endpoint and
 * parsing the reply's data member into a bean class. Each public method only picks the bean class
 * and the listener callbacks. request makes the call on a shared OkHttp client and posts each
 * outcome to the main looper: the parsed bean, the server's message or an exception message.
 */
package com.aliyun.player.aliyunplayerbase.net;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.aliyunplayerbase.bean.AliyunMps;
import com.aliyun.player.aliyunplayerbase.bean.AliyunPlayAuth;
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 获取播放凭证: asks the app's server for the player's credentials. The answer is the server's
 * {code, msg, data} wrapper; data carries the STS keys, the play-auth token and the MPS form of them.
 * The listeners are called on the main thread.
 */
public class GetAuthInformation {

    private static final String PLAY_CREDENTIAL = "/vod/playCredential.json";
    /**
     * One static client serves every instance, so its connection pool and threads are shared
     * across requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * OkHttp runs callbacks on its worker threads, and this handler moves each listener call onto
     * the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    public void getVideoPlayStsInfo(OnGetStsInfoListener listener) {
        request(AliyunSts.StsBean.class, listener::onGetStsSuccess, listener::onGetStsError);
    }

    /** Keys for a live stream; the server hands out the same kind of STS keys. */
    public void getVideoPlayLiveStsInfo(OnGetStsInfoListener listener) {
        // Same request and bean class as getVideoPlayStsInfo; the two differ only in their names.
        request(AliyunSts.StsBean.class, listener::onGetStsSuccess, listener::onGetStsError);
    }

    public void getVideoPlayAuthInfo(OnGetPlayAuthInfoListener listener) {
        request(AliyunPlayAuth.PlayAuthBean.class, listener::onGetPlayAuthSuccess, listener::onGetPlayAuthError);
    }

    public void getVideoPlayMpsInfo(OnGetMpsInfoListener listener) {
        request(AliyunMps.MpsBean.class, listener::onGetMpsSuccess, listener::onGetMpsError);
    }

    private <T> void request(Class<T> type, Consumer<T> onSuccess, Consumer<String> onError) {
        // The base comes from the icare.api.url system property, with a default. Trailing slashes
        // are stripped, so a base ending in one or more slashes joins the path with a single
        // slash.
        String baseUrl = System.getProperty("icare.api.url", "https://api.example");
        Request request = new Request.Builder()
                .url(baseUrl.replaceAll("/+$", "") + PLAY_CREDENTIAL)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), "{}"))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null" rather than passing
                // null to the listener.
                mHandler.post(() -> onError.accept(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The try-with-resources closes the response on every path, parse errors included.
                try (Response r = response) {
                    JsonObject answer = mGson.fromJson(r.body().string(), JsonObject.class);
                    // Success needs code 200 and a data member. A reply with code 500 and msg "x"
                    // gives onError("x"). A reply with neither data nor msg gives "HTTP " plus the
                    // status, such as "HTTP 404".
                    if (answer.has("code") && answer.get("code").getAsInt() == 200 && answer.has("data")) {
                        // data is parsed on the worker thread before posting, so a mismatch is
                        // caught below and reported as an error.
                        T data = mGson.fromJson(answer.get("data"), type);
                        mHandler.post(() -> onSuccess.accept(data));
                    } else {
                        String msg = answer.has("msg") ? answer.get("msg").getAsString() : "HTTP " + r.code();
                        mHandler.post(() -> onError.accept(msg));
                    }
                } catch (IOException | RuntimeException e) {
                    mHandler.post(() -> onError.accept(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public interface OnGetStsInfoListener {
        void onGetStsError(String msg);

        void onGetStsSuccess(AliyunSts.StsBean dataBean);
    }

    public interface OnGetPlayAuthInfoListener {
        void onGetPlayAuthError(String msg);

        void onGetPlayAuthSuccess(AliyunPlayAuth.PlayAuthBean dataBean);
    }

    public interface OnGetMpsInfoListener {
        void onGetMpsError(String msg);

        void onGetMpsSuccess(AliyunMps.MpsBean dataBean);
    }
}
