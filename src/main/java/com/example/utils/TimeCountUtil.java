/*
 * Countdown for a resend-code button. On each tick it disables the button, shows the seconds left
 * on a grey background and colours the first two characters. On finish it enables the button again
 * with its normal background and retry text. Nothing counts until the caller calls start().
 */
package com.example.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import braritra.com.jutie_2.R;

public class TimeCountUtil extends CountDownTimer {  
    private Activity mActivity;  
    private Button btn;//按钮控件  
  
    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button btn) { 
        super(millisInFuture, countDownInterval);  
        this.mActivity = activity;  
        this.btn = btn;  
    }  
  
    @SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override  
    public void onTick(long millisUntilFinished) {  
        btn.setClickable(false);  
        // Seconds are truncated, e.g. 59500 ms left shows 59; the span then covers "59", or "9秒"
        // once a single digit remains.
        btn.setText(millisUntilFinished / 1000 + "秒" + "后可重新发送");
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.edit_hui));
        Spannable span = new SpannableString(btn.getText().toString());  
        span.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.lanse)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  
        btn.setText(span);  
    }  
  
    @SuppressLint("NewApi")
	@Override  
    public void onFinish() {  
        btn.setText("重新获取验证码");  
        btn.setClickable(true);  
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.edit));
    }  
}
