/*
 * Empty marker interface that declares no methods for implementing view types.
 */
package com.priravex.base;

public interface IbaseView {
}
