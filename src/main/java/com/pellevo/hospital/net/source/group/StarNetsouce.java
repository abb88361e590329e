/*
 * Sends a star value for one patId, together with did, hosId and docId, and reads back only a
 * status. parseResp maps the reply to a plain BaseResult and copies its message and code into
 * StarData.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class StarNetsouce extends AbstractNetSource<StarData, StarReq> {
    /**
     * The boxed Long and Integer fields let unset ids reach the bean as null.
     */
    public Long did,patId;
    public String hosId,star;
    public Integer docId;

    @Override
    protected StarReq getRequest() {
        StarReq request = new StarReq();
        request.bean.setDid(did);
        request.bean.setHosId(hosId);
        request.bean.setDocId(docId);
        request.bean.setStar(star);
        request.bean.setPatId(patId);
        return request;
    }

    @Override
    protected StarData parseResp(byte[] resp) {
        StarData data = null;
        String resData = new String(resp);
        // The reply carries no list or object, so the single-class json2Obj form is used.
        BaseResult result = JsonUtile.json2Obj(resData,BaseResult.class);
        if (result != null) {
            data = new StarData();
            data.msg = result.getMsg();
            data.code = result.getCode();
        }
        return data;
    }
}
