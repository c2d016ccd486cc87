// Stand-in for the device and manifest readings of the maker's pay SDK, which is not here.
package com.xiaoao.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public final class PubUtils {
	public static int getVserionCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	public static String getGameID(Context context) throws PackageManager.NameNotFoundException {
		return getMetaData(context, "GAME_ID");
	}

	public static String getAppID(Context context) throws PackageManager.NameNotFoundException {
		return getMetaData(context, "APP_ID");
	}

	public static String getIMSI(Context context) {
		try {
			return String.valueOf(telephony(context).getSubscriberId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getImei(Context context) {
		try {
			return String.valueOf(telephony(context).getImei());
		} catch (SecurityException e) {
			return "";
		}
	}

	private static String getMetaData(Context context, String name) throws PackageManager.NameNotFoundException {
		return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.get(name));
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
