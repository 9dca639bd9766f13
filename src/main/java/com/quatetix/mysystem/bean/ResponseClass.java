/*
 * Holds common response keys as public String fields with no accessors, so callers read and write
 * them directly and each one defaults to null.
 */
package com.quatetix.mysystem.bean;

public class ResponseClass {
	public String rows;
	public String count;

	public String data;
	public String totalCount;
	public String success;
	public String code;
	public String msg;
	public String error;
	public String ErrorMessage;

	public String obj;


}
