package com.dallatia.camviewplus.model;

import com.dallatia.camviewplus.DallaTiaApplication;
import com.dallatia.common.security.CipherProvider;
import com.dallatia.common.security.exception.CipherException;

/**
 * One saved device: where it is reached and how to log in. The password is kept encrypted.
 */
public class DeviceModel {
    private long primaryKey = -1;
    private int deviceIndex;
    private String address = "";
    private int port;
    private String userName = "";
    private String encryptedPassword = "";
    private String protocol = "http";

    public long getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        this.encryptedPassword = encryptedPassword;
    }

    /**
     * Stores the password encrypted with the app's cipher.
     */
    public void setPassword(String password) {
        try {
            encryptedPassword = CipherProvider.getCipher(DallaTiaApplication.getInstance()).encrypt(password);
        } catch (CipherException e) {
            encryptedPassword = "";
        }
    }

    /**
     * "http" or "https" for a device reached over its HTTP API, "media" for one reached through
     * the device SDK.
     */
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
