package com.pellevo.hospital.net.source.advice;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.AdviceResult;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class AdviceListNetsource extends AbstractNetSource<AdviceListData, GetAdviceListReq> {
    /**
     * Both values go straight into the bean, so set them before the request is built.
     */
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
    protected AdviceListData parseResp(byte[] data) {
        // Stays null if json2Obj returns null.
        AdviceListData result2 = null;
        String resData = new String(data);
        ObjectListResult<AdviceResult> result = JsonUtile.json2Obj(resData, ObjectListResult.class,AdviceResult.class);
        if (result != null) {
            result2 = new AdviceListData();

            // Unlike WsSchemeBeanListNetsouce and the group sources, succ is not copied here.
            result2.msg = result.getMsg();
            result2.code = result.getCode();
            result2.list = result.getList();
        }
        return result2;
    }
}
