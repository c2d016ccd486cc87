/*
 * Runs on PayConfig's thread. It builds the config request URL from the package name, version
 * code, game and app ids, IMSI, IMEI, support string and user id, logs it, and passes it to
 * fetchConfig.
 */
package com.pay.gamesdk;

import com.xiaoao.pay.Payment;
import com.xiaoao.pay.util.PubUtils;

final class PayConfigTask implements Runnable {
	final PayConfig config;
	
	PayConfigTask(PayConfig payConfig) {
		this.config = payConfig;
	}

	@Override
	public final void run() {
		try {
			// If gathering any of these values throws, the catch below skips the fetch entirely.
			String url = (PayConfig.url + "?pname=" + PayConfig.context.getPackageName()+"&version="+PubUtils.getVserionCode(PayConfig.context)+ "&gid=" +PubUtils.getGameID(PayConfig.context) + "&app="
					+ PubUtils.getAppID(PayConfig.context) + "&ope="+PubUtils.getIMSI(PayConfig.context)+"&imei="+PubUtils.getImei(PayConfig.context)
					+"&support=" +PayConfig. getSupportString()+"&uid="+Payment.getUserid());
			SdkManager.log("PayConfig-> PayConfigUrl=" + url);
			this.config.fetchConfig(url);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
