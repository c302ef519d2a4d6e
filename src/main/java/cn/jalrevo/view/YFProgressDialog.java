/*
 * Untitled dialog showing a spinner and a loading text in a dark-gray horizontal bar, built
 * entirely in code by the one-argument constructor.
 */
package cn.jalrevo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class YFProgressDialog extends Dialog{
	private LinearLayout layout;
	private ProgressBar progressBar;
	private TextView messageView;
	
	/**
	 * Passes defStyle to Dialog as the theme and builds no layout, so the view fields stay null.
	 */
	public YFProgressDialog(Context context, AttributeSet attrs, int defStyle) {
	    super(context, defStyle);
    }
	public YFProgressDialog(Context context) {
		super(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(Color.DKGRAY);
		layout.setGravity(Gravity.CENTER);
		
		progressBar = new ProgressBar(context);
		// Size and margins are raw pixels, not dp.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(70,70);
		lp.setMargins(10,10, 10, 10);
		progressBar.setLayoutParams(lp);
		
		messageView = new TextView(context);
		messageView.setTextSize(17);
		messageView.setTextColor(Color.WHITE);
		messageView.setText("支付加载中...");
		messageView.setPadding(0,0, 5, 0);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		messageView.setLayoutParams(lp2);
		
		layout.addView(progressBar);
		layout.addView(messageView);
		
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,2);
		layout.setLayoutParams(lp3);
		layout.setPadding(10,2,10,2);
		// Must come before setContentView, since Android rejects window feature requests once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().setGravity(Gravity.CENTER);
		setCancelable(true);
		setContentView(layout);
		// This later call wins over the earlier setCancelable(true), so the user cannot cancel the
		// dialog.
		this.setCancelable(false);
	}
    /**
     * Empty override, so calling show() on this dialog does not display it; dismiss keeps Dialog's
     * behavior.
     */
    @Override
    public void show() {
    }
}
