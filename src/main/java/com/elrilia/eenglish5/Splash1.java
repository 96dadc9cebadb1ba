package com.elrilia.eenglish5;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splash1 extends AppCompatActivity {
    ImageView image;
    Animation anim;
    Thread t;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash1);
        image=findViewById(R.id.imageView);
        anim= AnimationUtils.loadAnimation(this,R.anim.zoom);
        image.setAnimation(anim);

        // The wait runs off the main thread so the zoom animation keeps running during the 5
        // second pause. Leaving the screen during the wait interrupts it (see onDestroy).
        t=new Thread(){
            @Override
            public void run() {
                try {
                    sleep(5000);
                    Intent i=new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(i);
                    // Finishing the splash keeps Back on the main screen from returning here.
                    finish();
                }
                catch (InterruptedException e){
                    // If the sleep is interrupted, the main screen is not opened.
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back or a rotation destroys this splash: its wait ends here, so only the splash that is
        // shown opens the main screen.
        t.interrupt();
    }
}
