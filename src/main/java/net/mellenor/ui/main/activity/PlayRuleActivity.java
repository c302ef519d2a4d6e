package net.mellenor.ui.main.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.SimpleActivity;

/**
 * The play rules page, the same page SettingActivity's rules link opens in BannerDetailActivity.
 */
public class PlayRuleActivity extends SimpleActivity {

    private static final String RULES_URL = "http://protocol.example/#/rules";

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayout() {
        return R.layout.activity_play_rule;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        webview.getSettings().setJavaScriptEnabled(true);
        // With a client set, links followed on the page load in this WebView.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(RULES_URL);
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }
}
