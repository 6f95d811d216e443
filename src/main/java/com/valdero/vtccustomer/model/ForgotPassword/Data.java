/*
 * Empty type for the forgot-password reply's "data"; Gson fills no fields.
 */
package com.valdero.vtccustomer.model.ForgotPassword;

public class Data {

}
