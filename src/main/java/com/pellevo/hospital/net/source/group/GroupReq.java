/*
 * POST request whose body is an AllGroupBean, sent to Constants.SEARVICE. GroupNetsouce fills the
 * package-private bean in getRequest.
 */
package com.pellevo.hospital.net.source.group;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.AllGroupBean;

public class GroupReq extends HttpPostRequest<AllGroupBean> {
    AllGroupBean bean = new AllGroupBean();

    @Override
    public AllGroupBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
