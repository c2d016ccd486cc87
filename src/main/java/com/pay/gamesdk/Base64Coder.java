/*
 * Base64 conversion through Android's Base64; encode uses NO_WRAP, so its output has no line
 * breaks.
 */
package com.pay.gamesdk;

import android.util.Base64;

final class Base64Coder {
	static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
