/*
 * POST request that sends an AddPatGroupBean to Constants.SEARVICE. getData hands out the single
 * bean that AddPatGroupNetsouce fills in getRequest.
 */
package com.pellevo.hospital.net.source.group;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.outs.AddPatGroupBean;

public class AddPatGroupReq extends HttpPostRequest<AddPatGroupBean> {
    AddPatGroupBean bean = new AddPatGroupBean();

    @Override
    public AddPatGroupBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }
}
