package com.valdero.vtccustomer.model.SyncAPi;

/**
 * One "pins" entry of the sync and user data. No screen reads its fields, so none are kept.
 */
public class Pin {

    public Pin() {
    }
}
