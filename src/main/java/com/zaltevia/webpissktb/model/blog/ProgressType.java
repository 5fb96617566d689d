package com.zaltevia.webpissktb.model.blog;

/**
 * The kind of a progress report posted by HomeRepo.
 */
public enum ProgressType {
    LOADING, SUCCESS, ERROR
}
