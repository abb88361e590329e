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
     * Primitive, so 0 is passed to the bean when docId is never set.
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
    protected GroupData parseResp(byte[] data) {
        // Stays null if json2Obj returns null.
        GroupData result2 = null;
        String resData = new String(data);
        // The reply is parsed as a GroupBean list, but the groups are read from getDocPatGroupList
        // rather than getList.
        ObjectListResult<GroupBean> result = JsonUtile.json2Obj(resData,ObjectListResult.class, GroupBean.class);
        if (result != null) {
            result2 = new GroupData();
            result2.data = result.getDocPatGroupList();
            result2.code = result.getCode();
            result2.msg = result.getMsg();
            result2.succ = result.isSucc();
        }
        return result2;
    }
}
