/*
 * Shows the invite-friend web page in a WebView and offers a native share sheet that the page
 * opens through a JavaScript bridge. initEventAndData asks the presenter for share texts, which
 * arrive in displayShareMessage and are kept in myHttpResponse. It then loads the page with the
 * stored invite code and an encoded token. When the page calls showPopupWindow, the popup appears
 * only once a response with code 200 is stored, and each platform choice reads its texts from that
 * response's JSON. The window is dimmed while the popup is open and restored when the popup
 * closes.
 */
package net.mellenor.ui.main.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.HashMap;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.InviteFriendPresenter;
import net.mellenor.presenter.contract.InviteFriendContract;
import net.mellenor.util.ShareUtil;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.SharePopupwindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请好友活动
 */

public class InviteFriendActivity extends BaseActivity<InviteFriendPresenter> implements InviteFriendContract.View {


    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Created anew each time the page asks for the share sheet. onMessage and the share callbacks
     * use it to dismiss the current popup.
     */
    SharePopupwindow sharePopupwindow;

    /**
     * WeChat API handle created in initEventAndData and passed to ShareUtil for chat and moment
     * shares.
     */
    IWXAPI api;
    /**
     * Share texts from the presenter. The field stays null until displayShareMessage runs, and the
     * bridge will not show the popup until it holds code 200.
     */
    MyHttpResponse<JsonObject> myHttpResponse;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initEventAndData() {
        // The request starts before the page loads, and showPopupWindow ignores calls that arrive
        // before the reply.
        mPresenter.getShareHtmlMessage();
        // Registered here and unregistered in onDestroy, so onMessage runs only while this
        // activity exists.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        iconBack.setTypeface(typeface);
        WebSettings wbset = webview.getSettings();
        wbset.setJavaScriptEnabled(true);
        wbset.setAllowFileAccessFromFileURLs(true);
        // Exposes JsInteration to page scripts as the global object android, through which the
        // page calls showPopupWindow.
        webview.addJavascriptInterface(new JsInteration(mContext), "android");
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        // Keeps every link clicked in the page inside this WebView; returning true tells the
        // WebView that this code has handled the navigation.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Both the invite code and the user token must be stored. Otherwise no page is loaded and
        // a red toast asks the user to log in again, which leaves the WebView blank.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getInviteCode()) && !TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
            // The token value joins a fixed prefix, the user id and the user token with a
            // separator, and the whole string is URL-encoded so it stays one query value. For
            // example, user id 7 and token abc give the encoded form of USERTOKEN_&&_7_&&_abc.
            String url = String.format("https://protocol.clawgame.example/#/invitefriend?code=%s&token=%s", SharedPreferenceUtil.getInviteCode(), URLEncoder.encode("USERTOKEN" + "_&&_" + SharedPreferenceUtil.getUserId() + "_&&_" + SharedPreferenceUtil.getUserToken()));
            webview.loadUrl(url);
        } else {
            showToast("登入超时,请重新登入", R.color.mainRed);
        }
    }

    @OnClick({R.id.icon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Codes 1633, 1634 and 1635 each close the share popup if one was created, and the popup's
     * dismiss listener then restores the window opacity. All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusBaseBean<String> eventBusBaseBean) {
        if (eventBusBaseBean.getCode() == 1633) {
            if (sharePopupwindow != null) sharePopupwindow.dismiss();
        } else if (eventBusBaseBean.getCode() == 1635) {
            if (sharePopupwindow != null) sharePopupwindow.dismiss();
        } else if (eventBusBaseBean.getCode() == 1634) {
            if (sharePopupwindow != null) sharePopupwindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置背景透明度 0.0f-1.0f 0为完全透明，1为完全不透明
     *
     * @param bgAlpha 背景透明度 0.0f-1.0f 0为完全透明，1为完全不透明
     */
    public void setBackgroundAlpha(final Activity context, final float bgAlpha) {
        // runOnUiThread applies the change at once when already on the UI thread and posts it
        // otherwise, so a caller on any thread can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = bgAlpha;
                // The changed alpha takes effect only when the attributes are set back on the
                // window; editing lp alone does not change what is on screen.
                context.getWindow().setAttributes(lp);

            }
        });
    }

    /**
     * Only stores the response. Nothing is shown until the page asks for the popup.
     */
    @Override
    public void displayShareMessage(MyHttpResponse<JsonObject> result) {
        myHttpResponse = result;
    }

    public class JsInteration {

        private Activity context;

        public JsInteration(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showPopupWindow() {
            // The page calls this on the WebView's bridge thread; the popup is built and shown on
            // the main thread, once the share texts have come.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the share texts have not arrived, or the request did not return code 200,
                    // the page's request is dropped without any feedback.
                    if (myHttpResponse == null || myHttpResponse.getCode() != 200) {
                        return;
                    }
                    showSharePopup();
                }
            });
        }

        /**
         * Dims the window to 0.4 and builds the popup from the string form of the JSON result.
         * Each of the five share choices restores full opacity first.
         */
        private void showSharePopup() {
            setBackgroundAlpha(context, 0.4f);
            sharePopupwindow = new SharePopupwindow(context, typeface, myHttpResponse.getResult().toString());
            sharePopupwindow.showAtLocation(webview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Passed to the QQ, QZone and Weibo shares. It dismisses the popup on completion,
            // while errors and cancels do nothing.
            PlatformActionListener platformActionListener = new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (sharePopupwindow != null) sharePopupwindow.dismiss();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            };
            sharePopupwindow.setOnChildClickListener(new SharePopupwindow.OnChildClickListener() {
                @Override
                public void goWechat() {
                    setBackgroundAlpha(context, 1f);
                    // The link carries the stored user name and invite code, and the title and
                    // description come from the wxFriend object. A missing key makes this chained
                    // lookup throw.
                    ShareUtil.wechatShare(mContext, api, "http://protocol.clawgame.example/#/invite?userName=" + SharedPreferenceUtil.getUserName() + "&&code=" + SharedPreferenceUtil.getInviteCode(),
                            myHttpResponse.getResult().getAsJsonObject("wxFriend").get("title").getAsString(),
                            myHttpResponse.getResult().getAsJsonObject("wxFriend").get("desc").getAsString(),
                            R.drawable.shareicon);
                    // Dismissing also triggers the dismiss listener, which sets full opacity
                    // again.
                    if (sharePopupwindow != null) sharePopupwindow.dismiss();
                }

                @Override
                public void goQQ() {
                    setBackgroundAlpha(context, 1f);
                    ShareUtil.qqShare(mContext,
                            myHttpResponse.getResult().getAsJsonObject("qq").get("title").getAsString(),
                            "http://protocol.clawgame.example/#/invite?userName=" + SharedPreferenceUtil.getUserName() + "&&code=" + SharedPreferenceUtil.getInviteCode(),
                            myHttpResponse.getResult().getAsJsonObject("qq").get("desc").getAsString(),
                            "http://cdn.clawgame.example/Artboard.png",
                            platformActionListener, QQ.NAME, null, null);
                    if (sharePopupwindow != null) sharePopupwindow.dismiss();
                }

                @Override
                public void goMonment() {
                    setBackgroundAlpha(context, 1f);
                    // Moments take their title from the wxMoment object but use a fixed
                    // description string.
                    ShareUtil.monentShare(mContext, api, "http://protocol.clawgame.example/#/invite?userName=" + SharedPreferenceUtil.getUserName() + "&&code=" + SharedPreferenceUtil.getInviteCode(),
                            myHttpResponse.getResult().getAsJsonObject("wxMoment").get("title").getAsString(),
                            "送你 5 次「免费抓娃娃」机会！",
                            R.drawable.shareicon);
                    if (sharePopupwindow != null) sharePopupwindow.dismiss();
                }

                @Override
                public void goQQzone() {
                    setBackgroundAlpha(context, 1f);
                    ShareUtil.qqShare(mContext,
                            myHttpResponse.getResult().getAsJsonObject("qqZone").get("title").getAsString(),
                            "http://protocol.clawgame.example/#/invite?userName=" + SharedPreferenceUtil.getUserName() + "&&code=" + SharedPreferenceUtil.getInviteCode(),
                            myHttpResponse.getResult().getAsJsonObject("qq").get("desc").getAsString(),
                            "http://cdn.clawgame.example/Artboard.png",
                            platformActionListener, QZone.NAME, "娃娃乐-手机在线抓娃娃", "娃娃乐-手机在线抓娃娃");
                    if (sharePopupwindow != null) sharePopupwindow.dismiss();
                }

                @Override
                public void goWeibo() {
                    setBackgroundAlpha(context, 1f);
                    // Weibo posts the desc of the weibo object with the image address and the
                    // invite link. The popup stays open until the listener's onComplete or an
                    // onMessage event dismisses it.
                    ShareUtil.weiboShare(myHttpResponse.getResult().getAsJsonObject("weibo").get("desc").getAsString(), "http://cdn.clawgame.example/Artboard.png",
                            "http://protocol.clawgame.example/#/invite?userName=" + SharedPreferenceUtil.getUserName() + "&&code=" + SharedPreferenceUtil.getInviteCode(), platformActionListener, SinaWeibo.NAME);
                }

                @Override
                public void close() {

                }
            });
            // Restores full opacity whenever the popup is dismissed, including dismissals from
            // onMessage and the share callbacks.
            sharePopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(context, 1f);
                }
            });
        }
    }
}
