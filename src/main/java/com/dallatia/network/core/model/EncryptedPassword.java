package com.dallatia.network.core.model;

/**
 * A password encrypted with the device's transfer key, and the sequence number of that key.
 */
public class EncryptedPassword {
    private int seq;
    private String cipher;

    public EncryptedPassword(int seq, String cipher) {
        this.seq = seq;
        this.cipher = cipher;
    }

    public int getSeq() {
        return seq;
    }

    public String getCipher() {
        return cipher;
    }
}
