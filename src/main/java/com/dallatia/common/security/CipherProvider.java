/*
 * getCipher builds one shared instance per process. On the first call it reads the key from the
 * private preferences file, or makes 16 random bytes and stores them there, so later runs use the
 * same key. encrypt puts a fresh IV in front of the cipher text, and decrypt takes the first 16
 * bytes back as the IV, so decrypt expects exactly that layout.
 */
package com.dallatia.common.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dallatia.common.security.exception.CipherException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the device passwords that the app keeps, with an AES key made for this install and
 * kept in its private preferences.
 */
public class CipherProvider {
    private static final String PREFS = "cipher";
    private static final String KEY = "key";
    private static CipherProvider instance;
    private final SecretKeySpec key;

    private CipherProvider(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    /**
     * synchronized, so two first calls cannot each make and store a different key.
     */
    public static synchronized CipherProvider getCipher(Context context) {
        // context is used only on this first call.
        if (instance == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY, null);
            byte[] key;
            if (stored == null) {
                key = new byte[16];
                new SecureRandom().nextBytes(key);
                prefs.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
            } else {
                key = Base64.decode(stored, Base64.NO_WRAP);
            }
            instance = new CipherProvider(key);
        }
        return instance;
    }

    /**
     * A random IV followed by the AES/CBC cipher text, as Base64.
     */
    public String encrypt(String plain) throws CipherException {
        try {
            byte[] iv = new byte[16];
            // A new IV on each call, so the same password encrypts to different text.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // copyOf pads the IV with zeros to the full length and arraycopy overwrites them with
            // the body: for "abc", 16 IV bytes plus one 16-byte block give 32 bytes, or 44 Base64
            // characters.
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new CipherException(e);
        }
    }

    public String decrypt(String encrypted) throws CipherException {
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            throw new CipherException(e);
        }
    }
}
