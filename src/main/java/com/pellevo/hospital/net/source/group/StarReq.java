/*
 * POST request that sends a ResetStarBean to Constants.SEARVICE. StarNetsouce fills the
 * package-private bean in getRequest.
 */
package com.pellevo.hospital.net.source.group;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ResetStarBean;

public class StarReq extends HttpPostRequest<ResetStarBean> {
    ResetStarBean bean = new ResetStarBean();

    @Override
    public ResetStarBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
