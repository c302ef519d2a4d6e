package net.mellenor.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jalrevo.JalrevoClient;
import net.mellenor.model.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay callback screen: WeChat starts it with its answer to a PayReq the app sent. The
 * answer's code (0 paid, -1 failed, -2 cancelled) goes to the screen that waits for it
 * (RechargeActivity, RoomActivity, PreviewActivity) as an EventBusBean, and to the jalrevo pay SDK;
 * every answer closes this screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventBusBean(baseResp.errCode));
            JalrevoClient.onResp(baseResp.errCode, baseResp.errStr);
        }
        finish();
    }
}
