/*
 * Paging flags from a list reply, saying whether a next page exists and whether this is the first
 * page; primitives, so both read false when absent.
 */
package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;

public class Paginator implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean hasNextPage;
	private boolean firstPage;

	public boolean isHasNextPage() {
		return hasNextPage;
	}
	public boolean isFirstPage() {
		return firstPage;
	}
}
