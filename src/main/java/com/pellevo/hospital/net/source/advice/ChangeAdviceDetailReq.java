/*
 * POST request that sends a ChangeAdviceDetailBean to Constants.SEARVICE. getData returns the one
 * bean created with the request, which is the same object ChangeAdviceDetailNetsouce fills.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.ChangeAdviceDetailBean;

public class ChangeAdviceDetailReq extends HttpPostRequest<ChangeAdviceDetailBean> {
    ChangeAdviceDetailBean bean = new ChangeAdviceDetailBean();

    @Override
    public ChangeAdviceDetailBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
