/*
 * Links web-view jumps to WapPayHandler: before an external app is launched it starts result
 * polling with the order token, and after the launch attempt it dismisses the handler's progress
 * dialog.
 */
package cn.jalrevo.pay;

import android.util.Log;

import cn.jalrevo.entity.TokenResult;
import cn.jalrevo.query.PayQueryHandler;
import cn.jalrevo.view.YFPayWebView;

final class WapJumpListener implements YFPayWebView.JumpListener {
	private final TokenResult queryResult;
	private WapPayHandler wapPayHandler;

	WapJumpListener(WapPayHandler wapPayHandler, TokenResult queryResult) {
		this.wapPayHandler = wapPayHandler;
		this.queryResult = queryResult;
	}

	@Override
	public void onBeforeJump() {
		Log.i("checkoutSdk", "开始查询...");
		// Reads the handler's package-private callback and context, so the handler's pay must
		// already have set them; each jump creates and starts a new query handler.
		PayQueryHandler queryHandler = new PayQueryHandler(wapPayHandler.callback, queryResult.getToken(), wapPayHandler.context);
		queryHandler.startQuery();
	}

	@Override
	public void onAfterJump() {
		wapPayHandler.progressDialog.dismiss();
	}
}
