/*
 * Callback with one no-argument method, onRefresh, that returns nothing.
 */
package com.zenvafen.base;

public interface BaseRefreshListener {
    void onRefresh();
}
