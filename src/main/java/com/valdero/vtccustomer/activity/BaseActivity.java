package com.valdero.vtccustomer.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valdero.vtccustomer.utility.LocaleHelper;
import com.valdero.vtccustomer.utility.SessionManager;

/**
 * The base of the older screens: each speaks the language the user chose (LocaleHelper, applied
 * in attachBaseContext), and finds at hand the stored session (sessionManager: the signed-in user,
 * the synced settings) and itself as activityB, the activity that calls and dialogs are tied to.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** This screen, for the calls, toasts and dialogs its listeners open. */
    public BaseActivity activityB;

    /** The stored session of the older screens. */
    public SessionManager sessionManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activityB = this;
        sessionManager = new SessionManager(this);
        super.onCreate(savedInstanceState);
    }
}
