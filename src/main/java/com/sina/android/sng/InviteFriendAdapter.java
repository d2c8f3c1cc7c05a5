/*
 * Backs a friend list that mixes user rows and section headers, building every row view in code. A
 * row whose user id is "-1" is a header, shown as a banner with a letter taken from its pinyin
 * field. Other rows show an avatar and a name, grayed when the user's invite flag is set.
 * getItemViewType picks the kind for both view creation and data binding, and getViewTypeCount
 * returning 2 lets the list recycle each kind separately. getPositionForSection lets an index bar
 * jump to the header for a letter, reading the list that setItemList stores by reference.
 */
package com.sina.android.sng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.sina.youxi.util.ImageHelper;
import cn.sina.youxi.util.ScreenUtils;

import com.telrifen.android.ImageLoader.ImageLoader;
import com.telrifen.android.sdk.util.ColorLinearLayout2;

import java.util.List;

public class InviteFriendAdapter extends BaseAdapter implements SectionIndexer {
	Context mContext;
	List<WeiboUser> itemList;

	/**
	 * Section characters: '!' for the recent-contacts group, then A to Z, then '#'.
	 */
	char[] charItems = new char[] { '!', 'A', 'B', 'C', 'D', 'E', 'F', 'G',
			'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
			'U', 'V', 'W', 'X', 'Y', 'Z', '#' };

	public void setItemList(List<WeiboUser> list) {
		itemList = list;
	}

	private ImageLoader loader;

	int defaultResourceId = 0;
	SngImageLoader sngLoader = null;

	Bitmap defaultBitmap = null;

	public InviteFriendAdapter(Context context) {
		super();
		// The placeholder is looked up by name, so a missing drawable yields 0 and leaves
		// defaultBitmap null instead of failing.
		defaultResourceId = context.getResources().getIdentifier(
				"sinasdk_default_image", "drawable",
				context.getPackageName());
		loader = ImageLoader.getInstance(context);

		sngLoader = new SngImageLoader();

		if (defaultResourceId != 0) {
			defaultBitmap = ImageHelper.getRoundedCornerBitmap(BitmapFactory
					.decodeResource(context.getResources(), defaultResourceId));
		} else {
			defaultBitmap = null;
		}

		this.mContext = context;
	}

	@Override
	public int getCount() {
		// setItemList must supply a non-null list before the adapter is used, since counting and
		// binding read it directly.
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// 判断是否分割项目,如果是跨栏设成1 否则是0
	public int getItemViewType(int position) {
		// A position past the end of the list falls back to a regular row.
		if (itemList != null && itemList.size() > position) {
			String userId = itemList.get(position).getUserId();
			if (userId.equalsIgnoreCase("-1")) {
				return 1;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	// 视图类型数：常规项与分割项
	public int getViewTypeCount() {
		return 2;
	}

	static class ViewHolder {
		TextView tvName;
		ImageView imgAvatar;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is computed once and drives both which layout is built and how it is filled.
		int tp = getItemViewType(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			ColorLinearLayout2 viewContain = new ColorLinearLayout2(
					this.mContext);
			if (tp == 0) {
				// 常规列表项
				viewContain
						.setBackgroundDrawable(ScreenUtils.getSelector(mContext,
								0xafeeee, 0x0, 0xffafeeee, 0x0));

				ImageView imgAvatar = new ImageView(mContext);
				imgAvatar.setTag("circle");
				// A 70×50 dp box minus 20+6 dp horizontal and 6+6 dp vertical padding leaves the
				// avatar 44×38 dp.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						dip2px(70), dip2px(50));
				imgAvatar.setPadding(dip2px(20), dip2px(6), dip2px(6),
						dip2px(6));
				imgAvatar.setLayoutParams(param);
				holder.imgAvatar = imgAvatar;
				viewContain.addView(imgAvatar);

				TextView tvName = new TextView(mContext);
				LinearLayout.LayoutParams parmTitle = new LinearLayout.LayoutParams(
						0, LayoutParams.FILL_PARENT);
				tvName.setLayoutParams(parmTitle);
				// Zero width with weight 1 lets the name take all the width left after the avatar.
				parmTitle.weight = 1;
				tvName.setGravity(Gravity.CENTER_VERTICAL);
				tvName.setTextColor(Color.BLACK);
				tvName.setPadding(dip2px(14), 0, 0, 0);
				tvName.setTextSize(16);
				holder.tvName = tvName;
				viewContain.addView(tvName);
			} else {
				// 分割项目列表项
				int resId = mContext.getResources().getIdentifier(
						"sinasdk_contact_title", "drawable",
						mContext.getPackageName());
				if (resId != 0) {
					viewContain.setBackgroundResource(resId);
				} else {
					viewContain.setBackgroundColor(Color.GRAY);
				}

				viewContain.setGravity(Gravity.CENTER_VERTICAL);
				TextView tvName = new TextView(mContext);
				tvName.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
				LinearLayout.LayoutParams parmTitle = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				tvName.setPadding(dip2px(6), 0, 0, 0);
				tvName.setTextSize(14);
				tvName.setTextColor(Color.WHITE);
				tvName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				holder.tvName = tvName;
				viewContain.addView(tvName, parmTitle);
			}
			convertView = viewContain;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 创建结束 数据填充
		if (tp == 0) {// 正常
			// Both colors are set explicitly so a recycled row does not keep the gray of an
			// invited user.
			if(itemList.get(position).isInviteFlag()){
				holder.tvName.setTextColor(Color.GRAY);
			}else{
				holder.tvName.setTextColor(Color.BLACK);
			}
			holder.tvName.setText(itemList.get(position).getUserName());
			// The default drawable id resolved in the constructor is passed for both image-id
			// arguments.
			SngImageLoader.displayImage(holder.imgAvatar, itemList.get(position)
					.getAvarar(), defaultResourceId, defaultResourceId, true);
		} else {// 分割行
			// Appending '#' gives an empty pinyin the label '#'; pinyin "zhang" becomes "Z".
			holder.tvName.setText((itemList.get(position).getUserNamePinyin()
					+ "#").substring(0, 1).toUpperCase());
			// A header whose pinyin is exactly "!" is the recent-contacts group and gets a fixed
			// title instead of '!'.
			if ("!".equalsIgnoreCase(itemList.get(position).getUserNamePinyin())) {
				holder.tvName.setText("最近联系");
			}
		}
		return convertView;
	}

	public int getPositionForSection(int section) {
		// Sections are character codes; 33 is '!', the recent-contacts group, which maps to the
		// first row.
		if (section == 33) {
			return 0;
		}
		// Otherwise the first header whose pinyin starts with that letter wins: for section 'Z'
		// (90), a header with pinyin "zhang" matches, and -1 means no header has that letter.
		for (int i = 0; i < this.getCount(); i++) {
			if (itemList.get(i).getUserId().equals("-1")) {
				String l = itemList.get(i).getUserNamePinyin();
				char firstChar = l.toUpperCase().charAt(0);

				if (firstChar == section) {
					return i;
				}
			}
		}

		return -1;
	}

	public int getSectionForPosition(int position) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	int dip2px(int dp) {

		// Every layout size and padding in getView is converted from dp through this method for
		// the current screen density.
		return ScreenUtils.dip2px(mContext, dp);
	}
}
