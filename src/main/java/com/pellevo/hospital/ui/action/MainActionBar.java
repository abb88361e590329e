/*
 * Fills the main action bar. init shows it, loads the logged-in user's face image into the icon,
 * and wires the add icon and the switch row. setNumber with a count other than empty or "1" builds
 * a popup listing mainApplication.getUserList(), and tapping the switch row drops it down. Picking
 * an entry calls itemClick. Depending on mainApplication.getType(), this sends a
 * ChangeDocDataManager request with one of two tokens, but only when the entry differs from the
 * current user. On success, onBack copies the entry's fields onto the returned docInfo, stores it
 * as the login user, refreshes the menu and the icon, and calls the lodingData hook.
 */
package com.pellevo.hospital.ui.action;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.constants.Constants;
import com.common.net.AbstractDataManager;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.ChangeDocDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.ui.activity.ErweimaActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.PopupMenuView;

public class MainActionBar extends ActionBar implements View.OnClickListener,
		PopupMenuView.ListItemClick {
	private View addDiseaseView, cutLl;
	private ImageView iconIv;
	private TextView numberTv, titleTv;
	public PopupMenuView menuView;
	/**
	 * Stays null until setNumber builds it. The null check in onClick makes a tap on the switch
	 * row do nothing before then.
	 */
	private PopupWindow popupMenu = null;
	private LoingUserBean user;
	private View mainActionBar;
	private ChangeDocDataManager manager;
	private Dialog dialog;

	@Override
	protected void init() {
		// getLoginUser must return a user here, because its face URL is read a few lines below.
		user = mainApplication.getLoginUser();
		mainActionBar = findViewById(R.id.main_action_bar);
		mainActionBar.setVisibility(View.VISIBLE);
		addDiseaseView = findViewById(R.id.main_bar_add_iv);
		addDiseaseView.setOnClickListener(this);
		iconIv = (ImageView) findViewById(R.id.main_bar_cut_iv);
		cutLl = findViewById(R.id.main_bar_cut_ll);
		cutLl.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.main_bar_title_tv);
		numberTv = (TextView) findViewById(R.id.main_bar_cut_tv);
		BitmapMgr
		.loadBigBitmap(iconIv, user.getdFaceUrl(),
				R.drawable.default_icon);
		manager = new ChangeDocDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.main_bar_cut_ll:
			// Checking isShowing stops a second tap from showing the popup again while it is
			// already open.
			if (popupMenu != null && !popupMenu.isShowing()) {
				popupMenu.showAsDropDown(cutLl);
			}
			break;
		case R.id.main_bar_add_iv:
			ActivityUtile.startActivityCommon(ErweimaActivity.class);
			break;
		default:
			// Other ids go to the lowercase onItemClick hook, which is separate from
			// ActionBarCommonrTitle's OnItemClick.
			onItemClick(id);
			break;
		}
	}

	private void initPopupMenu() {
		menuView = new PopupMenuView(this);
		// Passing this as the ListItemClick routes a picked entry back to itemClick below.
		menuView.addMenus(R.layout.common_action_bar_menu,
				mainApplication.getUserList(), this);

		popupMenu = new PopupWindow(this);
		popupMenu.setContentView(menuView);
		popupMenu.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The background drawable is set together with outside touch and focus so that a tap
		// outside the popup dismisses it.
		popupMenu.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.common_transparent));
		popupMenu.setOutsideTouchable(true);
		popupMenu.setFocusable(true);
		popupMenu.update();

	}

	protected void setNumber(String number) {
		// An empty count or "1" hides the number and makes the switch row unclickable. Any other
		// value shows the count, makes the row clickable and builds a new popup on each call.
		if (TextUtils.isEmpty(number) || number.equals("1")) {
			numberTv.setVisibility(View.GONE);
			cutLl.setClickable(false);
		} else {
			numberTv.setText(number);
			numberTv.setVisibility(View.VISIBLE);
			cutLl.setClickable(true);
			initPopupMenu();
		}
	}

	/**
	 * true hides the switch row and false shows it.
	 */
	protected void setCut(boolean isCut) {
		if (isCut) {
			cutLl.setVisibility(View.GONE);
		} else {
			cutLl.setVisibility(View.VISIBLE);
		}
	}

	public void setSamllHend() {
		user = mainApplication.getLoginUser();
		// The icon is reloaded only while the switch row is visible. When the row is hidden, the
		// icon keeps its earlier image.
		if (cutLl.getVisibility() == View.VISIBLE) {
			BitmapMgr.loadBigBitmap(iconIv,
					user.getdFaceUrl(), R.drawable.default_icon);
		}
	}

	protected void setAddDisease(boolean isAddDisease) {
		if (isAddDisease) {
			addDiseaseView.setVisibility(View.VISIBLE);
		} else {
			addDiseaseView.setVisibility(View.GONE);
		}
	}

	protected void setActionTtitle(int titleID) {
		titleTv.setText(titleID);
	}
	/**
	 * visibility takes a View constant such as View.VISIBLE or View.GONE.
	 */
	protected void setAction(int visibility) {
		mainActionBar.setVisibility(visibility);
	}

	protected void setActionTtitle(String title) {
		titleTv.setText(title);
	}

	protected void onItemClick(int id) {

	}

	@Override
	public void itemClick(YyghYyysVo doctor, int index) {
		// The popup is dismissed for every pick. A type other than "3" or "1" sends no request.
		popupMenu.dismiss();
		if ("3".equals(mainApplication.getType())) {
			cutDoctor(doctor, index);
		} else if ("1".equals(mainApplication.getType())) {
			cutDoctorWork(doctor, index);
		}
	}

	private void cutDoctor(YyghYyysVo doctor, int index) {
		// Prefixing "" turns both ids into strings, so they are compared by text whatever their
		// types. For example, 12 and 12 give "12" equal to "12", and no request is sent.
		if (!("" + user.getDid()).equals("" + doctor.getDid())) {
			manager.setData(doctor.getDid(), doctor.getDocId(),
					doctor.getHosId(), Constants.getTOKEN_AID(), index);
			manager.doRequest();
			dialog.show();
		}
	}

	private void cutDoctorWork(YyghYyysVo doctor, int index) {
		// Type "1" sends a request when either the did or the docId differs, and it uses TOKEN_DOC
		// instead of TOKEN_AID.
		if (!("" + user.getDid()).equals("" + doctor.getDid())
				|| !("" + user.getDocId()).equals("" + doctor.getDocId())) {
			manager.setData(doctor.getDid(), doctor.getDocId(),
					doctor.getHosId(), Constants.getTOKEN_DOC(), index);
			manager.doRequest();
			dialog.show();
		}
	}

	@Override
	public void onBack(int what, int extra1, int extra2, Object obj) {
		// The waiting dialog is closed for every result, including failure and network errors.
		dialog.dismiss();
		switch (what) {
		case AbstractDataManager.WHAT_SUCCESS:
			LoginData loginData = (LoginData) obj;
			// The list position is read back from clientStr, with 0 as the default. It picks the
			// entry whose fields are copied onto the returned docInfo below.
			int index = NumberUtils.getIntDefault(loginData.clientStr, 0);
			YyghYyysVo temp = menuView.list.get(index);
			user = loginData.docInfo;
			user.setdName(temp.getdName());
			user.setHosId(temp.getHosId());
			user.setDocId(temp.getDocId());
			// Adding "" turns the department id into the string the setter takes.
			user.setDeptId(temp.getDeptId() + "");
			user.setYszc(temp.getYszc());
			user.setOrderCount(temp.getOrderCount());
			user.setArticleCount(temp.getArticleCount());
			user.setPatientCount(temp.getPatientCount());
			user.setdQrcodeUrl(temp.getdQrcodeUrl());
			user.setHosName(temp.getHosName());
			user.setdDept(temp.getDeptName());
			// This is stored before the refresh below, because setSamllHend reads the user back
			// through getLoginUser rather than this field.
			mainApplication.setUser(user);
			// 刷新
			menuView.changeData();
			setSamllHend();
			// lodingData is ActionBar's empty hook, so only subclasses that override it reload
			// their data after a switch.
			lodingData();
			break;
		case AbstractDataManager.WHAT_FAILED:
			LoginData data = (LoginData) obj;
			ToastUtils.showToast(data.msg);
			break;
		case AbstractDataManager.WHAT_NETERR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}

	}

}
