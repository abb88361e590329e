/*
 * Holds the parsed WsScheme list next to the code, message and success flag inherited from
 * AbstractNetData.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.WsScheme;

import java.util.List;

public class WsSchemeListData extends AbstractNetData {

    public List<WsScheme> data;
}
