/*
 * Decrypts Base64-encoded DESede ciphertext into UTF-8 text with one key, built once at class load
 * from a fixed string. getDesString decodes the Base64 and hands the bytes to getDesCode, which
 * decrypts them with a new Cipher and the shared key. Any failure is printed and yields an empty
 * string instead of an exception.
 */
package com.quanorio.sso.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 3Des 解密
 */
public class ThreeDES {
	private final static String PRIVATE_KEY = "PLACEHOLDER_3DES_KEY_24B";

    private static final String Algorithm = "DESede";

    private static Key key = null;

    static {
        getKey(PRIVATE_KEY);
    }

    private static void getKey(String keyRule) {
        try {
            key = new SecretKeySpec(keyRule.getBytes(), Algorithm);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getDesString(String desString) {
        byte[] desDeCode = null;
        byte[] descode = null;
        String desDeCodeString = "";
        try {
            descode = Base64.decodeBase64(desString);
            desDeCode = getDesCode(descode);
            // If getDesCode failed it returned null, so this throws and the empty string is
            // returned.
            desDeCodeString = new String(desDeCode, "UTF8");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            desDeCode = null;
            descode = null;
        }

        return desDeCodeString;
    }

    private static byte[] getDesCode(byte[] desCode) {
        byte[] deCode = null;
        Cipher c1 = null;
        try {
            // Giving only the algorithm name leaves mode and padding to the provider's defaults.
            c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.DECRYPT_MODE, key);
            deCode = c1.doFinal(desCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            c1 = null;
        }

        return deCode;
    }
}
