/*
 * Tests for a null or zero-length string. Whitespace-only strings count as non-empty.
 */
package com.britevo.xmlrpc.utility;

public class SM {
    public static boolean isEmpty(String string) {
        return (string == null || string.equals(""));
    }
}
