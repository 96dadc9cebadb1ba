/*
 * Inflates the main menu layout and wires its only button so that a tap starts MainActivity1
 * through an explicit intent. No extras are added and this activity is not finished, so pressing
 * back on the track list can return here.
 */
package com.elrilia.eenglish5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The main menu: its one button opens the track list.
 */
public class MainActivity extends AppCompatActivity {
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        button = findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, MainActivity1.class);
                startActivity(i);
            }
        });
    }
}
