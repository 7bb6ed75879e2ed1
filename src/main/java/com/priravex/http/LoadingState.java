/*
 * Names the loading, empty, no-network and error states.
 */
package com.priravex.http;

public enum LoadingState {
    STATE_LOADING,STATE_EMPTY,STATE_NO_NET,STATE_ERROR;
}
