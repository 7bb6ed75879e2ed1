/*
 * Generic wrapper for every server reply; the payload type is T, and data is also reachable
 * directly as a public field.
 */
package com.priravex.base;

/**
 * Server envelope {code, result, message, data}.
 */
public class BaseEntity<T> {
    private int code;
    private String result;
    private String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
