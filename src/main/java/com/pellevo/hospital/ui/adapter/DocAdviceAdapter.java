/*
 * Lists doctor's advice entries as rows with a checkbox and tracks which entries are ticked in a
 * map keyed by advice id. The constructor swaps its own map for the one held on the application
 * object through getLocality, so ticks outlive this adapter and are shared with any other code
 * reading that application field. changeBean and deleteBean edit the row list in place by id and
 * then refresh it. getExView binds each row, restores its tick from the map and writes every tick
 * or untick back into it.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 医嘱的adapter
 */
public class DocAdviceAdapter extends AdapterBase<AdviceResult> {

	private Context context;
	/**
	 * Any non-empty value keeps the checkbox; null or empty hides it in every row.
	 */
	private String isShowCheckbox;
	/**
	 * Selected advice by id; after construction this is the application's map, not the one created
	 * here.
	 */
	private Map<String, AdviceResult> maps;

	public DocAdviceAdapter(Context context, String isShowCheckbox) {
		this.context = context;
		maps = new HashMap<String, AdviceResult>();
		this.isShowCheckbox = isShowCheckbox;
		// Runs after the line creating the HashMap; in the opposite order the new empty map would
		// replace the shared one.
		getLocality();
	}

	/**
	 * 当用户修改时
	 * 
	 * @param userAdvice
	 */
	public void changeBean(AdviceResult userAdvice) {
		// Only updates the content of the row with the same advice id, comparing ids in string
		// form. An unknown id is appended as a new row.
		boolean isChange = false;
		for (int i = 0; i < mList.size(); i++) {
			AdviceResult bean = mList.get(i);
			// Adding "" turns a null id into the text null, so two null ids count as equal here.
			if ((bean.getAdviceId() + "").equals(userAdvice.getAdviceId() + "")) {
				bean.setAdviceContent(userAdvice.getAdviceContent());
				isChange = true;
				break;
			}
		}
		if (!isChange) {
			mList.add(userAdvice);
		}
		notifyDataSetChanged();
	}

	/**
	 * 删除
	 */
	public void deleteBean(AdviceResult userAdvice) {
		// With no rows there is nothing to match, so the refresh is skipped too.
		if (mList.size() == 0)
			return;
		for (int i = 0; i < mList.size(); i++) {
			AdviceResult bean = mList.get(i);
			if ((bean.getAdviceId() + "").equals(userAdvice.getAdviceId() + "")) {
				// Removes only the first match; the break also stops the loop once the indices
				// have shifted.
				mList.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.doc_advice_list_item, parent, false);
			holder.advice_content_tv = (TextView) convertView
					.findViewById(R.id.advice_content_tv);
			holder.is_selected_cb = (CheckBox) convertView
					.findViewById(R.id.advice_check_cb);
			holder.divider_view = convertView.findViewById(R.id.item_divider_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//默认为有选择框
		if (TextUtils.isEmpty(isShowCheckbox)) {
			// The divider margins below depend on this visibility.
			holder.is_selected_cb.setVisibility(View.GONE);
		}
		holder.advice_content_tv.setText(mList.get(position).getAdviceContent());
		// the recycled view's old listener must not react to restoring the state
		holder.is_selected_cb.setOnCheckedChangeListener(null);
		// The tick comes from the shared map rather than the recycled checkbox, so a row shows its
		// own state after scrolling.
		if (maps.get(mList.get(position).getAdviceId()) != null) {
			holder.is_selected_cb.setChecked(true);
		}else{
			holder.is_selected_cb.setChecked(false);
		}
		holder.is_selected_cb
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							maps.put(mList.get(position).getAdviceId(),
									mList.get(position));
						} else {
							maps.remove(mList.get(position).getAdviceId());
						}
					}
				});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping anywhere in the row toggles the box and mirrors the new state into the
				// map.
				boolean ischecked = holder.is_selected_cb.isChecked();
				holder.is_selected_cb.setChecked(!ischecked);
				if (holder.is_selected_cb.isChecked()) {
					maps.put(mList.get(position).getAdviceId(),
							mList.get(position));
				} else {
					maps.remove(mList.get(position).getAdviceId());
				}
			}
		});
		// Last row: the divider starts at the left edge with a 10dp top gap. Other rows indent it
		// 40dp past the checkbox, or 10dp when the checkbox is hidden, plus 10dp on the right.
		if (position == mList.size() - 1) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.advice_content_tv);
			// Half a dip converted to pixels gives a hairline divider.
			layoutParams.height = DensityUtil.dip2px(context, 0.5);
			layoutParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
			holder.divider_view.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.advice_content_tv);
			layoutParams.height = DensityUtil.dip2px(context, 0.5);
			if (holder.is_selected_cb.getVisibility() == View.GONE)
				layoutParams.setMargins(DensityUtil.dip2px(context, 10),
						DensityUtil.dip2px(context, 10),
						DensityUtil.dip2px(context, 10), 0);
			else
				layoutParams.setMargins(DensityUtil.dip2px(context, 40),
						DensityUtil.dip2px(context, 10),
						DensityUtil.dip2px(context, 10), 0);
			holder.divider_view.setLayoutParams(layoutParams);
		}


		return convertView;
	}

	class ViewHolder {

		TextView advice_content_tv;

		CheckBox is_selected_cb;

		View divider_view;
	}

	@Override
	protected void onReachBottom() {

	}

	public void getLocality() {
		MainApplication application = (MainApplication) context.getApplicationContext();
		// Reads the selection map from the application object so ticks outlive this adapter.
		maps = application.selectedCb;
	}

}
