// Stand-in for the AMap search SDK AMapException: thrown when a search is built before privacy consent.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
