/*
 * WebView for the WAP pay page: the one-argument constructor enables JavaScript, prefers cached
 * content on API 19 and up, and installs WapChromeClient and WapViewClient, the latter calling the
 * optional JumpListener around app launches.
 */
package cn.jalrevo.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;

public class YFPayWebView extends WebView{
	Context context;
	JumpListener jumpListener;
	public YFPayWebView(Context context) {
		super(context);
		this.context = context;
		if(Build.VERSION.SDK_INT >= 19){
			this.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		WebChromeClient webChromeClient = new WapChromeClient(this);
		// The view is always a WebView, so the else branch runs and the client goes through the
		// agent call.
		if (!(this instanceof WebView)) {
			this.setWebChromeClient(webChromeClient);
		} else {
			VdsAgent.setWebChromeClient((WebView) this, webChromeClient);
		}
		this.setWebViewClient(new WapViewClient(this));
		this.getSettings().setJavaScriptEnabled(true);
	}
	
	/**
	 * Does none of the setup above; context and jumpListener stay null.
	 */
	public YFPayWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setmJumpListenenr(JumpListener listener){
		this.jumpListener = listener;
	}
	
	public interface JumpListener{
		public void onBeforeJump();
		public void onAfterJump();
	}
}
