// Stand-in for the networking library com.androidnetworking (see README.md, "Stand-ins").
package com.androidnetworking.common;

/**
 * Part of the networking stand-in: a request's priority. Requests run in the order they are made.
 */
public enum Priority {
    HIGH
}
