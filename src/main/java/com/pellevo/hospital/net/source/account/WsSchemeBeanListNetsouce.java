/*
 * Fetches the online schedule list for a given docid and orgid. The caller sets both fields,
 * getRequest copies them into a new WsSchemeListReq, and parseResp turns the JSON reply into
 * WsSchemeListData. The fields are read only when getRequest runs, so they must be set before
 * then.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.in.ObjectListResult;
import com.pellevo.hospital.net.parameters.in.WsScheme;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 获取全部网上排班列表
 */

public class WsSchemeBeanListNetsouce extends AbstractNetSource<WsSchemeListData, WsSchemeListReq> {
    /**
     * Handed to setDocid as is, with no check; a null here reaches the bean as null.
     */
    public String docid;
    public String orgid;

    @Override
    protected WsSchemeListReq getRequest() {
        WsSchemeListReq request = new WsSchemeListReq();
        request.bean.setDocid(docid);
        request.bean.setOrgid(orgid);
        return request;
    }

    @Override
    protected WsSchemeListData parseResp(byte[] resp) {
        // No charset is given, so the bytes are decoded with the platform default charset.
        String resData = new String(resp);
        ObjectListResult<WsScheme> result = JsonUtile.json2Obj(resData,ObjectListResult.class, WsScheme.class);
        WsSchemeListData data = null;
        // If parsing yields null, parseResp returns null rather than an empty WsSchemeListData.
        if (result != null) {
            data = new WsSchemeListData();
            data.data = result.getList();
            data.code = result.getCode();
            data.msg = result.getMsg();
            data.succ = result.isSucc();
        }
        return data;
    }
}
