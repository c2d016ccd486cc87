// Stand-in for the game, which is not here: it starts the pay SDK and has one button
// that pays for one ware and shows the result code that the game's callback got.
package com.xiaoao.free.rawsniper.huawei;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.pay.gamesdk.SdkManager;

public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Button pay = new Button(this);
		pay.setText("购买");
		pay.setOnClickListener(v -> SdkManager.pay("1",
				(code, msg) -> pay.setText("支付结果: " + code)));
		setContentView(pay);
		SdkManager.init(this);
	}
}
