/*
 * Single-method callback contract: the implementer receives an int position whenever its caller
 * signals that the bottom was reached.
 */
package com.valdero.vtccustomer.interfaces;

public interface OnBottomReachedListener {

    public void onBottomReached(int position);

}
