/*
 * Result of the patient list call: base result fields plus the list of DocPatientVo entries.
 */
package com.pellevo.hospital.net.source.relation;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;

import java.util.List;

public class PatientListData extends AbstractNetData {
	
	 public List<DocPatientVo> docPatientVoList;
	 
	 
}
