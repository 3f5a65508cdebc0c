/*
 * Shows the GIF file named by the launching intent's "gif" extra, animated by Glide in a single
 * ImageView that fills the screen.
 */
package com.valvira.statussaver.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Plays the animated GIF whose path comes in the extra "gif".
 */
public class GifanimateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        setContentView(view);
        // A missing extra makes new File throw a NullPointerException.
        Glide.with(this).asGif().load(new File(getIntent().getStringExtra("gif"))).into(view);
    }
}
