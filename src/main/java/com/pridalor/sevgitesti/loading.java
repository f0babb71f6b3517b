/*
 * Shows a fading loading label and a progress bar that a background thread fills from 0 to 100. It
 * then passes the two names and ages it received on to the result activity and finishes itself.
 * The four extras are read from the incoming intent before the thread starts, and they are
 * forwarded under the same keys without being checked or changed. If a key is absent,
 * getStringExtra yields null, and that null is forwarded as well.
 */
package com.pridalor.sevgitesti;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import maes.tech.intentanim.CustomIntent;

public class loading extends AppCompatActivity {
    private TextView loadingTxt;
    private ProgressBar progressBar;
    private Animation fadeAnimation;
    @SuppressWarnings("FieldCanBeLocal")
    private String man_name, woman_name;
    private String man_age, woman_age;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);

        progressBar = findViewById(R.id.progressBar);
        // The range is 0 to 100, so each step of the loop below moves the bar by one percent.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        loadingTxt = findViewById(R.id.loading);
        fadeAnimation = AnimationUtils.loadAnimation(loading.this, R.anim.fade_animation);
        loadingTxt.startAnimation(fadeAnimation);

        Intent intent = getIntent();
        man_name = intent.getStringExtra("man_name");
        woman_name = intent.getStringExtra("woman_name");
        man_age = intent.getStringExtra("man_age");
        // These extras are stored in fields so the background thread can forward them later.
        woman_age = intent.getStringExtra("woman_age");

        Thread thread = new Thread() {

            @Override
            public void run() {
                try{
                    int progress = 0;
                    // The loop runs 101 times, for progress 0 through 100 inclusive, at 30 ms
                    // each, so the bar takes about 3 seconds to fill.
                    while (progress <= 100) {
                        progressBar.setProgress(progress);
                        sleep(30);
                        progress++;
                        }
                }catch(Exception e){
                    e.printStackTrace();
                }finally{
                    // Because this sits in finally, the result screen opens even if the loop
                    // throws; the extras are copied under the same keys that MainActivity used.
                    Intent i = new Intent(getApplicationContext(), result.class);
                    i.putExtra("man_name", man_name);
                    i.putExtra("woman_name", woman_name);
                    i.putExtra("man_age", man_age);
                    i.putExtra("woman_age", woman_age);
                    startActivity(i);
                    CustomIntent.customType(loading.this, "bottom-to-up");
                    finish();
                }
            }
        };
       thread.start();

    }

}
