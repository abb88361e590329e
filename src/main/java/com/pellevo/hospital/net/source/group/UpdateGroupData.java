/*
 * Result holder with a GroupBean list and the inherited code and message fields.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.GroupBean;

import java.util.List;

public class UpdateGroupData extends AbstractNetData {
    public List<GroupBean> data;
}
