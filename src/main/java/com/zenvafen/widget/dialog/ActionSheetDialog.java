/*
 * Builds a bottom action sheet around a plain Dialog: builder() inflates the sheet layout and
 * creates the dialog, after which setCancelable, setCanceledOnTouchOutside and addSheetItem
 * configure it and show() displays it. Each item is a TextView appended to the items container,
 * and its position is fixed when it is added.
 */
package com.zenvafen.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.utils.SizeUtil;

/**
 * Bottom sheet of items with a cancel button. builder() must be called first; an item click
 * closes the sheet and passes its 1-based position.
 */
public class ActionSheetDialog {
    private Context context;
    /**
     * Null until builder() runs; every other method dereferences it.
     */
    private Dialog dialog;
    private LinearLayout llItems;

    public enum SheetItemColor {
        /**
         * Text colours as hex strings, parsed with Color.parseColor when an item is added.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Inflated with no parent, so the root's layout params are ignored; the window size set
        // below decides the sheet's width.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet, null);
        llItems = view.findViewById(R.id.sheet_items);
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only dismisses the sheet; no item listener hears it.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own backgrounds show; bottom gravity
        // with full width and wrapped height makes the dialog a sheet along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbers items by the current child count: the first item added gets 1, the third gets 3.
        final int which = llItems.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(17);
        item.setTextColor(Color.parseColor(color.color));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so anything the listener opens comes
                // after this sheet is closed.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(context, 50));
        // Leaves a 1 px gap above every item but the first, which acts as a divider line between
        // rows.
        params.topMargin = which > 1 ? 1 : 0;
        llItems.addView(item, params);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
