/*
 * Result type shared by AddPatGroupNetsouce and GroupNetsouce, holding the returned GroupBean
 * list.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.GroupBean;

import java.util.List;

public class GroupData extends AbstractNetData {
    public List<GroupBean> data;


}
