/*
 * Shows one doctor's list of patient consultations, with the `type` given at construction choosing
 * which list to load. `onCreateView` builds the `XListView` and `ConsultAdapter`, creates the
 * `MsgDataManager`, and then starts the first `requestData`. That method sets the request and the
 * empty-list text for the type before calling `doRequest`. Results come back through `onBack`,
 * which either replaces or appends the adapter's list, depending on whether the manager reports
 * the first page. `lodingData` and `onPush` let the enclosing tab pager update one consultation in
 * place or reload the whole list.
 */
package com.pellevo.hospital.ui.pager;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.net.AbstractDataManager;
import com.pellevo.hospital.net.manage.MsgDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserConsultForm;
import com.pellevo.hospital.net.source.msg.MsgListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ConsultAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.List;

public class ConsultPagerAll extends BasePager implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private View mBaseView;
    private XListView message;
    private TextView emptyMsgTv;
    /**
     * Created in `onCreateView`, so `onPush` treats null as meaning the view is not built yet; it
     * also owns the paging state read in `onBack`.
     */
    private MsgDataManager msgDataManager;
    private ConsultAdapter consultAdapter;
    private int type;
    private Dialog dialog;

    /**
     * Sets type and creates the waiting dialog, which onBack dismisses on every callback.
     */
    public ConsultPagerAll(BaseActivity activity, int type) {
        super(activity);
        isLodingShow(true);
        this.type = type;
        dialog = DialogUtils.createWaitingDialog(activity);
    }

    /** 我的咨询 */
    public ConsultPagerAll(BaseActivity activity) {
        this(activity, 1);
    }

    @Override
    public View onCreateView() {

        mBaseView = LayoutInflater.from(activity).inflate(R.layout.consult_pager_all, null);
        msgDataManager = new MsgDataManager(this);
        message = (XListView) mBaseView.findViewById(R.id.message);
        emptyMsgTv = (TextView) mBaseView.findViewById(R.id.null_text);
        consultAdapter = new ConsultAdapter(activity);
        message.setAdapter(consultAdapter);
        message.setXListViewListener(this);
        message.setOnItemClickListener(this);
        requestData();
        return mBaseView;
    }

    private void requestData() {
        LoingUserBean user = ((MainApplication) activity.getApplication()).getLoginUser();
        // Types 1 and 2 differ only in the department argument, and types 3 and 4 only in the
        // reply flag passed to `setDataBack`. Any other type skips both configuration and empty
        // text, yet still calls `doRequest`.
        switch (type) {
            case 1:
                // 我的咨询
                msgDataManager.setDataMe("" + user.getDid(), "" + user.getDocId(), user.getHosId(), "");
                emptyMsgTv.setText("你目前还未收到来自患者的咨询！");
                break;
            case 2:
                // 科室咨询
                msgDataManager.setDataMe("" + user.getDid(), "" + user.getDocId(), user.getHosId(), user.getDeptId());
                emptyMsgTv.setText("你目前没有收到相关的科室咨询！");
                break;
            case 3:
                // 待回复
                msgDataManager.setDataBack("" + user.getDid(), "" + user.getDocId(), user.getHosId(), "0");
                emptyMsgTv.setText("你目前没有待回复的患者咨询！");
                break;
            case 4:
                // 已回复
                msgDataManager.setDataBack("" + user.getDid(), "" + user.getDocId(), user.getHosId(), "1");
                emptyMsgTv.setText("你目前没有已回复的患者咨询！");
                break;
        }
        msgDataManager.doRequest();
    }

    @Override
    public void setReload() {
        // A reload here and a pull-to-refresh in `onRefresh` both only reset paging; `onBack` then
        // sees the first page and replaces the list instead of appending.
        msgDataManager.resetPage();
    }

    @Override
    public void onRefresh() {
        msgDataManager.resetPage();
    }

    @Override
    public void onLoadMore() {
        msgDataManager.nextPage();
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        dialog.dismiss();
        message.onStopRefresh();
        switch (what) {
            case AbstractDataManager.WHAT_SUCCESS:
                MsgListData msgListData = (MsgListData) obj;
                List<UserConsultForm> list = msgListData.list;
                // If `nextPage` from `onLoadMore` is followed by a success, the new rows are
                // appended. After a reset, the list is replaced, so stale rows do not survive a
                // refresh.
                if (msgDataManager.isFirstPage()) {
                    consultAdapter.setList(list);
                } else {
                    consultAdapter.appendToList(list);
                }
                if (!msgDataManager.isNextPage()) {
                    message.setPullLoadEnable(false);
                } else {
                    message.setPullLoadEnable(true);
                }
                // The empty check uses the adapter's merged list, not the page just received. An
                // empty later page therefore keeps earlier rows visible and the empty text hidden.
                if (consultAdapter.mList.size() == 0) {
                    emptyMsgTv.setVisibility(View.VISIBLE);
                } else {
                    emptyMsgTv.setVisibility(View.GONE);
                }
                isLodingShow(false);
                break;
            case AbstractDataManager.WHAT_NETERR:
                ToastUtils.showToast(R.string.common_reload_tip);
                // Both failure paths call `nextPageBack`, pairing with `nextPage` so that a failed
                // load-more leaves paging where it was.
                msgDataManager.nextPageBack();
                failuer();
                break;
            case AbstractDataManager.WHAT_FAILED:
                // On a server-side failure, `obj` is still a `MsgListData`, and its `msg` is shown
                // to the user.
                msgListData = (MsgListData) obj;
                ToastUtils.showToast(msgListData.msg);
                msgDataManager.nextPageBack();
                failuer();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 头部和底部会影响position
        int intex = position - 1;
        // For example, with three rows, positions 1 to 3 map to indices 0 to 2. The header at
        // position 0 gives -1, and a footer at position 4 gives 3; both return without opening
        // details.
        if (intex < 0 || intex >= consultAdapter.mList.size())
            return;
        UserConsultForm bean = consultAdapter.mList.get(intex);
        ActivityUtile.consultDetails(bean, activity);
    }

    @Override
    public void lodingData(UserConsultForm userConsultForm, int index) {
        // index 为所在标签页的位置
        if (consultAdapter != null) {
            // As `MainPagerConsult` builds its tabs, index 1 holds the type 3 list, so the changed
            // consultation is removed there and updated in place in the other three. Visibility of
            // the empty text is recomputed afterwards because a deletion can empty the list.
            if (index == 0)
                consultAdapter.changeBean(userConsultForm);
            if (index == 1)
                consultAdapter.deleteBean(userConsultForm);
            if (index == 2)
                consultAdapter.changeBean(userConsultForm);
            if (index == 3)
                consultAdapter.changeBean(userConsultForm);
            emptyMsgTv.setVisibility(consultAdapter.mList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onPush(int tagIndex) {
        // msgDataManager is null until onCreateView runs. Returning false tells the caller the view is
        // not built yet.
        if (msgDataManager == null) {
            return false;
        }
        requestData();
        return true;
    }
}
