// Stand-in for the maker's pay SDK (the carriers' SMS billing), which is not here: always unpaid.
package com.xiaoao.pay;

import android.content.Context;

public final class Payment {
	public static int ydMGSupport = 1;
	public static int ydMMSupport = 1;
	public static int ltSupport = 1;
	public static int dxSupport = 1;
	public static int otherAlipaySupport = 1;
	public static int otherWXSupport = 1;

	// no maker's account signs in here
	public static String getUserid() {
		return "";
	}

	public static int pay(Context context, String waresId) {
		return 1;
	}
}
