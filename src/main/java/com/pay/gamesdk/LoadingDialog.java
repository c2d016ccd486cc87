/*
 * Non-cancelable progress dialog that shows the wate layout. In onCreate it applies the window
 * alpha and, when given, the message text.
 */
package com.pay.gamesdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.xiaoao.free.rawsniper.huawei.R;

//加载中
final class LoadingDialog extends Dialog {

	private float alpha = 1;
	private  String text = "";   

	public LoadingDialog(Context context, String text) {
		super(context);
		setCancelable(false);
		alpha = 1;
		this.text = text;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wate);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = alpha;
		this.getWindow().setAttributes(lp);

		// A null or empty text leaves the layout's own text in place.
		if (this.text != null && !"".equals(text)) {
			TextView tvText = this.findViewById(R.id.xa_wate_text);
			tvText.setText(this.text);
		}
	}
}
