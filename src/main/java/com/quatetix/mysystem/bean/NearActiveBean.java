/*
 * Declares an empty class with no fields or methods.
 */
package com.quatetix.mysystem.bean;

public class NearActiveBean {
}
