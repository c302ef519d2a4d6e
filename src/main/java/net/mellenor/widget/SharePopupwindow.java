/*
 * Bottom popup listing share channels in a horizontal RecyclerView through ShareAdapter. The
 * adapter reports the tapped ShareBean, and its numeric id, not its list position, selects which
 * listener method runs. The no-data constructor always shows four fixed channels. The JSON
 * constructor sets the title and tip text and adds only the channels whose keys hold objects.
 * Lifting a finger above the main panel dismisses the popup and then calls close.
 */
package net.mellenor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.model.bean.ShareBean;
import net.mellenor.ui.main.adapter.ShareAdapter;

/**
 * @describe 选择分享渠道的popupwindow
 */

public class SharePopupwindow extends PopupWindow {
    private Context mContext;
    private View view;

    TextView tvTitle;
    TextView tvTip;
    RecyclerView recyclerView;
    /**
     * This list is filled by initData before the adapter is created with it, so the adapter starts
     * out with every channel.
     */
    List<ShareBean> list = new ArrayList<>();
    ShareAdapter shareAdapter;

    private OnChildClickListener onChildClickListener;

    public SharePopupwindow(Context mContext, Typeface typeface) {
        super(mContext);
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupwindow_share, null);
        // initData must run before the adapter is built, because the adapter gets this list when
        // it is constructed.
        initData();
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_share);
        shareAdapter = new ShareAdapter(mContext, typeface, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnChildClickListener(new ShareAdapter.OnChildClickListener() {
            @Override
            public void share(ShareBean shareBean) {
                if (onChildClickListener != null) {
                    // Ids 0 to 4 map to WeChat friend, moment, QQ, QQ zone and Weibo. Any other id
                    // is ignored, and nothing is called when no listener is set.
                    if (shareBean.getId() == 0) {
                        onChildClickListener.goWechat();
                    }else if (shareBean.getId() == 1) {
                        onChildClickListener.goMonment();
                    }else if (shareBean.getId() == 2) {
                        onChildClickListener.goQQ();
                    }else if (shareBean.getId() == 3) {
                        onChildClickListener.goQQzone();
                    }else if (shareBean.getId() == 4) {
                        onChildClickListener.goWeibo();
                    }

                }
            }

        });

        // 设置PopupWindow的View
        setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        setAnimationStyle(R.style.popupwindow_animation);
        // 实例化一个ColorDrawable颜色为白色
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 设置PopupWindow弹出窗体的背景
        setBackgroundDrawable(dw);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // This reads the popup's root view field rather than the touched view, which here
                // is the same view. When the finger lifts above the panel top, the popup dismisses
                // and then close runs.
                int height = view.findViewById(R.id.main).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        if (onChildClickListener != null) {
                            // close is reported only for this outside dismissal. Choosing a
                            // channel does not dismiss or close the popup here.
                            onChildClickListener.close();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Builds the same popup from a JSON string that decides the title, tip and the channels shown.
     */
    public SharePopupwindow(Context mContext, Typeface typeface, String data) {
        super(mContext);
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupwindow_share, null);
        // The title and tip views must be found before initData(data), which writes their text.
        tvTitle = (TextView) view.findViewById(R.id.tv_pay_way);
        tvTip = (TextView) view.findViewById(R.id.tv_pay_tip);
        initData(data);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_share);
        shareAdapter = new ShareAdapter(mContext, typeface, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnChildClickListener(new ShareAdapter.OnChildClickListener() {
            @Override
            public void share(ShareBean shareBean) {
                if (onChildClickListener != null) {
                    if (shareBean.getId() == 0) {
                        onChildClickListener.goWechat();
                    }else if (shareBean.getId() == 1) {
                        onChildClickListener.goMonment();
                    }else if (shareBean.getId() == 2) {
                        onChildClickListener.goQQ();
                    }else if (shareBean.getId() == 3) {
                        onChildClickListener.goQQzone();
                    }else if (shareBean.getId() == 4) {
                        onChildClickListener.goWeibo();
                    }

                }
            }

        });

        // 设置PopupWindow的View
        setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        setAnimationStyle(R.style.popupwindow_animation);
        // 实例化一个ColorDrawable颜色为白色
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 设置PopupWindow弹出窗体的背景
        setBackgroundDrawable(dw);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.main).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        if (onChildClickListener != null) {
                            onChildClickListener.close();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * data must parse to a JSON object with string members popupDesc and popupTitle. If either is
     * missing, Gson's get returns null and getAsString throws. Parse errors are not caught here.
     */
    private void initData(String data) {
        JsonParser parser = new JsonParser();
        JsonObject jo = parser.parse(data).getAsJsonObject();
        tvTip.setText(jo.get("popupDesc").getAsString());
        tvTitle.setText(jo.get("popupTitle").getAsString());
        // getAsJsonObject gives null for an absent key, so that channel is left out. A present key
        // that is not an object throws instead. Entries keep id order, so with only "qq" and
        // "weibo" present the list holds ids 2 and 4.
        if (jo.getAsJsonObject("wxFriend") != null){
            list.add(new ShareBean(0, "微信好友", R.color.mainGreen, R.string.icon_wechat));
        }
        if (jo.getAsJsonObject("wxMoment") != null){
            list.add(new ShareBean(1, "微信朋友圈", R.color.mainRed, R.string.ico_moment));
        }
        if (jo.getAsJsonObject("qq") != null){
            list.add(new ShareBean(2, "QQ好友", R.color.mainBlue, R.string.ico_qq));
        }
        if (jo.getAsJsonObject("qqZone") != null){
            list.add(new ShareBean(3, "QQ空间", R.color.mainYellow, R.string.ico_qzone));
        }
        if (jo.getAsJsonObject("weibo") != null){
            list.add(new ShareBean(4, "微博", R.color.mainRed, R.string.ico_weibo));
        }
    }

    /**
     * The default set has no id 4 entry, so Weibo appears only through the JSON constructor.
     */
    private void initData() {
        list.add(new ShareBean(0, "微信好友", R.color.mainGreen, R.string.icon_wechat));
        list.add(new ShareBean(1, "微信朋友圈", R.color.mainRed, R.string.ico_moment));
        list.add(new ShareBean(2, "QQ好友", R.color.mainBlue, R.string.ico_qq));
        list.add(new ShareBean(3, "QQ空间", R.color.mainYellow, R.string.ico_qzone));
    }

    /**
     * The listener is read at tap time, so it may be set after construction and before showing.
     */
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public interface OnChildClickListener {
        void goWechat();

        void goMonment();

        void goQQ();

        void goQQzone();

        void goWeibo();

        /**
         * close is called only after a dismissal caused by a tap above the panel.
         */
        void close();
    }

}
