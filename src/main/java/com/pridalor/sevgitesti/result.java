/*
 * Shows the outcome of a name-and-age score for two people. It reads two names and two ages from
 * the starting Intent, fills the labels, and builds a percentage from a digit-folding count over
 * the joined names plus remainders of the ages. A background thread counts up to that percentage
 * every 70 ms and posts each step to the main thread, which moves two progress bars and the
 * percentage text. The return button shows an interstitial ad and goes back to MainActivity, while
 * the exit button asks for confirmation before finishing.
 */
package com.pridalor.sevgitesti;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import maes.tech.intentanim.CustomIntent;

public class result extends AppCompatActivity {

    private Button returnBtn, exitBtn;
    private TextView manView, womanView, manAgeView, womanAgeView, resultView;
    private String man_name, woman_name, man_age, woman_age;
    /**
     * counter is the step the worker thread has reached, and last_percentage is its target, which
     * the thread can raise to 100 while it runs.
     */
    private int counter = 0, last_percentage = 0;
    Animation fade_animation, fade_in;
    private ProgressBar progressBarCustom, progressBarCustom2;
    InterstitialAd mInterstitialAd;
    /**
     * Shared by the score dialog and the exit dialog, and each of them builds it on the main
     * thread just before use.
     */
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result);
        // initViews must run first, because the later calls use the views and animations it
        // assigns. getInfo must come before setViews and showResult, which read the extras.
        initViews();
        getInfo();
        setViews();
        showResult();
        exitApp();

        manView.startAnimation(fade_animation);
        womanView.startAnimation(fade_animation);

        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad loads asynchronously, so the activity switch below goes ahead without
                // waiting for it.
                showAd();

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Applies the bottom-to-up transition to the activity just started, before this
                // one finishes.
                CustomIntent.customType(result.this, "bottom-to-up");
                finish();
            }
        });

        progressBarCustom.setProgress(0);
        progressBarCustom.setMax(100);
    }

    public void showAd() {
        // A new ad object is built on each call, and onAdLoaded shows it only once it reports
        // being loaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    private void initViews() {
        returnBtn = findViewById(R.id.returnBtn);
        exitBtn = findViewById(R.id.exitBtn);
        manView = findViewById(R.id.nameView);
        womanView = findViewById(R.id.nameView2);
        manAgeView = findViewById(R.id.ageMan);
        womanAgeView = findViewById(R.id.ageWoman);
        resultView = findViewById(R.id.resultView);
        progressBarCustom = findViewById(R.id.progressBar1);
        progressBarCustom2 = findViewById(R.id.progressBar2);
        fade_animation = AnimationUtils.loadAnimation(this, R.anim.fade_animation);
        fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    }
    public void getInfo() {
        Intent intent = getIntent();
        man_name = intent.getStringExtra("man_name");
        woman_name = intent.getStringExtra("woman_name");
        man_age = intent.getStringExtra("man_age");
        woman_age = intent.getStringExtra("woman_age");
    }
    public void setViews() {
        manView.setText(man_name);
        womanView.setText(woman_name);

        // Each age is shown with the suffix " yosh" appended.
        manAgeView.setText(man_age + " yosh");
        womanAgeView.setText(woman_age + " yosh");
    }
    public void showResult() {
        // Lowercasing makes the character count ignore case, so "Ali" and "ali" score the same. A
        // missing name extra makes this throw, because getStringExtra then returns null.
        String new_man_name = man_name.toLowerCase();
        String new_woman_name = woman_name.toLowerCase();

        // Ages must be decimal integers, or parseInt throws NumberFormatException.
        int n1 = Integer.parseInt(man_age);
        int n2 = Integer.parseInt(woman_age);

        // last_calculation yields at most two digits, so the base is at most 99. The man's age
        // adds 0 or 1 and the woman's adds 0 to 4, so the target can reach 104. For example, a
        // base of 65 with ages 21 and 23 gives 65 + 1 + 3 = 69.
        last_percentage = Integer.parseInt(last_calculation(new_man_name, new_woman_name));
        last_percentage = last_percentage + (n1 % 2);
        last_percentage = last_percentage + (n2 % 5);

        resultView.startAnimation(fade_in);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass waits 70 ms, so a target of 69 takes about 4.8 seconds to count out.
                while (counter < last_percentage) {
                    try {
                        Thread.sleep(70);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    counter++;
                    // Each step keeps its own value, as the main thread may run it later.
                    final int step = counter;
                    // Reaching 99 raises the target to 100 here, before the loop checks it again,
                    // so the count runs on to 100 and shows the dialog.
                    if (step == 99) {
                        last_percentage = 100;
                    }

                    resultView.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBarCustom.setProgress(step);
                            progressBarCustom2.setProgress(step);
                            // At 99 the result dialog appears. The next step, 100, then equals the
                            // raised target and takes the else branch.
                            if (step == 99) {
                                builder = new AlertDialog.Builder(result.this);
                                builder.setTitle(getResources().getString(R.string.title));
                                builder.setMessage(getResources().getString(R.string.message));
                                builder.setIcon(R.drawable.heart);

                                builder.setPositiveButton(
                                        getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            } else if (step == last_percentage) {
                                progressBarCustom.setBackgroundColor(Color.parseColor("#4D000000"));
                                progressBarCustom2.setBackgroundColor(Color.parseColor("#4D000000"));
                            }

                            resultView.setText(step + "%");
                        }
                    });
                }
            }
        }).start();
    }

    // Counts each distinct character of "<name1>loves<name2>" in order of first appearance
    String countChars(String text1,String text2) {
        // The fixed word "loves" supplies at least five distinct characters, so the digit string
        // has at least five digits. For example, "ali" and "aya" give "alilovesaya", whose
        // distinct characters a, l, i, o, v, e, s, y have counts 3, 2, 1, 1, 1, 1, 1, 1, giving
        // "32111111".
        String text=text1 + "loves" + text2;
        String ans="", vis="";
        for(char ch: text.toCharArray()) {
            if(vis.indexOf(ch)<0) {
                int count=0;
                // A count of ten or more appends two digits, for example 12 appends "12", and
                // later steps treat each of those digits separately.
                for(char c: text.toCharArray()) if(ch==c) count++;
                vis+=ch; ans+= String.valueOf(count);
            }
        }
        return ans;
    }
    // Adds the outermost digits pairwise, working inwards
    String shortenNumber(String n) {
        // An odd-length string leaves its middle digit unpaired, and the base case returns it as
        // it is. A pair sum over 9 adds two digits. For example, "32111111" pairs into 4, 3, 2, 2
        // and gives "4322".
        if(n.length()>=2) {
            int first=Integer.parseInt(String.valueOf(n.toCharArray()[0]));
            int second=Integer.parseInt(String.valueOf(n.toCharArray()[n.length()-1]));
            String sums=String.valueOf(first+second);
            return sums+ shortenNumber(n.substring(1,n.length()-1));
        } else return n;
    }
    String last_calculation(String name1,String name2) {
        String out=countChars(name1,name2);
        // The do-while folds at least once, even when the count already has two digits, and it
        // stops once two or fewer digits remain. Continuing the example, "4322" folds to 6 and 5,
        // giving "65".
        do {
            out=shortenNumber(out);
        } while(out.length()>2);
        return out;
    }

    public void exitApp() {
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(result.this);
                builder.setTitle(getResources().getString(R.string.exit_title));
                builder.setMessage(getResources().getString(R.string.exit_message));
                builder.setIcon(R.drawable.exit);

                // Because the dialog can't be cancelled, back or an outside tap cannot close it,
                // so the user must choose a button.
                builder.setCancelable(false);

                builder.setPositiveButton(getResources().getString(R.string.xa), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes only this activity, so any others in the back stack remain.
                        finish();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.yoq), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }
}
