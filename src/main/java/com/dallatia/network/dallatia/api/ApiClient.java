package com.dallatia.network.dallatia.api;

import android.content.Context;
import android.util.Base64;

import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.common.util.UrlUtils;
import com.dallatia.network.dallatia.bean.LoginResponseBean;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Posts JSON requests to a device's HTTP API. Each call runs on an I/O thread and delivers its
 * parsed reply on the main thread; a reply other than HTTP 200 ends the call with an IOException.
 */
public class ApiClient {
    public static final String LOGIN_PATH = "/API/Web/Login";
    public static final String LOGOUT_PATH = "/API/Web/Logout";
    private static final String TOKEN_HEADER = "X-csrftoken";
    private static final int TIMEOUT_MS = 15000;
    private static ApiClient instance;

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Posts body to url with the session's cookie and token, and parses the reply as type.
     */
    public <T> Observable<T> loadData(String url, String cookie, String token, String body, Type type) {
        return Observable.fromCallable(() -> GsonUtils.getGson().<T>fromJson(post(url, cookie, token, body, null, null), type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts wrapper as JSON to path on the device of loginInfo, with its session's cookie and
     * token, and parses the reply as type.
     */
    public <T> Observable<T> loadData(ApiLoginInfo loginInfo, String path, RequestWrapper<?> wrapper, Type type) {
        return loadData(UrlUtils.getUrl(loginInfo, path), loginInfo.getCookie(), loginInfo.getToken(),
                GsonUtils.getGson().toJson(wrapper), type);
    }

    /**
     * Logs in with the user's name and password. The session cookie and token of the reply are
     * put in loginInfo, which every later request of this device carries.
     */
    public Observable<ApiResponse<LoginResponseBean>> login(ApiLoginInfo loginInfo, String userName, String password) {
        Type type = new TypeToken<ApiResponse<LoginResponseBean>>() {
        }.getType();
        String auth = "Basic " + Base64.encodeToString((userName + ":" + password).getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
        return Observable.fromCallable(() -> {
            String reply = post(UrlUtils.getUrl(loginInfo, LOGIN_PATH), "", "", "{}", auth, loginInfo);
            return GsonUtils.getGson().<ApiResponse<LoginResponseBean>>fromJson(reply, type);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String post(String url, String cookie, String token, String body, String authorization,
                        ApiLoginInfo session) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (cookie != null && !cookie.isEmpty()) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty(TOKEN_HEADER, token);
            }
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            if (session != null) {
                session.setToken(connection.getHeaderField(TOKEN_HEADER));
                // header names are case-insensitive: getHeaderField finds "Set-cookie" too
                String setCookie = connection.getHeaderField("Set-Cookie");
                if (setCookie != null) {
                    session.setCookie(setCookie.split(";")[0]);
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
