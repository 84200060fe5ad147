/*
 * Holds userName, content and profile text, a total count and a list of nested word/count pairs
 * that starts empty.
 */
package com.calvomex.coupon.bean;

import java.util.ArrayList;
import java.util.List;

public class Comment {
	public String userName;
	public String content;
	public String profile;
	public int totalCount;
	
	public List<KeyWord> keywords = new ArrayList<Comment.KeyWord>();

	public static class KeyWord {
		public String word;
		public int count;
	}
	
}
