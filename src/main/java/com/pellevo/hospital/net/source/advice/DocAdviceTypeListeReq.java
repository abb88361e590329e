/*
 * POST request whose body is an AppdocadvicetypelistBean, sent to the same Constants.SEARVICE
 * address as the other requests here. The bean is package-private so DocAdviceTypeListNetsouce can
 * set its fields.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.AppdocadvicetypelistBean;

public class DocAdviceTypeListeReq extends HttpPostRequest<AppdocadvicetypelistBean> {
    AppdocadvicetypelistBean bean = new AppdocadvicetypelistBean();

    @Override
    public AppdocadvicetypelistBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
