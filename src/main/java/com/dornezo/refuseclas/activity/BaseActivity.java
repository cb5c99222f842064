/*
 * Gives AppCompatActivity screens getContext and getActivity, each returning the screen itself.
 */
package com.dornezo.refuseclas.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
