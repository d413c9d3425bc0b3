/*
 * Turns a verification-code text view into a countdown. On each tick it shows the remaining
 * seconds, greys the text and disables the view. On finish it restores the prompt text, the
 * original colours and clickability.
 */
package com.zenvafen.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountUtil extends CountDownTimer {
	private Activity mActivity;
	private TextView textView;
	private ColorStateList textColors;

	/**
	 * 参数 1 millisInFuture 倒计时的时间
	 * 参数 2 countDownInterval 间隔时间，就是每隔多少时间会执行onTick()这个方法
	 */
	public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.mActivity = activity;
		this.textView = textView;
		// Colours are captured before any tick greys the text, so onFinish can put them back.
		this.textColors = textView.getTextColors();
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Integer division drops the fraction; for example, 59 800 ms left shows 59.
		textView.setText(millisUntilFinished / 1000 + " 秒后可重新获取验证码");
		// 设置不可点击

		textView.setTextColor(Color.parseColor("#625858"));
		textView.setEnabled(false);
	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish() {
		textView.setText("重新获取验证码");
		textView.setTextColor(textColors);
		// 设置可点击
		textView.setClickable(true);
		textView.setEnabled(true);
	}
}
