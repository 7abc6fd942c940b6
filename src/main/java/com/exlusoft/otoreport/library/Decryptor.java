package com.exlusoft.otoreport.library;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the server's encrypted message fields: Base64 text of a 16-byte IV followed by AES/CBC data,
 * under the first 16 bytes of the SHA-256 of the key string.
 */
public class Decryptor {

    public byte[] decrypt(String text, String key) throws Exception {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        // The key is the SHA-256 of the UTF-8 key text, cut to 16 bytes, which gives AES-128.
        byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(data, 0, 16));
        // Input shorter than 16 bytes throws before decrypting; a wrong key usually fails the
        // padding check with BadPaddingException.
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
