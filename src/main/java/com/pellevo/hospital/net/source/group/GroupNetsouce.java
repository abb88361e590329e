/*
 * Posts an AllGroupBean built from eight string fields, one of them a service value, and maps the
 * reply's docPatGroupList into GroupData. Every field is copied on each getRequest call, including
 * those left null. Values set on a reused instance for an earlier call are therefore sent again
 * unless cleared.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.GroupBean;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class GroupNetsouce extends AbstractNetSource<GroupData, GroupReq> {
    /**
     * Unlike in AddPatGroupNetsouce, docId here is a String, so an unset value stays null instead
     * of becoming 0.
     */
    public String service, hosId, patIds, did, groupName, groupId, delGroupId, docId;


    @Override
    protected GroupReq getRequest() {
        GroupReq request = new GroupReq();
        request.bean.setService(service);
        request.bean.setDid(did);
        request.bean.setDocId(docId);
        request.bean.setHosId(hosId);
        request.bean.setGroupName(groupName);
        request.bean.setGroupId(groupId);
        request.bean.setDelGroupId(delGroupId);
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
            data.data = result.getDocPatGroupList();
            data.code = result.getCode();
            data.msg = result.getMsg();
            data.succ = result.isSucc();
        }
        return data;
    }
}
