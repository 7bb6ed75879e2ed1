package com.priravex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name is prefixed with the application id.
     */
    public static final String JPUSH_MESSAGE = "com.priravex.permission.JPUSH_MESSAGE";
  }
}
