/*
 * Hosts the doctor's main screen: four pages (home, patient, consult, settings) in a ViewPager
 * driven by a TabPageIndicator, with titles, icons and pages all indexed by the same positions 0
 * to 3. Selecting a tab changes the action bar for that tab and loads the page. onResume reloads
 * the current tab, passes any pending docPatient to the home page, then, after layout, handles a
 * push result left on mainApplication by switching to the matching tab. The isNew flags drive
 * badge icons, and isBack, set by the back key and cleared on resume, gates the push* handlers.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.mellezo.ddysyy.wczt.R;

import com.igexin.sdk.PushManager;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.ui.action.MainActionBar;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.adapter.MainViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.MainPagerConsult;
import com.pellevo.hospital.ui.pager.MainPagerHome;
import com.pellevo.hospital.ui.pager.MainPagerPatient;
import com.pellevo.hospital.ui.pager.MainPagerSetting;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 主界面
 */
public class MainActivity extends MainActionBar {

	private ViewPager pager;

	private TabPageIndicator indicator;

	private MainViewPagerAdapter adapter;

	/**
	 * Title resource per tab, read as titles[position], so its order must match getView and
	 * getIcon.
	 */
	private int[] titles = { R.string.main_home_title, R.string.main_patient_title,
			R.string.main_consult_title, R.string.main_me_title };

	/**
	 * Badge flags for the home, patient and consult tabs; the settings tab has no badge.
	 */
	private boolean isNewAll;
	private boolean isNewPat;
	private boolean isNewMsg;

	/**
	 * Last selected tab, starting at 0; onResume reloads the page at this index.
	 */
	private int indexTab;

