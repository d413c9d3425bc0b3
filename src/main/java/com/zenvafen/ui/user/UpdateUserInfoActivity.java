/*
 * Edits one user field chosen by the "title" extra: the nickname, or for any other title a licence
 * plate. In plate mode the system keyboard is suppressed, and a KeyboardView switches between a
 * province layout and a number/letter layout as text is typed or cleared; isNumberKeyboard tracks
 * which layout is shown. Saving checks the trimmed input, builds a one-entry parameter map and
 * passes it to the presenter. Its reply in showUpdateMyBaseInfo either returns the text to the
 * caller with RESULT_OK or shows the message.
 */
package com.zenvafen.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.UserInfo;
import com.zenvafen.contract.UserInfoContract;
import com.zenvafen.presenter.UserInfoPersenter;
import com.zenvafen.utils.BaseUtil;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.KeyboardUtil;
import com.zenvafen.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoActivity extends BaseActivity<UserInfoPersenter> implements UserInfoContract.View {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edittext)
    ClearEditText edittext;
    @BindView(R.id.tv_nick_limit)
    TextView tvNickLimit;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    private Keyboard provinceKeyboard;
    private Keyboard numberKeyboard;

    /**
     * Whether the number keyboard is on screen; changeKeyboard keeps it in step, so the -1 toggle
     * key always switches to the other keyboard.
     */
    private boolean isNumberKeyboard = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEventAndData() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();

        tvTitle.setText(getIntent().getStringExtra("title"));
        // The "value" extra pre-fills the field and places the cursor at its end; without it, the
        // hint becomes a prompt built from the title.
        if (EmptyUtil.isNotEmpty(getIntent().getStringExtra("value"))) {
            edittext.setText(getIntent().getStringExtra("value"));
            edittext.setSelection(getIntent().getStringExtra("value").length());
        } else {
            edittext.setHint("请输入" + getIntent().getStringExtra("title"));
        }
        // Only the nickname title shows the length hint and keeps the system keyboard; every other
        // title gets the custom keyboard set up below.
        if (getIntent().getStringExtra("title").equals("昵称")) {
            tvNickLimit.setVisibility(View.VISIBLE);
        } else {
            tvNickLimit.setVisibility(View.GONE);
            //初始化键盘
            provinceKeyboard = new Keyboard(mContext, R.xml.province_abbreviation);
            numberKeyboard = new Keyboard(mContext, R.xml.number_or_letters);
            // Touching the field hides the system soft input and shows the custom keyboard;
            // returning false lets the EditText still handle the touch, so the cursor still moves
            // to where it was tapped.
            edittext.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    KeyboardUtil.hideSoftInputMethod(mContext, edittext);
                    mKeyboardView.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            // Clearing the field brings back the province layout, because the next character typed
            // is again the first one.
            edittext.setOnClearClickListener(new ClearEditText.OnClearClickListener() {
                @Override
                public void onClick() {
                    changeKeyboard(false);
                }
            });
            mKeyboardView.setKeyboard(provinceKeyboard);
            mKeyboardView.setEnabled(true);
            mKeyboardView.setPreviewEnabled(false);
            mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onKey(int key, int[] keyCodes) {
                    Editable editable = edittext.getText();
                    // Every key acts at the cursor position, not at the end of the text.
                    int start = edittext.getSelectionStart();
                    if (key == -1) {//切换全键盘
                        if (!isNumberKeyboard) {
                            isNumberKeyboard = true;
                            changeKeyboard(true);
                        } else {
                            isNumberKeyboard = false;
                            changeKeyboard(false);
                        }
                    } else if (key == -3) {//回退
                        // When one character is left, deleting it empties the field, so the
                        // province layout is restored first; with the cursor at 0 nothing is
                        // removed, but the switch still happens.
                        if (editable != null && editable.length() > 0) {
                            if (editable.length() == 1) {
                                changeKeyboard(false);
                            }
                            if (start > 0)
                                editable.delete(start - 1, start);
                        }
                    } else {  //输入字符
                        // Key codes from the layouts are used directly as character values.
                        // matches needs the whole text to be a single character in the range, so
                        // the switch fires only for a first character of that kind: typing one
                        // into an empty field gives a length-1 match and shows the number layout,
                        // while a second character no longer matches.
                        editable.insert(start, Character.toString((char) key));
                        if (edittext.getText().toString().matches("[\\u4E00-\\u9FA5]")) {
                            changeKeyboard(true);
                        }
                    }
                }


                @Override
                public void onPress(int i) {

                }

                @Override
                public void onRelease(int i) {

                }

                @Override
                public void onText(CharSequence charSequence) {

                }

                @Override
                public void swipeLeft() {

                }

                @Override
                public void swipeRight() {

                }

                @Override
                public void swipeDown() {

                }

                @Override
                public void swipeUp() {

                }
            });
            // In plate mode the custom keyboard is visible from the start, before any touch.
            mKeyboardView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both keyboards are created only in plate mode, so this is reached only from the listeners
     * set up there.
     */
    private void changeKeyboard(boolean change) {
        isNumberKeyboard = change;
        if (change)
            mKeyboardView.setKeyboard(numberKeyboard);
        else
            mKeyboardView.setKeyboard(provinceKeyboard);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // Input is trimmed before every check, so "  ab " is saved as "ab" and input of
                // only spaces counts as empty.
                String input = edittext.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    showToast("请输入" + tvTitle.getText().toString());
                    return;
                }
                int length = input.length();
                Map<String, String> params = new HashMap<>();
                if (getIntent().getStringExtra("title").equals("昵称")) {
                    // Nicknames longer than 12 characters after trimming are refused: 13
                    // characters shows the toast and sends nothing.
                    if (length > 12) {
                        showToast("昵称长度不能超过12个字符");
                        return;
                    }
                    params.put("userName", input);
                } else {
                    // Plates must pass BaseUtil.isCarnumberNO before being upper-cased, so
                    // lower-case letters that it accepts are sent in upper case under "number".
                    if (!BaseUtil.isCarnumberNO(input)) {
                        showToast("请输入正确的车牌");
                        return;
                    }
                    params.put("number", input.toUpperCase());
                }
                // Each save sends exactly one key, either userName or number.
                mPresenter.updateMyBaseInfo(params);
                KeyboardUtil.hideSoftInput(this);
                break;
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new UserInfoPersenter();
    }

    @Override
    public void showMyBaseData(UserInfo info) {

    }

    @Override
    public void showUpdateMyBaseInfo(String code, String msg) {
        // Success means the exact code string "200"; the returned "text" extra is read again from
        // the field, so it is trimmed but not upper-cased.
        if (code.equals("200")) {
            Intent intent = new Intent();
            intent.putExtra("text", edittext.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showError(String msg) {
        // Keeps the base class handling and also shows the message as a toast.
        super.showError(msg);
        showToast(msg);
    }

    @Override
    public void showHeadImg(String url) {

    }
}
