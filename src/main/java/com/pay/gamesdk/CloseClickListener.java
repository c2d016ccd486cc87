/*
 * Click handler that dismisses the PayChooseDialog it was built with; that dialog uses it for its
 * close control.
 */
package com.pay.gamesdk;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final PayChooseDialog dialog;
	
	CloseClickListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
