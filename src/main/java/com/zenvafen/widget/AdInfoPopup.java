/*
 * Fills one popup either with an ad image loaded through GlideLoadUtils or with text, switching
 * which of the two views is visible. Neither showImg nor showContent shows the popup itself.
 */
package com.zenvafen.widget;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.NewsInfo;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.utils.GlideLoadUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centred popup showing either an ad image (DATA) or a text notice, with a close button. An image
 * whose CLICK is 1 opens its news page when tapped.
 */
public class AdInfoPopup extends BasePopupWindow {
    private ImageView ivAd;
    private TextView tvContent;

    public AdInfoPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // These lookups rely on the content view from onCreateContentView being in place once
        // super returns.
        ivAd = findViewById(R.id.ad_img);
        tvContent = findViewById(R.id.ad_content);
        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showImg(final NewsInfo info) {
        tvContent.setVisibility(View.GONE);
        ivAd.setVisibility(View.VISIBLE);
        GlideLoadUtils.getInstance().glideLoad(getContext(), info.getDATA(), ivAd);
        // Each call replaces the previous click listener. When CLICK is anything other than 1, a
        // tap does nothing and the popup stays open.
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getCLICK() == 1) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // After the news page is started, the popup is dismissed so it does not stay
                    // over the opened page.
                    intent.putExtra("newsId", info.getNEWS_ID());
                    getContext().startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    public void showContent(String content) {
        ivAd.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.widget_ad_popup);
    }
}
