package com.priravex.utils.DbUtils;

/**
 * Same store and methods as SharedPreferencedUtils.
 */
public class SPUtil extends SharedPreferencedUtils {
}
