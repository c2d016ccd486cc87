/*
 * Handles the Huawei game SDK's payment events. When asked, it signs the concatenated appId, cpId
 * and waresId through HuaweiPay.sign. On each result it checks the result map and verifies the
 * map's RSA signature against the public key literal. It then reports 0 or 1 through
 * HuaweiPay.notifyPayResult with HuaweiPay.payCallback and shows a short toast on the activity.
 */
package com.pay.gamesdk;

import android.app.Activity;
import android.widget.Toast;

import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.model.Result;

import java.util.Map;

/**
 * 
 * 华为支付接口回调
 *
 */
final class HuaweiPayCallback implements GameEventHandler {
	final Activity activity;

	HuaweiPayCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final String getGameSign(String appId, String cpId, String waresId) {
		// The ids are joined with no separator, so the order appId, cpId, waresId decides the
		// signed text.
		return HuaweiPay.sign(appId+cpId+waresId);
	}

	@Override
	public final void onResult(Result result) {
		// The cast requires a PayResult. The map is edited in place, so whatever entries remain
		// are what gets verified.
		Map<String, String> map = ((PayResult)result).getResultMap();
		String msg = "";
		if ("0".equals(map.get("returnCode")) && "success".equals(map.get("errMsg"))) {// 0且success表示支付成功
				// When isCheckReturnCode is "yes", returnCode stays in the verified text;
				// otherwise both keys are removed before verifying.
				if(map.containsKey("isCheckReturnCode") && "yes".equals(map.get("isCheckReturnCode"))){
					map.remove("isCheckReturnCode");
				}else{
					map.remove("isCheckReturnCode");
					map.remove("returnCode");
				}

				// The sign entry is removed so that the signature is not part of the text it
				// covers.
				String sign = map.remove("sign");
				// 用公钥校验支付结果的签名
				boolean bSuccess = RsaSignature.verify(HuaweiPay.toSignString(map), sign, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4ODcnJRK7qOHPdIw2pnofcOqXywokLDkEpIixyfPLhkvPPIpQ36+dhXT0FTa5kHF+d23ST3Vc8o8HPt1F71SjsakunBXYRwEK/FNbdn3W8kun0exYMWTRjxeZ3s2nAKTBq3V98VqeFQa0e+j3sIvWnvi+N3ZnBrYt4d5toHMml9sEkAOdw6wemjeLY2aONuJVZ/yy6cD9qBkayAwUXb9Jd0vTXD5OxQ3kD0oBUUM0SOiMppR2ypDYUWCIDEj2P4cW6Q6HstFAO+KPcP48YkO4DAOCKr2TrKSjRm4hTcI+WOmmhyLh0bdECnuL58/T3HGxxVRUQk+0XoiWLOEehhlIQIDAQAB"); 
				if(bSuccess){
					msg = "支付成功！";
					// Only this branch reports 0; every other outcome below reports 1.
					HuaweiPay.notifyPayResult(0, "", HuaweiPay.payCallback);
				}else{
					msg = "支付成功，但验签失败！";
					HuaweiPay.notifyPayResult(1, "", HuaweiPay.payCallback);
				}
		} else if ("30002".equals(map.get("returnCode"))) {// 支付结果查询超时
			msg = "支付结果查询超时！";
			HuaweiPay.notifyPayResult(1, "", HuaweiPay.payCallback);
		} else {
			msg = "支付未成功！";
			HuaweiPay.notifyPayResult(1, "", HuaweiPay.payCallback);
		}
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
