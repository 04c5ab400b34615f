package com.dalvoto.irtvu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started in a cleared task after a country pick or reset: opens the main screen afresh, so it
 * reads the new settings, and goes away. It has no layout of its own.
 */
public class RestartAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
