package com.dornetec.kristabApp;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for locally stored values (the 16-character seed is the AES-128 key) and for the key the
 * login reply carries.
 */
public class AESHelper {

    /**
     * Base64 of a random 16-byte IV followed by the AES/CBC/PKCS5 cipher text of clear.
     */
    public static String encrypt(String seed, String clear) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(seed.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(clear.getBytes("UTF-8"));
        byte[] result = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(seed.getBytes("UTF-8"), "AES"), new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), "UTF-8");
    }

    // Format (OpenSSL / CryptoJS passphrase): Base64("Salted__" + 8-byte salt + AES-256-CBC/PKCS7
    // cipher text), key (32) + IV (16) from EVP_BytesToKey(MD5, 1 iteration, passphrase, salt).
    public static String webDecrypt(String encrypted, String passphrase) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
        if (!new String(data, 0, 8, "US-ASCII").equals("Salted__")) {
            throw new IllegalArgumentException("Not a salted cipher text");
        }
        byte[] salt = Arrays.copyOfRange(data, 8, 16);
        byte[] password = passphrase.getBytes("UTF-8");
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] keyAndIv = new byte[48];
        byte[] block = new byte[0];
        for (int filled = 0; filled < 48; filled += block.length) {
            md5.update(block);
            md5.update(password);
            md5.update(salt);
            block = md5.digest();
            System.arraycopy(block, 0, keyAndIv, filled, Math.min(block.length, 48 - filled));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 32, "AES"), new IvParameterSpec(keyAndIv, 32, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), "UTF-8");
    }
}
