/*
 * Builds a vertical menu with one inflated row per entry of the given list, and each row reports
 * its entry and position to the click callback. addMenus rebuilds the rows and then calls
 * changeData. changeData fills each row's text from the list entry at the same index and colours
 * blue the row whose did and docId match the logged-in user. Rows and list are paired by index, so
 * changeData needs addMenus to have set the list first.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.ui.MainApplication;

import java.util.List;

/**
 * 切换账号菜单：每个账号一行（医院 科室），当前账号高亮
 */
public class PopupMenuView extends LinearLayout {

	public List<YyghYyysVo> list;

	public PopupMenuView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void addMenus(int itemLayout, List<YyghYyysVo> list, final ListItemClick listItemClick) {
		this.list = list;
		removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			final int index = i;
			// Inflated with attachToRoot false, so the returned view is the row itself, which is
			// then added once below.
			View item = LayoutInflater.from(getContext()).inflate(itemLayout, this, false);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listItemClick.itemClick(PopupMenuView.this.list.get(index), index);
				}
			});
			addView(item);
		}
		changeData();
	}

	/** 刷新各行文字并高亮当前账号 */
	public void changeData() {
		LoingUserBean user = ((MainApplication) getContext().getApplicationContext()).getLoginUser();
		for (int i = 0; i < getChildCount(); i++) {
			YyghYyysVo bean = list.get(i);
			TextView tv = (TextView) getChildAt(i).findViewById(R.id.menu_item_tv);
			tv.setText(bean.getHosName() + " " + bean.getDeptName());
			// Both pairs of ids are turned into strings before comparing, so they match by printed
			// text; with no logged-in user no row is highlighted.
			boolean current = user != null && ("" + user.getDid()).equals("" + bean.getDid())
					&& ("" + user.getDocId()).equals("" + bean.getDocId());
			tv.setTextColor(getResources().getColor(current ? R.color.blue : R.color.dark_black));
		}
	}

	public interface ListItemClick {
		public void itemClick(YyghYyysVo doctor, int index);
	}
}
