/*
 * Sends web-page shares: two methods go through the WeChat SDK, and two hand a ShareSDK
 * ShareParams to a platform looked up by name. The WeChat methods build the same message from a
 * URL, title, description and a thumbnail decoded from a drawable resource. They check that the
 * client is installed and otherwise show a red ToastUtil message. qqShare checks the named
 * platform's client the same way, while weiboShare shares without checking. Results of the
 * ShareSDK shares reach the caller's PlatformActionListener, and each WeChat request carries an id
 * from buildTransaction.
 */
package net.mellenor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import net.mellenor.R;

public class ShareUtil {
    public static void wechatShare(Context context, IWXAPI api, String url, String title, String content, int icon) {
        if (api.isWXAppInstalled()) {//判断是否有微信客户端
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = title;
            msg.description = content;
            // The icon is a drawable resource id, decoded here into the thumbnail the chat shows.
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), icon);
            msg.thumbData = Util.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The id is the type plus the current milliseconds, e.g. "webpage1234" at time 1234,
            // so each request gets its own tag.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; // 发送到会话
            api.sendReq(req);
        } else {
            new ToastUtil(context, Toast.LENGTH_SHORT, "请安装微信客户端", R.color.mainRed).show();
        }
    }

    /**
     * Builds the same message as wechatShare; only the scene differs, posting to Moments instead
     * of a chat.
     */
    public static void monentShare(Context context, IWXAPI api, String url, String title, String content, int icon) {
        if (api.isWXAppInstalled()) {//判断是否有微信客户端
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = title;
            msg.description = content;
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), icon);

            msg.thumbData = Util.bmpToByteArray(bmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;// 发送到朋友圈
            api.sendReq(req);
        } else {
            new ToastUtil(context, Toast.LENGTH_SHORT, "请安装微信客户端", R.color.mainRed).show();
        }
    }

    public static void qqShare(Context context, String title, String titleUrl, String text, String imagePath, PlatformActionListener platformActionListener, String name, String site, String siteUrl) {
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        // Title, site and site URL are set only when non-null, while titleUrl, text and imagePath
        // are always passed through.
        if (title != null) {
            sp.setTitle(title);  //分享标题
        }
        sp.setTitleUrl(titleUrl); // 标题的超链接
        sp.setText(text);   //分享文本
        sp.setImageUrl(imagePath);//网络图片rul
        if (site != null) {
            sp.setSite(site);  //发布分享的网站名称
        }
        if (siteUrl != null) {
            sp.setSiteUrl(siteUrl);   //发布分享网站的地址
        }

        // The platform is chosen by name, so the caller decides which ShareSDK platform receives
        // the share; the listener is attached only when its client is valid.
        cn.sharesdk.framework.Platform qq = ShareSDK.getPlatform(name);
        if (qq.isClientValid()) {
            qq.setPlatformActionListener(platformActionListener); // 设置分享事件回调
            // 执行图文分享
            qq.share(sp);
        } else {
            new ToastUtil(context, Toast.LENGTH_SHORT, "请安装客户端", R.color.mainRed).show();
        }
    }

    /**
     * Unlike qqShare, this method has no client check and no toast; title becomes the share text
     * and titleUrl the link.
     */
    public static void weiboShare(String title, String imagePath, String titleUrl, PlatformActionListener platformActionListener, String name) {
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();

        sp.setText(title);  //分享文本
        sp.setImageUrl(imagePath);//网络图片rul
        sp.setUrl(titleUrl);
        cn.sharesdk.framework.Platform sina = ShareSDK.getPlatform(name);
        // 设置分享事件回调
        sina.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        sina.share(sp);
    }

    /**
     * @return transaction字符串
     */
    static String buildTransaction(final String type) {
        // A null type yields only the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
