/*
 * Shows the group-message screen for the patients passed as the parcelable "list" extra. It shows
 * their count and comma-joined names, builds a comma-joined id string for the MachMassSend sender,
 * wires that sender into the ChatMsgBase chat view, and hides the call and second-menu rows.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.ui.activity.base.ChatMsgBase;
import com.pellevo.hospital.ui.pager.MachMassSend;

import java.util.List;

/**
 * 群发信息界面
 * */
public class MassMessageActivity extends ChatMsgBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mass_message);

		setActionTtitle(R.string.mass_message_title);
		showBack();

		Intent it = getIntent();
		// A missing intent or list closes the screen without building any views.
		if (it == null) {
			finish();
		} else {
			List<DocPatientVo> list = it
					.getParcelableArrayListExtra("list");

			if (list == null) {
				finish();
			} else {

				((TextView) findViewById(R.id.mass_people_num)).setText(this.getString(R.string.mass_message_count,
						list.size()));

				// The first entry starts each string and later ones are appended after a comma, so
				// ids 12 and 34 give "12,34"; an empty first name lets the next name start the
				// string without a comma.
				String names = "";
				String ids = "";
				for (int i = 0; i < list.size(); i++) {
					DocPatientVo bean = list.get(i);
					if (TextUtils.isEmpty(names)) {
						names = bean.getHzxm();
					} else {
						names = names + "," + bean.getHzxm();
					}

					if (TextUtils.isEmpty(ids)) {
						ids = "" + bean.getPatId();
					} else {
						ids = ids + "," + bean.getPatId();
					}

				}

				((TextView) findViewById(R.id.mass_people_name_detail))
						.setText(names);

				View rootView = findViewById(R.id.mass_root_rl);
				LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mass_count_ll);
				// The sender gets the id string and a ChatHandler; init binds the root view and
				// sender before the sender's view is added.
				MachMassSend mass = new MachMassSend(this, new ChatHandler(),
						ids);
				init(rootView, mass);
				linearLayout.addView(mass.getView());
				// Call and second-menu rows of the shared chat layout are hidden for group
				// sending.
				findViewById(R.id.chat_doc_call_ll).setVisibility(View.GONE);
				findViewById(R.id.menu_two_lin).setVisibility(View.GONE);

			}
		}
	}
}
