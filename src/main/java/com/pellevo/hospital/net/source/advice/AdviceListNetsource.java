/*
 * Requests the advice list for a given did and typeId and maps the JSON list reply into
 * AdviceListData. Each getRequest call builds a fresh GetAdviceListReq from the current fields, so
 * changing them later affects only later requests.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class AdviceListNetsource extends AbstractNetSource<AdviceListData, GetAdviceListReq> {
    public String did;
    public String typeId;
    @Override
    protected GetAdviceListReq getRequest() {
        GetAdviceListReq request = new GetAdviceListReq();
        request.bean.setDid(did);
        request.bean.setTypeId(typeId);

        return request;
    }

    @Override
    protected AdviceListData parseResp(byte[] resp) {
        AdviceListData data = null;
        String resData = new String(resp);
        // The element class AdviceResult is passed next to the wrapper class to describe what the
        // list holds.
        ObjectListResult<AdviceResult> result = JsonUtile.json2Obj(resData, ObjectListResult.class,AdviceResult.class);
        // A null parse result leaves data null, and null is returned.
        if (result != null) {
            data = new AdviceListData();

            data.msg = result.getMsg();
            data.code = result.getCode();
            data.list = result.getList();
        }
        return data;
    }
}
