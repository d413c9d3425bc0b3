/*
 * Shows a centered invoice-explanation popup built from the popup_invoice_explain layout; it
 * scales in when shown, scales out when dismissed, and its tv_know button just dismisses it.
 */
package com.zenvafen.widget.popuwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.zenvafen.base.R

import razerdp.basepopup.BasePopupWindow

/**
 * 发票说明
 */
class InvoiceExplainPopupWindow(context: Context) : BasePopupWindow(context) {

    init {
        //设置居中
        popupGravity = Gravity.CENTER
        initView()
    }

    private fun initView(){
        val tvKnow = findViewById<TextView>(R.id.tv_know)
        //知道了
        tvKnow.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_invoice_explain)
    }

    override fun onCreateShowAnimation(): Animation {
        // The true flag gives the inward scale used on show, and the dismiss animation passes
        // false for the reverse.
        return getDefaultScaleAnimation(true)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getDefaultScaleAnimation(false)
    }
}
