/*
 * Draws a vertical column of labels, by default "!", A to Z and "#", and scrolls a ListView as the
 * user touches or drags along it. Each touch Y picks a label, whose first code point goes to the
 * adapter's SectionIndexer to get a row, and the list jumps there while an optional popup TextView
 * shows the letter. setListView must run before the first touch, with an adapter that is both a
 * BaseAdapter and a SectionIndexer.
 */
package com.telrifen.android.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View {

	/** 字母列表*/
	private List<String> barItems;
	
	/** 显示的列表*/
	private ListView list;
	
	/** 数据列表*/
	private SectionIndexer sectionIndexer = null;

	Bitmap mbitmap;
	
	/** 显示栏的类型 */
	private int type = 1; 
	private int color = 0xFF858c94;

	public SideBar(Context context) {
		super(context);
		setBarItem();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBarItem();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBarItem();
	}

	/**
	 * Every constructor calls this, so a new bar starts with these 28 labels.
	 */
	private void setBarItem() {
		barItems = new ArrayList<String>();
		final char[] items =  { '!', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#' };
		for(char item : items){
			barItems.add(String.valueOf(item));
		}
	}
	
	/**
	 * @功能：设置显示的栏目
	 * */
	public void setBarItem(List<String> list) {
		// Kept as given, not copied, so the caller's later changes appear at the next draw.
		this.barItems = list;
		invalidate();
	}
	
	/**
	 * @功能：显示的列表.
	 * */
	public void setListView(ListView _list) {
		this.list = _list;
		BaseAdapter ad = (BaseAdapter) _list.getAdapter();
		// Either cast throws ClassCastException if the adapter is not of that type.
		this.sectionIndexer = (SectionIndexer) ad;
	}

	/**
	 * @功能：设置弹出显示的窗口
	 * */
	public void setTextView(TextView textView) {
		this.mDialogText = textView;
		// Hidden at once; it shows only while a finger is on the bar.
		this.mDialogText.setVisibility(View.GONE);
	}

	/** 提示窗口*/
	TextView mDialogText = null;

	private void showMessage(String mContent) {
		// 弹出窗口不为空，则显示
		if(mDialogText!=null){
			mDialogText.setVisibility(View.VISIBLE);
			mDialogText.setText(mContent);
		}
	}

	private void hideMessage() {
		// 弹出窗口不为空，则隐藏
		if(mDialogText!=null){
			mDialogText.setVisibility(View.GONE);
			mDialogText.setText("");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int tagFormY = (int) event.getY();
		// With a bar 560 pixels tall and 28 labels each cell is 20, so a touch at y=45 picks index
		// 2, "B". Touches past either end are clamped to the first or last label.
		int cellHeight = getMeasuredHeight() / barItems.size();
		int targetWho = tagFormY / cellHeight;
		if (targetWho >= barItems.size()) {
			targetWho = barItems.size() - 1;
		} else if (targetWho < 0) {
			targetWho = 0;
		}

		if (sectionIndexer == null) {// 防止万一为空
			sectionIndexer = (SectionIndexer) list.getAdapter();
		}

		// 取得某个栏目值对应的列表下标
		int targetPoint = sectionIndexer.getPositionForSection(barItems
				.get(targetWho).codePointAt(0));

		// Down and move highlight the bar and jump the list. The section passed above is a code
		// point, for example 66 for "B". Index 0 never shows a popup.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			setBackgroundColor(0x55ffffff);

			list.setSelection(targetPoint);
			if (targetWho != 0) {
				showMessage(String.valueOf(barItems.get(targetWho).charAt(0)));
			}
			if(targetPoint==-1){
				return true;// 如果不存在，返回
			}
		}
		// Lifting the finger clears the highlight and hides the popup.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setBackgroundColor(0x00000000);
			hideMessage();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(color);
		float cellHeight = 12; 
		if(barItems!=null && barItems.size()>0){
			// The text size equals the cell height, and label i has its baseline at (i+1) cells:
			// with 560 pixels and 28 labels, the baselines fall at 20, 40 and so on up to 560.
			cellHeight = getMeasuredHeight() / barItems.size();
		}
		paint.setTextSize(cellHeight);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		float widthCenter = getMeasuredWidth() / 2;
		if(barItems.size()>0){
			float _height = getMeasuredHeight() / barItems.size();
			for (int i = 0;i < barItems.size(); i++) {
				canvas.drawText(barItems.get(i),
						widthCenter, (i + 1) * _height,
						paint);
			}
		}
		// Asks for another draw after every draw, so onDraw keeps running while the view is shown.
		invalidate();
		super.onDraw(canvas);
	}
}
