/*
 * Base list adapter that keeps its rows in a public mList and leaves row views to subclasses
 * through getExView. setList replaces the rows, while appendToList and appentToList add to them;
 * each one notifies the view. getView calls onReachBottom whenever the last position is bound, and
 * paged lists use this to ask for more.
 */
package com.pellevo.hospital.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据mList，子类只需实现getExView；绑定最后一行时调用onReachBottom
 */
public abstract class AdapterBase<T> extends BaseAdapter {

	/**
	 * Public so that owners can read rows by position; setList replaces the whole list.
	 */
	public List<T> mList = new ArrayList<T>();

	/** 替换全部数据，null按空列表处理 */
	public void setList(List<T> list) {
		// A copy, so later changes to the caller's list do not reach the adapter unnoticed.
		List<T> newList = new ArrayList<T>();
		if (list != null) {
			newList.addAll(list);
		}
		mList = newList;
		notifyDataSetChanged();
	}

	/** 追加一页数据 */
	public void appendToList(List<T> list) {
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	/** 追加一条数据 */
	public void appentToList(T bean) {
		mList.add(bean);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With 20 rows, binding position 19 fires onReachBottom, and it fires again every time
		// that row is rebound, so subclasses must guard against repeats.
		if (position == getCount() - 1) {
			onReachBottom();
		}
		return getExView(position, convertView, parent);
	}

	protected abstract View getExView(int position, View convertView, ViewGroup parent);

	/** 显示到最后一行 */
	protected abstract void onReachBottom();
}