	/**
	 * Set when the back key moves the task to the background, cleared in onResume.
	 */
	private boolean isBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a user list the activity opens LoginActivity and finishes, before the bar reads
		// the user. Push is turned on only when a list exists.
		if (mainApplication.getUserList() == null) {
			ActivityUtile.startActivityCommon(LoginActivity.class);
			finish();
			return;
		}
		setContentView(R.layout.activity_main);
		// Tab 0 is shown first, so its title is set without waiting for a page change.
		setActionTtitle(titles[0]);
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);

		adapter = new MainViewPagerAdapter(getView(), getIcon());
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);

		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setActionTtitle(titles[position]);
				// On home, setCut gets true when exactly one user exists or the list is gone; with
				// two users it gets false. Settings (3) hides the action; patient and consult show
				// it with setCut(true) and no add-disease.
				if (position == 0) {
					setAction(View.VISIBLE);
					setAddDisease(true);
					if (mainApplication.getUserList()!=null) {
						setCut(mainApplication.getUserList().size() == 1);
					}else{
						setCut(true);
					}
					setSamllHend();
				} else if (position == 3) {
					setAction(View.GONE);
				} else {
					setAction(View.VISIBLE);
					setCut(true);
					setAddDisease(false);
				}
				// E.g. swiping to consult stores 2 and calls lodingData on listPager.get(2).
				indexTab = position;
				adapter.listPager.get(position).lodingData();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// The list is non-null here, so three users give setCut(false) and the number text "3".
		setCut(mainApplication.getUserList().size() == 1);
		setNumber(mainApplication.getUserList().size() + "");
		mainApplication.uploadingPushId();
		PushManager.getInstance().turnOnPush(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter stays null when onCreate left early for login, so nothing is reloaded then.
		if (adapter != null) {
			adapter.listPager.get(indexTab).lodingData();
			if (mainApplication.docPatient!=null) {
				// A pending docPatient goes to the home page once and is cleared so the next
				// resume does not repeat it.
				adapter.listPager.get(0).lodingData(mainApplication.docPatient);
				mainApplication.docPatient = null;
			}
			// Back in the foreground, the push* handlers may act on the visible page again.
			isBack=false;
			// 推送的跳转在页面建好(首次布局)之后进行
			pager.post(new Runnable() {
				@Override
				public void run() {
					pushData();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 设置页选取的头像交给设置页上传
		if (requestCode == GetImageBaseActivity.GET_PHOTO && resultCode == RESULT_OK && data != null) {
			adapter.listPager.get(3).lodingData(String.valueOf(data.getData()));
		}
	}

	//获得页面
	private ArrayList<BasePager> getView() {
		// This order fixes the tab positions used everywhere: 0 home, 1 patient, 2 consult, 3
		// settings.
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		listPager.add(new MainPagerHome(this));
		listPager.add(new MainPagerPatient(this));
		listPager.add(new MainPagerConsult(this));
		listPager.add(new MainPagerSetting(this));
		return listPager;
	}
	//获得图标
	private ArrayList<Integer> getIcon() {
		// Plain icons in the same order as the pages.
		ArrayList<Integer> listIcon = new ArrayList<Integer>();
		listIcon.add(R.drawable.main_select_home);
		listIcon.add(R.drawable.main_select_patient);
		listIcon.add(R.drawable.main_select_consult);
		listIcon.add(R.drawable.main_select_setting);
		return listIcon;
	}

	/**
	 * Builds all four icons from the flags, the settings icon always plain, hands them to the
	 * adapter and redraws the indicator tabs.
	 */
	private void IconRenovation() {
		ArrayList<Integer> listIcon = new ArrayList<Integer>();

		if (isNewAll) {
			listIcon.add(R.drawable.main_new_select_home);
		} else {
			listIcon.add(R.drawable.main_select_home);
		}

		if (isNewPat) {
			listIcon.add(R.drawable.main_new_select_patient);
		} else {
			listIcon.add(R.drawable.main_select_patient);
		}

		if (isNewMsg) {
			listIcon.add(R.drawable.main_new_select_consult);
		} else {
			listIcon.add(R.drawable.main_select_consult);
		}
		listIcon.add(R.drawable.main_select_setting);
		adapter.setIcon(listIcon);
		indicator.notifyDataSetChanged();
	}

	public void IconRenovationNewAll(boolean isNew) {
		// Rebuilds only when the flag changes; calling with true while isNewAll is already true
		// returns at once.
		if ((isNewAll && isNew) || ((!isNewAll && !isNew))) {
			return;
		} else {
			isNewAll = isNew;
			IconRenovation();
		}
	}

	public void IconRenovationNewPat(boolean isNew) {
		// Same change-only rule for the patient badge.
		if ((isNewPat && isNew) || (!isNewPat && !isNew)) {
			return;
		} else {
			isNewPat = isNew;
			IconRenovation();
		}
	}

	public void IconRenovationNewMsg(boolean isNew) {
		// Same change-only rule for the consult badge.
		if ((isNewMsg && isNew) || (!isNewMsg && !isNew)) {
			return;
		} else {
			isNewMsg = isNew;
			IconRenovation();
		}
	}

	@Override
	public void onBackPressed() {
		// The activity is kept alive behind other apps instead of finishing.
		moveTaskToBack(true);
		isBack=true;
	}

	@Override
	public void lodingData() {
		// Clears all badges and swaps in a new adapter with fresh pages and plain icons, so the
		// old pages' state is dropped.
		isNewAll = isNewPat = isNewMsg = false;
		adapter = new MainViewPagerAdapter(getView(), getIcon());
		pager.setAdapter(adapter);
		indicator.notifyDataSetChanged();
	}

	/**
	 * 有绑定用户消息
	 */
	public boolean pushPatient() {
		// Returns true only when isBack is clear and the patient tab (1) is showing, after telling
		// that page to reload.
		boolean isUpdate = false;
		if (isBack) {
			if (!isBack) {
				isUpdate = true;
			}
		}else{
			int index = pager.getCurrentItem();
			if (index == 1) {
				adapter.listPager.get(index).setReload();
				isUpdate = true;
			}
		}
	
		return isUpdate;
	}

	/**
	 * 患者的追问
	 */
	public boolean pushDataReply() {
		// Only when isBack is clear and consult (2) is showing; the page's onPush(2) result is
		// returned, otherwise false.
		boolean isUpdate = false;

		if (isBack) {
			if (!isBack) {
				isUpdate = true;
			}
		}else{
			int index = pager.getCurrentItem();
			if (index == 2) {
				isUpdate = adapter.listPager.get(index).onPush(index);
			}
		}
		
		return isUpdate;
	}

	/**
	 * 新咨询推送
	 */
	public boolean pushNewConsult() {
		// Only when isBack is clear and consult (2) is showing; the page's onPush result is
		// returned.
		boolean isUpdate = false;
		if (isBack) {
			if (!isBack) {
				isUpdate = true;
			}
		}else{
			int index = pager.getCurrentItem();
			if (index == 2) {
				// 新咨询在咨询页的“待回复”标签(1)
				isUpdate = adapter.listPager.get(index).onPush(1);
			}
		}
		
		return isUpdate;
	}

	private void pushData() {
		// The stored push is handled once and then cleared: newPatient opens tab 1 and reloads it,
		// newReply3 and newReply4 open tab 2 with onPushStrong(1) or (2); other types are only
		// cleared.
		BasePushResult result = mainApplication.basePushResult;
		if (result != null) {
			String type = result.getType();
			if (BasePushResult.newPatient.equals(type)) {
				pager.setCurrentItem(1);
				adapter.listPager.get(1).setReload();
			}
			if (BasePushResult.newReply3.equals(type)) {
				pager.setCurrentItem(2);
				adapter.listPager.get(2).onPushStrong(1);
			}

			if (BasePushResult.newReply4.equals(type)) {
				pager.setCurrentItem(2);
				adapter.listPager.get(2).onPushStrong(2);
			}
			mainApplication.basePushResult = null;
		}
	}

}
