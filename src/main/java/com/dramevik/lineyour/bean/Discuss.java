/*
 * Groups a discussion's title and comment text with its list of DiscussList entries, each filled
 * through its setter and null until then.
 */
package com.dramevik.lineyour.bean;

import java.util.List;

/**
 * 景点讨论
 */
public class Discuss {

	private String title;
	private String comment;
	private List<DiscussList> list;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setList(List<DiscussList> list) {
		this.list = list;
	}
}
