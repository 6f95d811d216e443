/*
 * Adds no members of its own and only re-exposes HarbinAppState.HarbinAppStateEntryPoint under
 * this interface.
 */
package com.valdero.vtccustomer.ui;

public interface HiltWrapper_HarbinAppState_HarbinAppStateEntryPoint extends HarbinAppState.HarbinAppStateEntryPoint {
}
