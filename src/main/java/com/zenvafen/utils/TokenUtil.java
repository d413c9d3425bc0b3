package com.zenvafen.utils;

public class TokenUtil {

    /**
     * The 8-character DES key derived from the login token. Requests go out as PLAIN, so it is
     * not applied to them.
     */
    public static String tokenDesSecretKey(String token) {
        return Md5Util.md5(token == null ? "" : token).substring(0, 8);
    }
}
