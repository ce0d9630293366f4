/*
 * Gives the lowercase hex MD5 of a string's UTF-8 bytes, and the default locale's tag, e.g. en-US.
 */
package com.dravitia.gleesdk.utils;

import java.util.Locale;

import okio.ByteString;

public class Util {
    public static String md5(String text) {
        return ByteString.encodeUtf8(text).md5().hex();
    }

    public static String getLanguageHeader() {
        return Locale.getDefault().toLanguageTag();
    }
}
