/*
 * Empty type for the data object of VerifyEmailMobileResponse; Gson skips any keys found inside
 * that object.
 */
package com.valdero.vtccustomer.model.VerifyEmailMobile;

public class Data {

}
