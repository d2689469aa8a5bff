// Stand-in for the Baidu map search SDK's result base (com.baidu.mapapi.search.core.SearchResult):
// the error code every search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR,
		/** Nothing matched. */
		RESULT_NOT_FOUND,
		/** A route end named more than one place; the result suggests them. */
		AMBIGUOUS_ROURE_ADDR,
		/** The search data could not be read (the search server can't be reached). */
		NETWORK_ERROR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
