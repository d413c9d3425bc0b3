/*
 * Shows a centered consent popup built from dialog_privacy and reports the user's choice through
 * OnPopupClickListener. The constructor blocks outside touches and back presses, binds the views,
 * then turns bracketed titles in two text views into tappable links that open WebViewActivity.
 * Agreeing on the first panel only swaps it for the second panel. The second panel's button
 * reports true and the decline button reports false, each after dismiss. If no listener is set
 * before a button is pressed, the choice is dropped.
 */
package com.zenvafen.widget.popuwindow

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvafen.base.R
import com.zenvafen.ui.h5.WebViewActivity
import com.flyco.roundview.RoundTextView

import razerdp.basepopup.BasePopupWindow

class WelcomePopupWindow(context: Context) : BasePopupWindow(context) {
    private var mOnPopupClickListener: OnPopupClickListener? = null
    private var privacyFirst: LinearLayout? = null
    private var privacySecond: LinearLayout? = null
    private var rtvAgree: RoundTextView? = null
    private var rtvNoAgree: RoundTextView? = null
    private var rtvKnow: RoundTextView? = null
    private var tvTopPrivacy: TextView? = null
    private var tvBottomPrivacy: TextView? = null

    init {
        setPopupGravity(Gravity.CENTER)
        // With both disabled, the popup closes only through its own buttons, so a choice is always
        // made before it goes away.
        setAllowDismissWhenTouchOutside(false)
        setBackPressEnable(false)
        initView()
    }

    fun setOnPopupClickListener(mOnPopupClickListener: OnPopupClickListener) {
        this.mOnPopupClickListener = mOnPopupClickListener
    }

    private fun initView() {
        privacyFirst = findViewById<LinearLayout>(R.id.privacy_first)
        privacySecond = findViewById<LinearLayout>(R.id.privacy_second)
        rtvAgree = findViewById<RoundTextView>(R.id.rtv_agree)
        rtvNoAgree = findViewById<RoundTextView>(R.id.rtv_no_agree)
        rtvKnow = findViewById<RoundTextView>(R.id.rtv_know)

        tvTopPrivacy = findViewById<TextView>(R.id.tv_top_privacy)
        tvBottomPrivacy = findViewById<TextView>(R.id.tv_bottom_privacy)

        // Reached only after the agree button has revealed the second panel; closes the popup and
        // reports acceptance.
        rtvKnow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                if (mOnPopupClickListener != null) {
                    mOnPopupClickListener?.onClick(true)
                }
            }
        })

        rtvNoAgree?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                if (mOnPopupClickListener != null) {
                    mOnPopupClickListener?.onClick(false)
                }
            }
        })

        // Does not dismiss or notify; the final choice comes from the second panel's button.
        rtvAgree?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                privacyFirst?.visibility = View.GONE
                privacySecond?.visibility = View.VISIBLE
            }
        })

        setSpannLinked()

    }


    /**
     * Wraps each view's current text in a SpannableString, attaches clickable spans over the
     * located titles, and writes the result back to the view.
     */
    fun setSpannLinked() {
        val topSpannable = SpannableString(tvTopPrivacy?.text)
        val bottomSpannable = SpannableString(tvBottomPrivacy?.text)
        //设置下划线文字
        val yhxyClickableSpan: ClickableSpan = object : ClickableSpan() {
            // Opens the web page with a fixed numeric id extra instead of a URL.
            override fun onClick(view: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("newsId", 182)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Links take colorPrimary; this one is underlined and the other link is not.
                ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                ds.isUnderlineText = true
            }
        }

        val yszcClickableSpan: ClickableSpan = object : ClickableSpan() {
            // Passes an explicit url and title, unlike the other link, which passes an id.
            override fun onClick(view: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", "http://admin.provider.example/excel/secret.html")
                intent.putExtra("title", "哪儿充用户隐私政策")
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                ds.isUnderlineText = false
            }
        }
        // indexOf here works on the CharSequence and gives null only when the view or its text is
        // null.
        var yszcTextIndex: Int? = tvTopPrivacy?.text?.indexOf("《哪儿充用户隐私政策》")
        var yszcIndex: Int? = tvBottomPrivacy?.text?.indexOf("《哪儿充用户隐私政策》")
        var yhxyTextIndex: Int? = tvBottomPrivacy?.text?.indexOf("《用户协议》")
        //特殊文字进行下划线和颜色的设置
        if (yszcTextIndex != null) {
            // The end offset adds the title's length including its brackets, so a title found at 5
            // spans 5 to 16.
            topSpannable.setSpan(yszcClickableSpan, yszcTextIndex, yszcTextIndex + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (yszcIndex != null) {
            // The same span instance is shared by both views, so a tap in either opens the same
            // page.
            bottomSpannable.setSpan(yszcClickableSpan, yszcIndex, yszcIndex + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (yhxyTextIndex != null) {
            // Six characters cover the four-character title plus its two brackets.
            bottomSpannable.setSpan(yhxyClickableSpan, yhxyTextIndex, yhxyTextIndex + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        tvTopPrivacy?.text = topSpannable
        // Without LinkMovementMethod, the ClickableSpans are drawn but do not receive taps.
        tvTopPrivacy?.movementMethod = LinkMovementMethod.getInstance()

        tvBottomPrivacy?.text = bottomSpannable
        tvBottomPrivacy?.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_privacy)
    }

    /**
     * Returning null here and in the dismiss override supplies no custom animation.
     */
    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }


    /**
     * agree is true for acceptance and false for refusal.
     */
    interface OnPopupClickListener {
        fun onClick(agree: Boolean)
    }

}
