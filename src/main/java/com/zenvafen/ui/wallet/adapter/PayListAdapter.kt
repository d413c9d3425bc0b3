/*
 * Binds each PayMethod into an item_pay_type row with its name, a checkmark, an icon chosen by
 * type, a flag, and an optional discount label. The row whose adapter position equals
 * clickPosition is checked, and binding that row copies its PAY_TYPE into payType. A change to
 * clickPosition shows up in the checkmarks and in payType only once the affected rows are bound
 * again.
 */
package com.zenvafen.ui.wallet.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.PayMethod
import com.zenvafen.bean.PayType
import com.zenvafen.utils.EmptyUtil
import com.coorchice.library.SuperTextView

class PayListAdapter : BaseQuickAdapter<PayMethod, BaseViewHolder>(R.layout.item_pay_type) {
    /**
     * Adapter position of the checked row; 0 checks the first row until it is changed.
     */
    var clickPosition = 0
    /**
     * Starts as ALI_PAY and is overwritten only while the row at clickPosition is being bound, so
     * it keeps its old value until that row binds.
     */
    var payType: Int = PayType.ALI_PAY

    override fun convert(helper: BaseViewHolder?, item: PayMethod) {
        helper?.setText(R.id.tv_pay_name, item.PAY_NAME)
        helper?.itemView?.findViewById<ImageView>(R.id.iv_check)?.setSelected(true)
        // A null helper gives null here, which never equals clickPosition. For example, with
        // clickPosition 2 the third row is checked and every other row is unchecked.
        if (clickPosition == helper?.adapterPosition) {
            helper?.itemView?.findViewById<ImageView>(R.id.iv_check)?.setSelected(true)
            payType = item.PAY_TYPE
        } else {
            // Clearing the check on every other row matters because row views are reused, and a
            // reused view would otherwise keep an old checkmark.
            helper?.itemView?.findViewById<ImageView>(R.id.iv_check)?.setSelected(false)
        }
        // Codes 1, 2 and 5 set their icon and flag; other PAY_TYPE values show neither.
        when (item.PAY_TYPE) {
            PayType.ALI_PAY -> {
                //支付宝
                helper?.setImageResource(R.id.iv_pay_type, R.drawable.icon_ali_pay)
                helper?.setVisible(R.id.iv_pay_type_flag, false)
            }
            PayType.WX_PAY -> {
                //微信
                helper?.setImageResource(R.id.iv_pay_type, R.drawable.icon_wx_pay)
                helper?.setVisible(R.id.iv_pay_type_flag, false)
            }
            PayType.UNION_PAY -> {
                //银联
                helper?.setImageResource(R.id.iv_pay_type, R.drawable.icon_union_pay)
                // The flag is shown only for UNION_PAY rows.
                helper?.setVisible(R.id.iv_pay_type_flag, true)
            }
            else -> {
                // Resource id 0 clears the icon, so a reused row does not keep the image of an
                // earlier method.
                helper?.setImageResource(R.id.iv_pay_type, 0)
                helper?.setVisible(R.id.iv_pay_type_flag, false)
            }
        }
		// The label is GONE when the explanation is empty, so it takes no space and drops text
		// left over from a reused row.
		if(EmptyUtil.isNotEmpty(item.DISCOUNT_EXPLAIN)) {
			helper?.itemView?.findViewById<SuperTextView>(R.id.tv_discount)?.setVisibility(View.VISIBLE)
			helper?.setText(R.id.tv_discount,item.DISCOUNT_EXPLAIN)
		}		
        else{
			helper?.itemView?.findViewById<SuperTextView>(R.id.tv_discount)?.setVisibility(View.GONE)
		}
    }
}
