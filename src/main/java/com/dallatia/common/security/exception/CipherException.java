package com.dallatia.common.security.exception;

/**
 * A stored password could not be encrypted or decrypted.
 */
public class CipherException extends Exception {
    public CipherException(Throwable cause) {
        super(cause);
    }
}
