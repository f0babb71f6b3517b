/*
 * Plays a fade-in on the heart image and title text, waits four seconds on a background thread,
 * then opens MainActivity with a bottom-to-up transition and finishes itself. The splash therefore
 * never stays on the back stack.
 */
package com.pridalor.sevgitesti;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import maes.tech.intentanim.CustomIntent;

public class SplashScreen extends AppCompatActivity {
    Animation animation;
    private ImageView loveImg;
    private TextView loveTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

         loveTxt = findViewById(R.id.loveTxt);
         loveImg = findViewById(R.id.loveImg);

         // One Animation instance drives both views, so the image and text fade in together.
         animation = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.fade_in);
         loveImg.startAnimation(animation);
         loveTxt.startAnimation(animation);

         Thread thread  = new Thread(){
            @Override
            public void run() {
                try {
                    // Sleeping on a separate thread keeps the UI thread free to run the fade while
                    // the delay passes.
                    sleep(4000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block makes the app move on to MainActivity even if the sleep is
                    // interrupted.
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(intent);
                    CustomIntent.customType(SplashScreen.this, "bottom-to-up");
                    finish();
                }
            }
        };
        thread.start();
    }
}
