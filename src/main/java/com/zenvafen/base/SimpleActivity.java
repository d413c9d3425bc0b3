/*
 * Common base for screens. onCreate sets the subclass layout, binds views with ButterKnife,
 * registers the activity with AppManager, calls the onViewCreated hook, configures ImmersionBar
 * and then calls initEventAndData, in that order. onDestroy unregisters the activity and releases
 * the view binding. Helpers show toasts, toggle password visibility and close the screen, and
 * every finish first hides the soft keyboard.
 */
package com.zenvafen.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvafen.utils.AppManager;
import com.zenvafen.utils.KeyboardUtil;
import com.zenvafen.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

public abstract class SimpleActivity extends AppCompatActivity {
    public Activity mContext;
    private Unbinder mUnBinder;
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views it looks up come from that layout.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        onViewCreated();
        mImmersionBar = ImmersionBar.with(this).keyboardEnable(true);
        // The title-bar setup and init run only when the layout has a view with id layout_root.
        if (findViewById(R.id.layout_root) != null) {
            mImmersionBar.titleBar(R.id.layout_root).init();
        }
        initEventAndData();
    }

    protected void onViewCreated() {
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        mUnBinder.unbind();
    }

    public void showToast(String content) {
        ToastUtil.makeToast(getApplicationContext(), content);
    }

    public void pwdShow(EditText edit_pwd, ImageView img_pwd) {
        // Only the exact text-plus-password type switches to visible. Any other value, for example
        // text-plus-password with an extra no-suggestions flag, is switched to masked.
        if (edit_pwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            img_pwd.setImageResource(R.drawable.visible);
            edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Puts the cursor back at the end of the text after the input type changes.
            edit_pwd.setSelection(edit_pwd.getText().length());
        } else {
            img_pwd.setImageResource(R.drawable.invisible);
            edit_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edit_pwd.setSelection(edit_pwd.getText().length());
        }
    }

    @Override
    public void finish() {
        KeyboardUtil.hideSoftInput(SimpleActivity.this);
        super.finish();
    }

    public void close(View view) {
        finish();
    }
}
