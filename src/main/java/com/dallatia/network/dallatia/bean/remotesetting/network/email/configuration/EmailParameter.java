/*
 * Gson maps the device's e-mail settings between JSON and these fields, with the receivers nested
 * in Recvemail. equals and hashCode do not list fields by hand. Both serialize the object with the
 * shared GsonUtils instance and work on the resulting JSON tree, so every field that Gson writes
 * takes part. That covers the passwords, the nested objects and the test flag and id.
 */
package com.dallatia.network.dallatia.bean.remotesetting.network.email.configuration;

import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.core.model.EncryptedPassword;
import com.google.gson.annotations.SerializedName;

/**
 * The device's e-mail settings: the SMTP account it sends alarms from and up to three receivers.
 * A test mail carries them with emailTestFlag ("Start", "Query" with testId, "Stop"). Two
 * parameters are equal when their values are.
 */
public class EmailParameter {
    /**
     * emailEnable, smtpPort and intervalTime are primitives, so a missing key reads false or 0.
     * The boxed passwordEmpty and testId stay null instead.
     */
    @SerializedName("email_enable")
    private boolean emailEnable;
    @SerializedName("smtp_server")
    private String smtpServer;
    @SerializedName("smtp_port")
    private int smtpPort;
    private String encryption;
    private String sender;
    private String username;
    /**
     * password and baseEncPassword are separate serialized fields. This class does not keep them
     * in sync, so which one gets filled is up to the caller.
     */
    private String password;
    /**
     * Boxed, so a reply without this key reads null. isPasswordEmpty returns it unchanged, so
     * unboxing the result may throw.
     */
    @SerializedName("password_empty")
    private Boolean passwordEmpty;
    @SerializedName("base_enc_password")
    private EncryptedPassword baseEncPassword;
    private Recvemail recvemail;
    @SerializedName("interval_time")
    private int intervalTime;
    /**
     * Set only for a test mail. Because it and testId are part of the JSON tree that equals
     * compares, a parameter carrying a test flag is not equal to the same settings without one.
     */
    @SerializedName("email_test_flag")
    private String emailTestFlag;
    @SerializedName("test_id")
    private Integer testId;

    public boolean isEmailEnable() {
        return emailEnable;
    }

    public void setEmailEnable(boolean emailEnable) {
        this.emailEnable = emailEnable;
    }

    public String getSmtpServer() {
        return smtpServer;
    }

    public void setSmtpServer(String smtpServer) {
        this.smtpServer = smtpServer;
    }

    public int getSmtpPort() {
        return smtpPort;
    }

    public void setSmtpPort(int smtpPort) {
        this.smtpPort = smtpPort;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean isPasswordEmpty() {
        return passwordEmpty;
    }

    public void setBaseEncPassword(EncryptedPassword baseEncPassword) {
        this.baseEncPassword = baseEncPassword;
    }

    public Recvemail getRecvemail() {
        return recvemail;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setEmailTestFlag(String emailTestFlag) {
        this.emailTestFlag = emailTestFlag;
    }

    public void setTestId(Integer testId) {
        this.testId = testId;
    }

    @Override
    public boolean equals(Object o) {
        // Both objects become Gson JSON trees, and the trees are compared. For example, two
        // parameters that differ only in smtpPort, 25 versus 465, produce trees with different
        // smtp_port values and are unequal.
        return o instanceof EmailParameter
                && GsonUtils.getGson().toJsonTree(this).equals(GsonUtils.getGson().toJsonTree(o));
    }

    @Override
    public int hashCode() {
        // Hashes the same tree that equals compares, so equal parameters hash alike. Each call
        // serializes the whole object again.
        return GsonUtils.getGson().toJsonTree(this).hashCode();
    }

    /**
     * The receivers' addresses; an empty one is unused.
     */
    public static class Recvemail {
        /**
         * The three receivers are fixed fields rather than a list, matching the device's
         * recvemail_1 to recvemail_3 keys.
         */
        @SerializedName("recvemail_1")
        private String recvEmail1;
        @SerializedName("recvemail_2")
        private String recvEmail2;
        @SerializedName("recvemail_3")
        private String recvEmail3;

        public String getRecvEmail1() {
            return recvEmail1;
        }

        public void setRecvEmail1(String recvEmail1) {
            this.recvEmail1 = recvEmail1;
        }

        public String getRecvEmail2() {
            return recvEmail2;
        }

        public void setRecvEmail2(String recvEmail2) {
            this.recvEmail2 = recvEmail2;
        }

        public String getRecvEmail3() {
            return recvEmail3;
        }

        public void setRecvEmail3(String recvEmail3) {
            this.recvEmail3 = recvEmail3;
        }
    }
}
