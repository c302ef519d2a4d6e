package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.component.ImageLoader;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.QiniuToken;
import net.mellenor.model.bean.User;
import net.mellenor.presenter.EditNamePresenter;
import net.mellenor.presenter.contract.EditNameContract;
import net.mellenor.util.SharedPreferenceUtil;

/**
 * Profile editing, opened from the settings screen: a new name, or a new avatar picked from the
 * gallery and uploaded to Qiniu. Both end in updateUser, whose reply is stored and posted as
 * event 51 for the "Me" tab.
 */
public class EditNameActivity extends BaseActivity<EditNamePresenter> implements EditNameContract.View {

    private static final int REQUEST_PICK_AVATAR = 1;

    @Inject
    UploadManager uploadManager;

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /** The picked picture, copied here before upload; MainActivity.uploadImage reads the same file. */
    private File avatarFile;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        avatarFile = new File(getCacheDir(), "avatar.jpg");
        String avatar = SharedPreferenceUtil.getUserAvatar();
        if (TextUtils.isEmpty(avatar)) {
            ivAvatar.setImageResource(R.drawable.default_avatar);
        } else {
            ImageLoader.loadAll(mContext, avatar, ivAvatar);
        }
        String name = SharedPreferenceUtil.getUserName();
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.setSelection(name.length());
        }
    }

    @OnClick({R.id.icon_back, R.id.iv_avatar, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.iv_avatar:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_AVATAR);
                break;
            case R.id.tv_save:
                User user = new User();
                user.setUserName(etName.getText().toString().trim());
                user.setUserPicUrl(SharedPreferenceUtil.getUserAvatar());
                mPresenter.updateUser(user);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(avatarFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            showError("图片读取失败");
            return;
        }
        mPresenter.getQiniuToken();
    }

    @Override
    public void uploadImage(final QiniuToken token) {
        final String key = "avatar/" + SharedPreferenceUtil.getUserId() + "/" + System.currentTimeMillis() + ".jpg";
        uploadManager.put(avatarFile, key, token.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String upKey, ResponseInfo info, JSONObject response) {
                if (!info.isOK()) {
                    showError("头像上传失败");
                    return;
                }
                User user = new User();
                user.setUserName(SharedPreferenceUtil.getUserName());
                user.setUserPicUrl(token.getDomain() + upKey);
                mPresenter.updateUser(user);
            }
        }, null);
    }

    @Override
    public void success(User user) {
        // updateUser hands over the result of any reply: a refused one (a blank name) has no user.
        if (user == null) {
            showError("修改失败");
            return;
        }
        SharedPreferenceUtil.setUserName(user.getUserName());
        SharedPreferenceUtil.setUserAvatar(user.getUserPicUrl());
        EventBus.getDefault().post(new EventBusBaseBean<User>(51, user, ""));
        showToast("修改成功", R.color.mainGreen);
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg, R.color.mainRed);
    }
}
