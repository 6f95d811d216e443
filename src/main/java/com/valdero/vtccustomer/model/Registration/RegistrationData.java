package com.valdero.vtccustomer.model.Registration;

/**
 * The user as a registration reply's "data" carries it: the same fields as UserModel, which it
 * extends, so it can be stored as the current user.
 */
public class RegistrationData extends UserModel {

    public RegistrationData() {
    }
}
