/*
 * Converts bytes to and from Base64 text, and stores any serializable object as a Base64 string of
 * its Java serialization, which fromString reads back.
 */
package com.britevo.xmlrpc.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 for binary fields and for Java-serialized objects kept as text.
 */
public class Base64Coder {

	/**
	 * Standard alphabet with padding and no line breaks.
	 */
	public static char[] encode(byte[] in) {
		return Base64.getEncoder().encodeToString(in).toCharArray();
	}

	public static byte[] decode(String s) {
		// The MIME decoder skips line breaks and other characters outside the alphabet, so wrapped
		// text decodes too.
		return Base64.getMimeDecoder().decode(s.getBytes(StandardCharsets.US_ASCII));
	}

	public static String toString(Object o) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(o);
		}
		return new String(encode(bytes.toByteArray()));
	}

	public static Object fromString(String s) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(decode(s)))) {
			return in.readObject();
		}
	}
}
