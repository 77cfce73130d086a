/*
 * Computes a hex MD5 digest of a string. The text becomes UTF-8 bytes, MessageDigest hashes them
 * into 16 bytes, and each byte becomes two hex digits, giving 32 characters.
 */
package com.brarevio.lottery.uitl;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** The MD5 of the UTF-8 bytes as 32 lower-case hex digits; "" for null. */
    public static String md5(String text) {
        if (text == null) return "";
        try {
            // Naming UTF-8 fixes the byte form, so the same text gives the same hash whatever the
            // device's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the byte into an int from 0 to 255, so each byte gives exactly
                // two digits; a byte of -1 prints as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this branch is not expected to run.
            return "";
        }
    }
}
