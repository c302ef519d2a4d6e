/*
 * Routes every navigation inside YFPayWebView: app-start URLs and non-web schemes are launched as
 * external intents wrapped in the view's jump listener calls, while http and https pages reload in
 * the same view with a Referer header.
 */
package cn.jalrevo.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;

import java.util.HashMap;
import java.util.Map;

final class WapViewClient extends WebViewClient {
	
	private YFPayWebView webView;
	
	WapViewClient(YFPayWebView wapPayWebView){
		this.webView = wapPayWebView;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("checkoutSdk", url);
		if (url.contains("platformapi/startapp")) {
			// onBeforeJump runs only after a successful parse, while onAfterJump sits in finally,
			// so it runs even when parsing or launching fails.
			try {
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory("android.intent.category.BROWSABLE");
				// Adding BROWSABLE and clearing the component makes the intent resolve through
				// intent filters rather than a component named in the URL.
				intent.setComponent(null);
				if(webView.jumpListener != null)
					webView.jumpListener.onBeforeJump();
				VdsAgent.startActivity(webView.context, intent);
			} catch (Exception e) {
				Log.e("h5activity","加载错误");
			}finally{
				if(webView.jumpListener != null)
					webView.jumpListener.onAfterJump();
			}
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			Map<String,String> extraHeaders = new HashMap<String,String>();
			extraHeaders.put("Referer", "http://web.checkout.example");
			view.loadUrl(url, extraHeaders);
		} else {//non web page,so new an intent to handle it
			Intent e = new Intent("android.intent.action.VIEW", Uri.parse(url));
			if(webView.jumpListener != null)
				webView.jumpListener.onBeforeJump();
			try {
				VdsAgent.startActivity(webView.context, e);
			} catch (ActivityNotFoundException ex) {
				Log.e("h5activity","没有应用可以打开" + url);
			}
			if(webView.jumpListener != null)
				webView.jumpListener.onAfterJump();
		}
		// Always true, so the WebView never loads a URL itself and every navigation goes through
		// the branches above.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}
}
