/*
 * Posts one advice record (service value, content, did, typeId, adviceType and adviceId) and
 * parses the reply into ChangeAdviceData. getRequest copies all six fields into a new
 * ChangeAdviceDetailReq. parseResp reads an ObjectResult wrapper and takes its single object, code
 * and message.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.parameters.in.ObjectResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class ChangeAdviceDetailNetsouce extends AbstractNetSource<ChangeAdviceData, ChangeAdviceDetailReq> {
    public String service, adviceContent, did, adviceType, adviceId;
    /**
     * This is a boxed Integer, so typeId may be left null and is passed to setTypeId as null.
     */
    public Integer typeId;

    @Override
    protected ChangeAdviceDetailReq getRequest() {
        ChangeAdviceDetailReq request = new ChangeAdviceDetailReq();

        request.bean.setService(service);
        request.bean.setAdviceContent(adviceContent);
        request.bean.setDid(did);
        request.bean.setTypeId(typeId);
        request.bean.setAdviceType(adviceType);
        request.bean.setAdviceId(adviceId);
        return request;
    }

    @Override
    protected ChangeAdviceData parseResp(byte[] resp) {
        ChangeAdviceData data = null;
        String resData = new String(resp);
        ObjectResult<AdviceResult> result = JsonUtile.json2Obj(resData,ObjectResult.class, AdviceResult.class);
        // When json2Obj yields null, the method returns null, so callers must check before reading
        // obj.
        if (result != null) {
            data = new ChangeAdviceData();

            data.obj = result.getObj();
            data.code = result.getCode();
            data.msg = result.getMsg();

        }
        return data;
    }
}
