/*
 * Fetches the DocAdviceType list for the given gbDeptId, hosId and deptId. getRequest copies the
 * three fields into a new DocAdviceTypeListeReq. parseResp decodes the reply bytes, parses an
 * ObjectListResult of DocAdviceType, and copies the message, code and list into
 * DocAdviceTypeListData.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.DocAdviceType;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class DocAdviceTypeListNetsouce extends AbstractNetSource<DocAdviceTypeListData, DocAdviceTypeListeReq> {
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
    protected DocAdviceTypeListData parseResp(byte[] resp) {
        DocAdviceTypeListData data = null;
        String resData = new String(resp);
        ObjectListResult<DocAdviceType> result = JsonUtile.json2Obj(resData,ObjectListResult.class,DocAdviceType.class);
        // A null parse result makes the method return null, so callers must check before reading
        // list.
        if (result != null) {
            data = new DocAdviceTypeListData();
            data.msg = result.getMsg();
            data.code = result.getCode();
            data.list = result.getList();
        }
        return data;
    }
}
