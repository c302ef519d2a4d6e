/*
 * Shows a ranked player's card as an overlay: the avatar with a crown and tag picked by rank, the
 * name, cost, success rate and count, and up to five covers of successful game videos. The
 * starting Intent supplies the avatar URL, rank type, room id and user id. initEventAndData fills
 * in the fixed parts and asks the presenter for the card, which comes back through
 * displaySuccessVideos. That callback and onViewClicked share the card field and the two five-slot
 * arrays. Each click opens a video, the full success list or a web page, and then finishes this
 * screen.
 */
package net.mellenor.ui.main.activity;

import android.animation.Animator;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.Card;
import net.mellenor.model.bean.SuccessVideo;
import net.mellenor.presenter.AwardUserPresenter;
import net.mellenor.presenter.contract.AwardUserContract;

public class AwardUserActivity extends BaseActivity<AwardUserPresenter> implements AwardUserContract.View {
    @BindView(R.id.icon_go)
    TextView iconGo;
    @BindView(R.id.icon_arraw_right)
    TextView iconArrawRight;
    @BindView(R.id.civ_avatar1)
    CircleImageView civAvatar1;
    @BindView(R.id.icon_arraw_right1)
    TextView iconArrawRight1;
    @BindView(R.id.civ_avatar2)
    CircleImageView civAvatar2;
    @BindView(R.id.icon_arraw_right2)
    TextView iconArrawRight2;
    @BindView(R.id.civ_avatar3)
    CircleImageView civAvatar3;
    @BindView(R.id.civ_avatar4)
    CircleImageView civAvatar4;
    @BindView(R.id.icon_arraw_right3)
    TextView iconArrawRight3;
    @BindView(R.id.civ_avatar5)
    CircleImageView civAvatar5;
    @BindView(R.id.icon_arraw_right4)
    TextView iconArrawRight4;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rl_child)
    RelativeLayout rlChild;
    @BindView(R.id.tv_success_percent)
    TextView tvSuccessPercent;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_extra)
    TextView tvExtra;
    @BindView(R.id.tv_success_count)
    TextView tvSuccessCount;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.icon_arraw_right5)
    TextView iconArrawRight5;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.cl)
    ConstraintLayout cl;

    /**
     * Avatar URL taken from the Intent and loaded into ivAvatar.
     */
    String firstUrl;
    /**
     * Rank taken from the Intent. It defaults to 0, the golden images, when the extra is absent.
     */
    int type;
    String roomId;
    /**
     * Null until displaySuccessVideos runs, and onViewClicked checks it before reading video ids.
     */
    Card card;
    /**
     * When this is empty or absent, the stats and cover area are hidden and a placeholder name is
     * shown.
     */
    String userId;
    /**
     * Slot i holds the i-th cover view, paired with the arrow at the same index in textViews. Both
     * arrays are filled in initEventAndData.
     */
    CircleImageView[] circleImageViews = new CircleImageView[5];
    TextView[] textViews = new TextView[5];

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_award_user;
    }

    @Override
    protected void initEventAndData() {
        iconArrawRight.setTypeface(typeface);
        iconArrawRight1.setTypeface(typeface);
        iconArrawRight2.setTypeface(typeface);
        iconArrawRight3.setTypeface(typeface);
        iconArrawRight4.setTypeface(typeface);
        iconArrawRight5.setTypeface(typeface);
        // The arrays are filled before the presenter is called, so displaySuccessVideos can index
        // them when it runs.
        circleImageViews[0] = civAvatar1;
        circleImageViews[1] = civAvatar2;
        circleImageViews[2] = civAvatar3;
        circleImageViews[3] = civAvatar4;
        circleImageViews[4] = civAvatar5;
        textViews[0] = iconArrawRight1;
        textViews[1] = iconArrawRight2;
        textViews[2] = iconArrawRight3;
        textViews[3] = iconArrawRight4;
        textViews[4] = iconArrawRight5;
        firstUrl = getIntent().getStringExtra("avatar_url");
        type = getIntent().getIntExtra("rank_type", 0);
        roomId = getIntent().getStringExtra("room_id");
        userId = getIntent().getStringExtra("user_id");
        tvQuestion.setTypeface(typeface);
        // The request is made even when userId is empty. The visibility set below decides what the
        // user sees.
        mPresenter.getSuccessVideos(roomId, userId);
        if (TextUtils.isEmpty(userId)) {
            llState.setVisibility(View.GONE);
            cl.setVisibility(View.GONE);
            tvFlag.setText("虚位以待");
        } else {
            llState.setVisibility(View.VISIBLE);
            cl.setVisibility(View.VISIBLE);
        }
        // Releasing a touch outside the card fades the overlay out and closes the screen
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Positions of rlChild within its parent, compared against the touch y in rl's
                // coordinates.
                int top = rlChild.getTop();
                int bottom = rlChild.getBottom();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Only the vertical range is tested. With the card spanning 300 to 900, a
                        // release at y 950 closes the screen, but a release at y 500 beside the
                        // card does not.
                        if (y < top || y > bottom) {
                            rl.animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // finish runs once the fade reaches alpha 0, so the overlay
                                    // fades before the screen closes.
                                    finish();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                        }
                        break;
                }
                // Returning true on ACTION_DOWN claims the gesture, which is what makes the later
                // ACTION_UP reach this listener.
                return true;
            }
        });
        ImageLoader.getInstance().load(mContext, firstUrl, ivAvatar);
        // Type 3 hides the crown. Values outside 0 to 3 leave both images as the layout set them.
        if (type == 0) {
            ivTop.setImageResource(R.drawable.illo_avatar_crown_golden);
            ivTag.setImageResource(R.drawable.illo_avatar_tag_golden);
        } else if (type == 1) {
            ivTop.setImageResource(R.drawable.illo_avatar_crown_silver);
            ivTag.setImageResource(R.drawable.illo_avatar_tag_silver);
        } else if (type == 2) {
            ivTop.setImageResource(R.drawable.illo_avatar_crown_crown);
            ivTag.setImageResource(R.drawable.illo_avatar_tag_bronze);
        } else if (type == 3) {
            ivTop.setVisibility(View.GONE);
            ivTag.setImageResource(R.drawable.illo_avatar_tag_fc);
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void displaySuccessVideos(Card card) {
        try {
            this.card = card;
            tvFlag.setText(card.getUserName());
            tvExtra.setText(card.getTotalCost());
            tvSuccessPercent.setText(card.getTotalSuccessRate());
            // A null success count is shown as an empty string.
            tvSuccessCount.setText(card.getSuccessTimes() == null ? "" : card.getSuccessTimes().toString());
            // Cover i goes into slot i, so tapping civ_avatar(i+1) later opens video i.
            for (int i = 0; i < card.getSuccessGameVideos().size(); i++) {
                ImageLoader.getInstance().loadAll(mContext, card.getSuccessGameVideos().get(i).getGameVideoCoverUrl(), circleImageViews[i]);

            }
            // Slots from the list size up to 4 are hidden along with their arrows. For 2 videos,
            // slots 2, 3 and 4 are hidden. INVISIBLE keeps their space in the layout.
            for (int i = card.getSuccessGameVideos().size(); i < 5; i++) {
                circleImageViews[i].setVisibility(View.INVISIBLE);
                textViews[i].setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tv_question_title, R.id.icon_go, R.id.civ_avatar1, R.id.civ_avatar2, R.id.civ_avatar3, R.id.civ_avatar4, R.id.civ_avatar5})
    public void onViewClicked(View view) {
        // Until the card has come, the covers have no videos to open.
        if (card == null && view.getId() != R.id.tv_question_title && view.getId() != R.id.icon_go) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_question_title:
                // Opens a fixed help page in the in-app browser.
                goWeb("http://protocol.clawgame.example/#/designation");
                break;
            case R.id.icon_go:
                // Works without the card, since it only needs the userId from the Intent.
                goSuccessList(userId);
                break;
            case R.id.civ_avatar1:
                // The index matches the slot filled in displaySuccessVideos, and slots past the
                // list size were made invisible there.
                goVideoPlay(card.getSuccessGameVideos().get(0).getGameId());
                break;
            case R.id.civ_avatar2:
                goVideoPlay(card.getSuccessGameVideos().get(1).getGameId());
                break;
            case R.id.civ_avatar3:
                goVideoPlay(card.getSuccessGameVideos().get(2).getGameId());
                break;
            case R.id.civ_avatar4:
                goVideoPlay(card.getSuccessGameVideos().get(3).getGameId());
                break;
            case R.id.civ_avatar5:
                goVideoPlay(card.getSuccessGameVideos().get(4).getGameId());
                break;
        }
    }

    /**
     * Each navigation helper finishes this screen after starting the next one, so Back does not
     * return to the overlay.
     */
    private void goVideoPlay(String gameId) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("video_id", gameId);
        startActivity(intent);
        finish();
    }

    private void goSuccessList(String userId) {
        Intent intent = new Intent(mContext, UserSuccessVideosActivity.class);
        intent.putExtra("user_id", userId);
        startActivity(intent);
        finish();
    }

    private void goWeb(String url) {
        Intent intent = new Intent(mContext, BannerDetailActivity.class);
        intent.putExtra("webview_url", url);
        startActivity(intent);
        finish();
    }
}
