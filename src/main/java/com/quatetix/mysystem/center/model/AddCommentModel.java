/*
 * Declares no methods, so an implementing class needs no members.
 */
package com.quatetix.mysystem.center.model;

public interface AddCommentModel {
}
