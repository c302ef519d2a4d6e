package net.mellenor.ui.main.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.SimpleActivity;

/**
 * Shows the web page named by the "webview_url" extra (banners, protocols, rules, help pages).
 * Links followed on the page open in the same WebView.
 */
public class BannerDetailActivity extends SimpleActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.icon_back)
    TextView iconBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        webview.getSettings().setJavaScriptEnabled(true);
        // With a client set, links followed on the page load in this WebView.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("webview_url"));
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }
}
