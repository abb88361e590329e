/*
 * POST request that sends a SchemeBean to Constants.SEARVICE. The bean is package-private so the
 * source in this package can fill it directly.
 */
package com.pellevo.hospital.net.source.account;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.SchemeBean;

public class WsSchemeListReq extends HttpPostRequest<SchemeBean> {
    SchemeBean bean = new SchemeBean();

    @Override
    public SchemeBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
