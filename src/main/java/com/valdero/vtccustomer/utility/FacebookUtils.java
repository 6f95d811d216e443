package com.valdero.vtccustomer.utility;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.valdero.vtccustomer.model.facebook.FbUserModel;

import java.util.Arrays;

/**
 * Signs in with Facebook and reads the user's profile: callGetProfileDetails signs in when no
 * token is held, then asks the Graph API for "me" and hands the profile to getProfileDetails,
 * which a screen overrides. The callbacks live as long as the given lifecycle.
 */
public class FacebookUtils implements DefaultLifecycleObserver {

    private static final String TAG = "FacebookUtils";
    private static final String FIELDS = "id,name,first_name,last_name,email,picture.type(large)";

    private final Activity activity;
    private final CallbackManager callbackManager;

    public FacebookUtils(Lifecycle lifecycle, Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.callbackManager = callbackManager != null ? callbackManager : CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                requestProfile(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "Facebook sign-in cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.w(TAG, "Facebook sign-in failed", error);
            }
        });
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /** The callback manager that the screen's onActivityResult must feed. */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /** Reads the profile, signing in first when no Facebook token is held. */
    public void callGetProfileDetails() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            requestProfile(token);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        }
    }

    private void requestProfile(AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            if (object == null) {
                Log.w(TAG, "No Facebook profile: " + (response != null ? response.getErrorMessage() : ""));
                return;
            }
            FbUserModel user = new Gson().fromJson(object.toString(), FbUserModel.class);
            getProfileDetails(user);
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", FIELDS);
        request.setParameters(parameters);
        request.executeAsync();
    }

    /** Called with the signed-in user's profile; screens override it. */
    public void getProfileDetails(FbUserModel mFacebookUserModel) {
        Log.d(TAG, "Facebook profile of " + mFacebookUserModel.getId());
    }

    /** Signs out of Facebook. */
    public void logout() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        LoginManager.getInstance().unregisterCallback(callbackManager);
        owner.getLifecycle().removeObserver(this);
    }
}
