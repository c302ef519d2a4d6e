package net.mellenor.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.mellenor.model.bean.EventBusBaseBean;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen: WeChat starts it with its answer to a request the app sent (the SendAuth
 * of LoginActivity's WeChat login, or a share). An approved login hands its code to LoginActivity as
 * event 85; a share's answer is posted to the sharing screen as 1633 (sent), 1634 (cancelled) or 1635
 * (any other answer); every answer closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventBusBaseBean<>(85, ((SendAuth.Resp) baseResp).code, ""));
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int code = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? 1633
                    : baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 1634 : 1635;
            EventBus.getDefault().post(new EventBusBaseBean<String>(code, null, ""));
        }
        finish();
    }
}
