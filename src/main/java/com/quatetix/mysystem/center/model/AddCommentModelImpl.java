/*
 * Implements AddCommentModel, which declares no methods, so this class has no members.
 */
package com.quatetix.mysystem.center.model;

public class AddCommentModelImpl implements AddCommentModel {
}
