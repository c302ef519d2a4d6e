/*
 * Shows the user's header (avatar and name) on the profile screen and routes taps there to other
 * activities. Setup styles the icon labels, shows the login prompt, asks the presenter for the
 * user and registers with EventBus. setUser and failLogin are the contract callbacks that fill or
 * reset the header, and later profile changes arrive as EventBus messages in onUserMessage. Most
 * taps first check the stored user token and call goLoginActivity when it is empty. The cached
 * user field and the preferences written in setUser are the state these paths share.
 */
package net.mellenor.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.BaseFragment;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.User;
import net.mellenor.presenter.UserPresenter;
import net.mellenor.presenter.contract.UserContract;
import net.mellenor.ui.main.activity.AddressActivity;
import net.mellenor.ui.main.activity.AwardListActivity;
import net.mellenor.ui.main.activity.BannerDetailActivity;
import net.mellenor.ui.main.activity.BigAvatarActivity;
import net.mellenor.ui.main.activity.GameRecordActivity;
import net.mellenor.ui.main.activity.InputCodeActivity;
import net.mellenor.ui.main.activity.InviteFriendActivity;
import net.mellenor.ui.main.activity.NotificationActivity;
import net.mellenor.ui.main.activity.RechargeActivity;
import net.mellenor.ui.main.activity.SettingActivity;
import net.mellenor.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment<UserPresenter> implements UserContract.View {
   
    @BindView(R.id.icon_notification)
    TextView iconNotification;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.icon_left1)
    TextView iconLeft1;
    @BindView(R.id.tv_my_award)
    TextView tvMyAward;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.icon_left2)
    TextView iconLeft2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.icon_left4)
    TextView iconLeft4;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.icon_left5)
    TextView iconLeft5;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_add_wabi)
    TextView tvAddWabi;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_my_address)
    TextView tvMyAddress;
    /**
     * Last user passed to setUser. It stays null until then, and EventBus messages never update
     * it, so the avatar tap always checks this copy.
     */
    private User user;

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static UserFragment newInstance() {

        UserFragment userFragment = new UserFragment();
        return userFragment;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initEventAndData() {

        // Applies the inherited typeface to the four left icons and the notification icon before
        // any data arrives.
        iconLeft5.setTypeface(typeface);
        iconLeft4.setTypeface(typeface);
        iconLeft1.setTypeface(typeface);
        iconLeft2.setTypeface(typeface);
        iconNotification.setTypeface(typeface);
        // Login prompt shown until setUser supplies a name. failLogin and a code-17 event with no
        // body restore the same text.
        tvName.setText("点击登入");
        // Asks the presenter for the user; setUser and failLogin are the callbacks that update the
        // header with the outcome.
        mPresenter.getUser();
        // Registered once per view creation and unregistered in onDestroyView. EventBus rejects a
        // second register of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    /**
     * rl5 is handled here but has no bound field. Notification, about and rl5 open without any
     * check, and tv_name acts only when logged out. Every other target needs a non-empty stored
     * token.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_add_wabi, R.id.tv_name, R.id.icon_notification, R.id.tv_about, R.id.tv_invite, R.id.rl1, R.id.rl2, R.id.rl4, R.id.rl5,R.id.tv_my_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:

                // An empty token counts as logged out. When logged in, the big avatar opens only
                // if a user has arrived and its picture URL is non-empty; otherwise the tap does
                // nothing.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity();
                } else {
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getUserPicUrl())) {
                            go2BigAvatar();
                        }
                    }
                }
                break;
            case R.id.tv_add_wabi:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity();
                } else {
                    go2Recharge();
                }

                break;
            case R.id.tv_name:
                // There is no else branch, so a logged-in user tapping the name gets no action.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {

                    goLoginActivity();
                }


                break;
            case R.id.icon_notification:
                Intent intent = new Intent(mContext, NotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_about:

                go2Setting();

                break;
            case R.id.tv_invite:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {

                    goLoginActivity();
                } else {
                    go2InviteFriend();
                }
                break;
            case R.id.rl1:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {

                    goLoginActivity();
                } else {
                    go2AwardList();
                }
                break;
            case R.id.rl2:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity();
                } else {
                    go2GameRecord();
                }
                break;
            case R.id.rl4:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity();
                } else {
                    go2InputCode();
                }

                break;
            case R.id.rl5:
                go2Problem();
                break;
            case R.id.tv_my_address:
                if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
                    goLoginActivity();
                } else {
                    go2Address();
                }
                break;
            default:
                break;
        }
    }

    private void go2Problem() {
        Intent intent = new Intent(mContext, BannerDetailActivity.class);
        // The help page address is passed in the webview_url extra.
        intent.putExtra("webview_url", "http://protocol.clawgame.example/#/normalproblem");
        startActivity(intent);
    }

    private void go2Address() {
        Intent intent = new Intent(mContext, AddressActivity.class);
        // Sends false under the address_type key; the key and its value must match what
        // AddressActivity reads.
        intent.putExtra("address_type", false);
        startActivity(intent);
    }

    private void go2InviteFriend() {
        Intent intent = new Intent(mContext, InviteFriendActivity.class);
        startActivity(intent);
    }

    private void go2InputCode() {
        Intent intent = new Intent(mContext, InputCodeActivity.class);
        startActivity(intent);
    }

    private void go2BigAvatar() {
        Intent intent = new Intent(mContext, BigAvatarActivity.class);
        startActivity(intent);

    }

    private void go2Recharge() {
        Intent intent = new Intent(mContext, RechargeActivity.class);
        startActivity(intent);
    }

    private void go2AwardList() {
        Intent intent = new Intent(mContext, AwardListActivity.class);
        startActivity(intent);
    }

    private void go2GameRecord() {
        Intent intent = new Intent(mContext, GameRecordActivity.class);
        startActivity(intent);
    }

    private void go2Setting() {
        Intent intent = new Intent(mContext, SettingActivity.class);
        startActivity(intent);
    }


    /**
     * Caches the user and loads its avatar. It saves the avatar URL, name, balance and trial times
     * to preferences, then shows the name, or the naming placeholder when the name is empty. The
     * user must be non-null, and so must its balance, since toString is called on it.
     */
    @Override
    public void setUser(User user) {
        this.user = user;

        ImageLoader.getInstance().load(mContext, user.getUserPicUrl(), ivAvatar);
        SharedPreferenceUtil.setUserAvatar(user.getUserPicUrl());
        SharedPreferenceUtil.setUserName(user.getUserName());
        SharedPreferenceUtil.setUserBalance(user.getUserBalance().toString());
        SharedPreferenceUtil.setUserTrialTimes(user.getUserTrialTimes());
        tvName.setText(TextUtils.isEmpty(user.getUserName()) ? "给自己取个名字" : user.getUserName());
    }

    /**
     * Only resets the name to the login prompt; the avatar, cached user and saved preferences keep
     * their previous values.
     */
    @Override
    public void failLogin() {
        tvName.setText("点击登入");
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Runs on the main thread, so it may touch views. Code 17 updates the header and treats a null
     * body as logged out. Code 51 reads the body directly, and any other code is ignored. No
     * branch updates the cached user or the preferences.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onUserMessage(EventBusBaseBean<User> eventBusBaseBean) {

        // Example: a code-17 event whose body has an empty name and a set picture URL shows the
        // naming placeholder and loads that picture.
        if (eventBusBaseBean.getCode() == 17) {
            if (eventBusBaseBean.getBody() != null) {
                if (!TextUtils.isEmpty(eventBusBaseBean.getBody().getUserName())) {
                    tvName.setText(eventBusBaseBean.getBody().getUserName());

                } else {
                    tvName.setText("给自己取个名字");

                }
                if (!TextUtils.isEmpty(eventBusBaseBean.getBody().getUserPicUrl())) {

                    ImageLoader.getInstance().load(mContext, eventBusBaseBean.getBody().getUserPicUrl(), ivAvatar);
                } else {
                    ivAvatar.setImageResource(R.drawable.default_avatar);
                }
            } else {
                // A null body resets the header to the login prompt and the default avatar.
                tvName.setText("点击登入");
                ivAvatar.setImageResource(R.drawable.default_avatar);
            }
        } else if (eventBusBaseBean.getCode() == 51) {


            if (!TextUtils.isEmpty(eventBusBaseBean.getBody().getUserPicUrl())) {
                ImageLoader.getInstance().load(mContext, eventBusBaseBean.getBody().getUserPicUrl(), ivAvatar);
            } else {
                ivAvatar.setImageResource(R.drawable.default_avatar);
            }
            if (!TextUtils.isEmpty(eventBusBaseBean.getBody().getUserName())) {
                tvName.setText(eventBusBaseBean.getBody().getUserName());

            } else {
                tvName.setText("给自己取个名字");
            }

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initEventAndData, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
