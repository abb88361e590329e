package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocAdviceType;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class DocAdviceTypeListNetsouce extends AbstractNetSource<DocAdviceTypeListData, DocAdviceTypeListeReq> {
    /**
     * gbDeptId, hosId and deptId are copied to the bean in getRequest. The order of the setter
     * calls there does not matter.
     */
    public String gbDeptId, hosId, deptId;

    @Override
    protected DocAdviceTypeListeReq getRequest() {
        DocAdviceTypeListeReq request = new DocAdviceTypeListeReq();
        request.bean.setDeptId(deptId);
        request.bean.setGbDeptId(gbDeptId);
        request.bean.setHosId(hosId);
        return request;
    }

    @Override
    protected DocAdviceTypeListData parseResp(byte[] data) {
        // Stays null if json2Obj returns null. Only msg, code and list are taken, and succ is left
        // unset.
        DocAdviceTypeListData result2 = null;
        String resData = new String(data);
        ObjectListResult<DocAdviceType> result = JsonUtile.json2Obj(resData,ObjectListResult.class,DocAdviceType.class);
        if (result != null) {
            result2 = new DocAdviceTypeListData();
            result2.msg = result.getMsg();
            result2.code = result.getCode();
            result2.list = result.getList();
        }
        return result2;
    }
}
