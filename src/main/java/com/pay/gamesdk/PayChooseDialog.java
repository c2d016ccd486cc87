/*
 * Full-screen payment choice dialog with two optional buttons and a close control. The listeners
 * passed to the constructor are attached in onCreate, and a button whose listener is null is
 * hidden. Both dismiss paths request a garbage collection after closing.
 */
package com.pay.gamesdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xiaoao.free.rawsniper.huawei.R;

class PayChooseDialog extends Dialog {
	private TextView otherView = null;
	private TextView messageView = null;
	private View.OnClickListener otherListener = null;
	private View.OnClickListener messageListener = null;
	private boolean otherVisible = true;
	private boolean messageVisible = true;

	/**
	 * Calls Dialog.dismiss directly, so an override of dismiss in a subclass is bypassed.
	 */
	public final void dismissQuietly() {
		super.dismiss();
		System.gc();
	}
	
	protected PayChooseDialog(Context context, View.OnClickListener clickListener,
			View.OnClickListener messageListener) {
		super(context, R.style.FullScreenDialog);
		this.otherVisible = true;
		this.otherListener = clickListener;
		this.messageVisible = true;
		this.messageListener = messageListener;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_choose_list);
		otherView = findViewById(R.id.pay_choose_list_other);// 按钮
		// A null other listener makes that button INVISIBLE, so it keeps its layout space. A null
		// message listener below uses GONE, which frees the space.
		if (this.otherVisible && this.otherListener != null) {
			otherView.setOnClickListener(this.otherListener);
		} else {
			otherView.setVisibility(View.INVISIBLE);
		}
		messageView = findViewById(R.id.pay_choose_list_message);// 按钮
		if (this.messageVisible && this.messageListener != null) {
			messageView.setOnClickListener(this.messageListener);
		} else {
			messageView.setVisibility(View.GONE);
		}
		// The close control always dismisses through the overridden dismiss.
		findViewById(R.id.pay_choose_close).setOnClickListener(new CloseClickListener(
				this));
	}
}
