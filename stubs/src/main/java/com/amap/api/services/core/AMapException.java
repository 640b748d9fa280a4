package com.amap.api.services.core;

/**
 * Stand-in for the map maker's search error, written from this app's calls: a message, and the
 * result code of a successful search.
 */
public class AMapException extends Exception {

    /** The result code of a search that answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
