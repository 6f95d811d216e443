/*
 * A broadcast receiver whose only method, onReceive, throws UnsupportedOperationException for
 * every intent delivered to it.
 */
package com.valdero.vtccustomer.activity.landing.BidChat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BrodcastChatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
