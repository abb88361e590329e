/*
 * Adds no fields to BaseResult, so it carries only the envelope's code, msg and succ.
 */
package com.pellevo.hospital.net.parameters.in;

public class CaptchaUserBean extends BaseResult {
	private static final long serialVersionUID = 1L;
}
