package com.dallatia.network.dallatia.api;

/**
 * Where a device is reached and the session that its login gave: the cookie and the token that
 * each request carries.
 */
public class ApiLoginInfo {
    private final String scheme;
    private final String host;
    private final int port;
    private String cookie = "";
    private String token = "";
    private boolean passwordEnc;

    public ApiLoginInfo(String scheme, String host, int port) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * True when the device takes passwords encrypted with its trans-key.
     */
    public boolean isPasswordEnc() {
        return passwordEnc;
    }

    public void setPasswordEnc(boolean passwordEnc) {
        this.passwordEnc = passwordEnc;
    }
}
