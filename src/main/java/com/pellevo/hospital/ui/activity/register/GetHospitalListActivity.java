/*
 * Shows a single-choice list and writes the tapped entry into the registration bean held by the
 * application. When the launching intent's "type" is 0 the entry goes to the department field,
 * otherwise to the title field. The type is then returned as the result code so the caller knows
 * which field changed, and the screen closes.
 */
package com.pellevo.hospital.ui.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.outs.AppregisterBean;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.HospitalAdapter;

public class GetHospitalListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private HospitalAdapter adapter;
	private AppregisterBean appregisterBean;
	/**
	 * Comes from the "type" extra, defaulting to 0. It also sets the adapter's mode and picks the
	 * bean field written on a tap.
	 */
	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_hospital_list);
		type = getIntent().getIntExtra("type", 0);
		ListView data_lv = (ListView) findViewById(R.id.data_lv);
		adapter = new HospitalAdapter(this, type == 0);
		data_lv.setAdapter(adapter);
		data_lv.setOnItemClickListener(this);
		appregisterBean = mainApplication.AppregisterBean;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int position,
			long arg3) {
		if(type == 0){
			appregisterBean.dDept = adapter.name[position];
		}else{
			appregisterBean.dTitle = adapter.name[position];
		}
		((MainApplication)getApplication()).AppregisterBean = appregisterBean;
		// The result code equals the type, 0 or 1, which the caller matches together with its
		// request code 100.
		setResult(type);
		finish();
	}
}
