package com.dallatia.camviewplus.utils.crypto;

import com.dallatia.network.core.model.EncryptedPassword;

import java.security.GeneralSecurityException;

/**
 * Encrypts a password for the device with one of its transfer keys.
 */
public class PasswordEncryptUtils {

    public static EncryptedPassword encPassword(String key, int seq, String password) throws GeneralSecurityException {
        return new EncryptedPassword(seq, KeyDerivation.encryptPassword(key, password, seq));
    }
}
