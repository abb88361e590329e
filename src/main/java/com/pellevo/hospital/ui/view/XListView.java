/*
 * Adds a header row that grows as the user drags down at the top of the list, and a footer button
 * that asks for more rows. onTouchEvent tracks the finger's raw Y. While the first position is
 * visible, it resizes the header by half the drag. On release, it starts a refresh through the
 * listener if the header reached refreshHeight, and otherwise collapses it; an upward drag at the
 * last row starts a load-more on release instead. refreshing and loading block new requests until
 * onStopRefresh clears both and hides the header.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevo.hospital.ui.utile.DensityUtil;

/**
 * 下拉刷新、上拉（或点底部）加载更多的ListView。头部和底部各占一行，position 0 为头部
 */
public class XListView extends ListView {

	private IXListViewListener listener;
	private TextView headerTv, footerTv;
	private int headerHeight;
	private int refreshHeight;
	private boolean pullLoadEnable, refreshing, loading, pullUp;
	/**
	 * -1 means no finger position is known; a MOVE that arrives without a prior DOWN takes its own
	 * Y as the start.
	 */
	private float lastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = DensityUtil.dip2px(context, 60);

		LinearLayout header = new LinearLayout(context);
		headerTv = new TextView(context);
		headerTv.setGravity(Gravity.CENTER);
		headerTv.setText("下拉刷新");
		// The header text starts at height zero, so it takes no space until dragged open.
		header.addView(headerTv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// The header is added as not selectable and with no data, so position 0 is always the
		// header and adapter rows start at position 1.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerTv = new TextView(context);
		footerTv.setGravity(Gravity.CENTER);
		footerTv.setText("查看更多");
		footerTv.setMinHeight(DensityUtil.dip2px(context, 48));
		footerTv.setVisibility(View.GONE);
		footerTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerTv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** 显示或隐藏加载更多 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerTv.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 结束刷新和加载更多 */
	public void onStopRefresh() {
		refreshing = false;
		loading = false;
		setHeaderHeight(0);
		footerTv.setText("查看更多");
	}

	private void setHeaderHeight(int height) {
		// Negative heights from upward drags are clamped to zero, which also ends the header drag
		// branch once it is closed.
		headerHeight = Math.max(height, 0);
		headerTv.getLayoutParams().height = headerHeight;
		headerTv.requestLayout();
	}

	private void startLoadMore() {
		// Only one request runs at a time: the call is ignored while refreshing or already
		// loading, when load-more is disabled, or when there is no listener.
		if (!pullLoadEnable || loading || refreshing || listener == null)
			return;
		loading = true;
		footerTv.setText("正在加载...");
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUp = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1)
				lastY = ev.getRawY();
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
				// Resistance: the header grows at half the finger's speed.
				setHeaderHeight(headerHeight + (int) (dy / 2));
				headerTv.setText(headerHeight >= refreshHeight ? "松开刷新" : "下拉刷新");
				// Keeps the list pinned to the header while it grows; returning true stops
				// ListView from also scrolling on this move.
				setSelection(0);
				return true;
			}
			if (dy < 0 && getLastVisiblePosition() == getCount() - 1) {
				pullUp = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				if (headerHeight >= refreshHeight && listener != null) {
					refreshing = true;
					// For example, a 140 px drag grows the header by 70 px; once it reaches
					// refreshHeight it is held at exactly that height while the refresh runs, and
					// below it the header collapses.
					setHeaderHeight(refreshHeight);
					headerTv.setText("正在刷新...");
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			} else if (pullUp) {
				pullUp = false;
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
