/*
 * Reuses every SpotList field and accessor unchanged, declaring only its own serialVersionUID.
 */
package com.dramevik.lineyour.bean;

/**
 * 搜索结果列表项：与景点列表项相同，随Intent传递
 */
public class SearchtList extends SpotList {

	private static final long serialVersionUID = 1L;
}
