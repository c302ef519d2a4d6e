/*
 * Chrome client for YFPayWebView that keeps the default progress handling and declines every
 * request to open a new window.
 */
package cn.jalrevo.view;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WapChromeClient extends WebChromeClient{
	
	WapChromeClient(YFPayWebView wapPayWebView){}
			
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
	@Override
	public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
		return false;
	}
}
