/*
 * Builds a confirm dialog through a Builder that collects the title, content, button texts and
 * listeners, plus cancel and back-key flags. createView inflates dialog_layout into a new dialog
 * at 80% of the display width and hides the title or any button whose text is null. It then
 * applies the flags and keeps the dialog so dismissDialog can close it. Nothing is built until
 * createView is called.
 */
package com.zenvafen.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.base.R;

public class PopupComfirmDialog extends Dialog{

	public PopupComfirmDialog(Context context) {
		super(context);
		
	}

	/**
	 * Only reached through Builder.createView, which passes the R.style.Dialog theme.
	 */
	private PopupComfirmDialog(Context context, int theme) {
		super(context, theme);

	}
	public static class Builder {
		private String mTitle = null;
		private String mContent = null;
		private String mPositiveButtonText = null;
		private String mNegativeButtonText = null;
		private Context mContext;
		private boolean mShowTitle = true;
		private boolean mShowNegativeButton = true;
		private DialogInterface.OnClickListener mPositiveButtonClickListener;
		private DialogInterface.OnClickListener mNegativeButtonClickListener;
		private DialogInterface.OnDismissListener mDismissListner;
		private PopupComfirmDialog mDialog;
		private boolean mCanceledOnTouchOutside = false;
		private boolean mKeyDisable = false;
		private View.OnClickListener mContentListener;
		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder setTitle(String aTitle) {
			this.mTitle = aTitle;
			return this;
		}

		public Builder setContent(String aContent) {
			this.mContent = aContent;
			return this;
		}

		public Builder setPositiveButtonText(String aPositiveButtonText, DialogInterface.OnClickListener aPositiveButtonClickListener) {
			this.mPositiveButtonText = aPositiveButtonText;
			this.mPositiveButtonClickListener = aPositiveButtonClickListener;
			return this;
		}

		public Builder setNegativeButtonText(String aNegativeButtonText, DialogInterface.OnClickListener aNegativeButtonClickListener) {
			this.mNegativeButtonText = aNegativeButtonText;
			this.mNegativeButtonClickListener = aNegativeButtonClickListener;
			return this;
		}
		public Builder setCanceledOnTouchOutside(boolean flag){
			this.mCanceledOnTouchOutside = flag;
			return this;
		}
		public Builder setmContentListener(View.OnClickListener clickListener){
			this.mContentListener = clickListener;
			return this;
		}
		/**
		 * Closes the dialog from the most recent createView; calling it before createView finds
		 * mDialog still null.
		 */
		public void dismissDialog(){
			mDialog.dismiss();
		}
		/**
		 * Writes the same field as setCanceledOnTouchOutside, so whichever of the two is called
		 * last decides.
		 */
		public Builder setCanForceClose(boolean flag){
			this.mCanceledOnTouchOutside =  flag;
			return this;
		}
		public Builder setKeyDisable(boolean flag){
			this.mKeyDisable = flag;
			return this;
		}
		 public PopupComfirmDialog createView() {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final PopupComfirmDialog dialog = new PopupComfirmDialog(
					mContext, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_layout, null);
			Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Width is 80% of the display width, so a 1080-pixel-wide display gives 864; the
			// height is MATCH_PARENT.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					(int) (size.x * 0.8), ViewGroup.LayoutParams.MATCH_PARENT));	
			((TextView) layout.findViewById(R.id.dialog_content)).setText(mContent);
			if(mContentListener != null){
				((TextView) layout.findViewById(R.id.dialog_content)).setOnClickListener(mContentListener);
			}
			TextView mTitleView = (TextView) layout.findViewById(R.id.dialog_title);
			if(mTitle != null){
				mTitleView.setText(mTitle);
			}else{
				mTitleView.setVisibility(View.GONE);
			}
			
			TextView negativeButton = (TextView) layout.findViewById(R.id.dialog_negative_button);
			if(mNegativeButtonText != null){
				negativeButton.setText(mNegativeButtonText);
				// If the text is set but no listener is given, the button shows yet does nothing
				// on a click, and it does not dismiss the dialog either.
				if(mNegativeButtonClickListener != null){
					negativeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The listener gets the dialog itself along with BUTTON_NEGATIVE, so
							// it can dismiss or inspect the dialog.
							mNegativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}else{
				negativeButton.setVisibility(View.GONE);
			}
			
			TextView positiveButton = (TextView) layout.findViewById(R.id.dialog_positive_button);
			if(mPositiveButtonText != null){
				positiveButton.setText(mPositiveButtonText);
				if(mPositiveButtonClickListener != null){
					positiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mPositiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}else{
				positiveButton.setVisibility(View.GONE);
			}
			if(mDismissListner != null){
				dialog.setOnDismissListener(mDismissListner);
			}
			// Defaults to false, so a touch outside keeps the dialog open unless a setter asked
			// otherwise.
			dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
			// Blocks cancelling, and returning true consumes Back so it cannot close the dialog;
			// every other key returns false and passes through.
			if(mKeyDisable){
				dialog.setCancelable(false);
				dialog.setOnKeyListener(new OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if(keyCode == KeyEvent.KEYCODE_BACK){
							return true;
						}
						return false;
					}
				});
			}
			// Each createView replaces the stored reference, so dismissDialog only reaches the
			// latest dialog.
			mDialog = dialog;
			return dialog;
		 }
	}
	

}
