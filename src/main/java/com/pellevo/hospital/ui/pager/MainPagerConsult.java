/*
 * Builds the consultation screen: a `ViewPager` with four `ConsultPagerAll` tabs, labelled through
 * a `TabPageIndicator`. `lodingData` passes the consultation stored in
 * `MainApplication.userConsultForm` to every tab, together with that tab's index, and then clears
 * the stored value. `onPush` reloads a tab only if it is already showing, while `onPushStrong`
 * switches to the tab first.
 */
package com.pellevo.hospital.ui.pager;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.mellezo.ddysyy.wczt.R;

import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ConsultViewPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 咨询标签显示的内容
 */
public class MainPagerConsult extends BasePager {

    private ConsultViewPagerAdapter adapter;
    private ViewPager viewPager;
    /**
     * Titles are matched to tabs by position, so this order must stay aligned with `getTab`.
     */
    private String[] titles = { "我的咨询", "待回复", "已回复", "科室咨询" };

    public MainPagerConsult(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        View mBaseView = LayoutInflater.from(activity).inflate(R.layout.main_pager_consult, null);
        viewPager = (ViewPager) mBaseView.findViewById(R.id.consult_pager);
        TabPageIndicator indicator = (TabPageIndicator) mBaseView.findViewById(R.id.consult_indicator);
        adapter = new ConsultViewPagerAdapter(getTab(), titles);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        return mBaseView;
    }

    private ArrayList<BasePager> getTab() {
        ArrayList<BasePager> listPager = new ArrayList<BasePager>();
        // Tab order is types 1, 3, 4, 2, so tab index and type differ. For example, index 3 is the
        // type 2 department list.
        listPager.add(new ConsultPagerAll(activity, 1));
        listPager.add(new ConsultPagerAll(activity, 3));
        listPager.add(new ConsultPagerAll(activity, 4));
        listPager.add(new ConsultPagerAll(activity, 2));
        return listPager;
    }

    @Override
    public void lodingData() {
        UserConsultForm userConsultForm = ((MainApplication) activity.getApplication()).userConsultForm;
        if (userConsultForm != null && adapter != null) {
            for (int i = 0; i < adapter.listPager.size(); i++) {
                adapter.listPager.get(i).lodingData(userConsultForm, i);
            }
        }
        ((MainApplication) activity.getApplication()).userConsultForm = null;
    }

    @Override
    public boolean onPush(int tagIndex) {
        if (adapter == null || viewPager == null)
            return false;
        int index = viewPager.getCurrentItem();
        // A push for a tab that is not showing returns false and loads nothing. The child's own
        // `onPush` result is ignored.
        if (index == tagIndex) {
            viewPager.setCurrentItem(tagIndex);
            adapter.listPager.get(tagIndex).onPush(tagIndex);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onPushStrong(int index) {
        if (adapter == null || viewPager == null)
            return false;
        // `index` must be 0 to 3; any other value makes `listPager.get` throw.
        viewPager.setCurrentItem(index);
        adapter.listPager.get(index).onPush(index);
        return true;
    }

}
