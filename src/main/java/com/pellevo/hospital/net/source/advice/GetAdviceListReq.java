/*
 * Package-private POST request that sends a GetAdviceListBean to Constants.SEARVICE. It is visible
 * only inside this package, where AdviceListNetsource builds it.
 */
package com.pellevo.hospital.net.source.advice;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.GetAdviceListBean;

class GetAdviceListReq extends HttpPostRequest<GetAdviceListBean> {
    GetAdviceListBean bean = new GetAdviceListBean();

    @Override
    public GetAdviceListBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
