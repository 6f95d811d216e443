/*
 * A splash screen that loads the stored session, logs a digest of each app signing certificate,
 * stores the Firebase push token in AppConstant.fcmToken, and asks the base class for storage,
 * location and camera permissions. The splash video is loaded hidden and becomes visible and
 * starts playing only in onPermissionsGranted. When the video finishes, the login state is read at
 * that moment: a logged-in session goes to LandingActivity, anything else goes to
 * LoginMethodActivity, and the splash finishes in both cases.
 */
package com.valdero.vtccustomer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.ExtendView.FullScreenVideoView;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.restapi.ApiResponseInterface;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends BaseForSplashActivity implements ApiResponseInterface {
    public Context context;
    public SplashActivity activity;
    /**
     * Log tag used for the push-token failure warning.
     */
    private static final String TAG = "sha1";
    private static final int REQUEST_CAMERA_PERMISSIONS = 931;

    FullScreenVideoView viewVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Helper.isRTL();
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Title removal and the fullscreen flags are set before setContentView, which the title
        // feature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        activity = this;
        context = activity;

        sessionManager.getUserDetails(true);
        viewVideo = findViewById(R.id.videoView);
        printHashKey();
        fcmToken();
        // The video stays hidden until onPermissionsGranted makes it visible and starts it.
        viewVideo.setVisibility(View.INVISIBLE);
        // Request code 101 is passed to the base class together with the string shown to explain
        // the permissions; onPermissionsGranted below receives a request code when it is called.
        super.requestAppPermissions(new
                        String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,},
                R.string.permission, 101);

        // An android.resource URI made of the package name and the raw resource id points at the
        // bundled splash video.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.spalsh_animation;
        viewVideo.setVideoURI(Uri.parse(path));
        viewVideo.stopPlayback();
    }

    public void fcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure only a warning is logged, and AppConstant.fcmToken keeps
                        // whatever value it already had.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        String token = task.getResult().getToken();
                        AppConstant.fcmToken = task.getResult().getToken();
                        Log.v("fcmToken", token);
                    }
                });
    }

    public void printHashKey() {
        // Log the key hash of each signing certificate
        try {
            // The "SHA" algorithm name gives a SHA-1 digest of each signing certificate.
            // Base64.DEFAULT ends the logged string with a line break.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyhash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", keyhash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = grantResults.length;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

        viewVideo.setVisibility(View.VISIBLE);
        viewVideo.start();
        // sessionManager.isLogin() is read when playback completes, not when the activity is
        // created.
        viewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (sessionManager.isLogin()) {
                    Intent intent = new Intent(SplashActivity.this, LandingActivity.class);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(activity, LoginMethodActivity.class);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

}
