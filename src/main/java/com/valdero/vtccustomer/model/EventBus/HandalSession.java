/*
 * Event object carrying a change flag and a session name that starts empty.
 */
package com.valdero.vtccustomer.model.EventBus;

public class HandalSession {
    public String sessionName = "";
    public boolean isChange = false;

    public HandalSession(boolean isChange) {
        this.isChange = isChange;
    }
}
