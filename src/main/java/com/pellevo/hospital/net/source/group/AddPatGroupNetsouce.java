/*
 * Builds the request from hosId, patIds, did, groupId and docId. The reply is parsed into
 * GroupData, taking its docPatGroupList along with the code, message and success flag.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 批量添加分组
 */

public class AddPatGroupNetsouce extends AbstractNetSource<GroupData, AddPatGroupReq> {
    public String hosId, patIds, did, groupId;
    /**
     * This is a primitive int, so if the caller never sets it the request carries 0 rather than
     * null.
     */
    public int docId;

    @Override
    protected AddPatGroupReq getRequest() {
        AddPatGroupReq request = new AddPatGroupReq();
        request.bean.setDid(did);
        request.bean.setDocId(docId);
        request.bean.setHosId(hosId);
        request.bean.setGroupId(groupId);
        request.bean.setPatIds(patIds);
        return request;
    }

    @Override
    protected GroupData parseResp(byte[] resp) {
        GroupData data = null;
        String resData = new String(resp);
        ObjectListResult<GroupBean> result = JsonUtile.json2Obj(resData,ObjectListResult.class, GroupBean.class);
        if (result != null) {
            data = new GroupData();
            // The list is read through getDocPatGroupList, not getList, so the groups come from
            // that field of the reply.
            data.data = result.getDocPatGroupList();
            data.code = result.getCode();
            data.msg = result.getMsg();
            data.succ = result.isSucc();
        }
        return data;
    }
}
