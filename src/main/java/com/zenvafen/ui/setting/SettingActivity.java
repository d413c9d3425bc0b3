/*
 * Builds the settings screen: it shows the app version, hides the password-change and logout rows
 * unless the stored login flag is true, and routes each row's tap to another screen, a presenter
 * call or a logout. createPresenter, getLayoutId and initEventAndData override BaseActivity hooks,
 * and the cache-clearing row goes through SettingPresenter, whose reply comes back through
 * showAllNode. Login state is kept in SPUtil under keys that other screens read as well. Logout
 * removes those keys, then opens the login screen and finishes this one.
 */
package com.zenvafen.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.contract.SettingContract;
import com.zenvafen.core.MyApplication;
import com.zenvafen.presenter.SettingPresenter;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.login.EnterPhoneActivity;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.utils.AppUtil;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.utils.VersionCheckUpdate;
import com.zenvafen.widget.MyToolBar;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {


    @BindView(R.id.rl_update_password)
    RelativeLayout rlUpdatePassword;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_clean_cache)
    RelativeLayout rlCleanCache;
    @BindView(R.id.rl_app_update)
    RelativeLayout rlAppUpdate;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @Override
    protected void initEventAndData() {

        myToolBar.setTitleText("设置");
        tvVersion.setText("V"+ AppUtil.getAppVersionName());
        // When the login flag is not true, both rows that need a signed-in user are set to GONE,
        // so they also take no space in the layout.
        if (!SPUtil.getBoolean("sp_is_login_27")){
            rlUpdatePassword.setVisibility(View.GONE);
            rlLogout.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all eight listed rows, and the switch picks a branch by the clicked
     * view's id.
     */
    @OnClick({R.id.rl_update_password, R.id.rl_about_us, R.id.rl_user_agreement, R.id.rl_privacy_policy, R.id.rl_logout, R.id.rl_feedback,R.id.rl_clean_cache,R.id.rl_app_update})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_update_password:
                intent = new Intent(mContext, EnterPhoneActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.rl_about_us:
                // WebViewActivity gets either a newsId (about us, user agreement) or a direct url
                // (privacy policy), and the user agreement passes no title.
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("newsId", 15);
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;

            case R.id.rl_user_agreement:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("newsId", 182);
                startActivity(intent);
                break;
            case R.id.rl_privacy_policy:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "http://admin.app.example/excel/secret.html");
                intent.putExtra("title", "哪儿充隐私政策");
                startActivity(intent);
                break;
            case R.id.rl_feedback:
                break;
            case R.id.rl_clean_cache:
                // The presenter answers through showAllNode, which hops to the UI thread before it
                // shows its toast.
                mPresenter.getAllNode();
                break;
            case R.id.rl_logout:

                //清除本地缓存
                SPUtil.remove("sp_token");
                // Removing these keys signs the user out locally; sp_is_login_27 is the flag that
                // initEventAndData here and the favourite button in StationDetailsActivity check.
                SPUtil.remove("sp_is_login_27");
                SPUtil.remove("sp_user_type");
                SPUtil.remove("sp_user_id_27");
                SPUtil.remove("sp_head_img");
                SPUtil.remove("sp_level");

                // Asks JPush to drop the alias, then posts the string "closeDrawers" on the
                // default EventBus for any subscriber that listens for it.
                JPushInterface.deleteAlias(MyApplication.getContext(),SPUtil.getInt("sp_user_id_27"));
                EventBus.getDefault().post("closeDrawers");


                //退出后重启登录界面
                startActivity(new Intent(mContext, LoginActivity.class));
                // Finishing takes settings off the back stack, so Back from the login screen does
                // not come back here.
                finish();
                break;
            case R.id.rl_app_update:
                VersionCheckUpdate update = new VersionCheckUpdate(mContext,0);
                update.startCheckVersion(new VersionCheckUpdate.CheckUpdateListener() {
                    @Override
                    public void checkOver() {

                    }

                    @Override
                    public void isNeedUpdate(boolean isNeedUpdate) {

                    }
                });
                break;
        }
    }

    @Override
    public void showAllNode() {
        // The "cleanCache" string goes to any EventBus subscriber for it, and the toast is posted
        // with runOnUiThread because this callback may not arrive on the main thread.
        EventBus.getDefault().post("cleanCache");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("清除成功！");
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


}
