/*
 * Reply that adds one file path to the fields inherited from BaseResult.
 */
package com.pellevo.hospital.net.parameters.in;

public class ImageBean extends BaseResult {
	private static final long serialVersionUID = 1L;
	private String filePath;

	public String getFilePath() {
		return filePath;
	}
}
