package com.dalvoto.irtvu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.login.LoginActivity;

/**
 * Small helpers shared by the screens.
 */
public class General {

    private General() {
    }

    /**
     * Opens the share chooser with a text naming the app and its store page.
     */
    public static void ShareApp(Context context, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + "\nhttps://play.google.com/store/apps/details?id="
                + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_to)));
    }

    /**
     * True while nearby mode is on, i.e. the map saved near_by_func = 1.
     */
    public static boolean requestingLocationUpdates(Context context) {
        return SharedPreferenceHelper.getInstance(context).getNearBy() == 1;
    }

    /**
     * Coordinates arrive as text such as "31.52". Throws NumberFormatException on other text and
     * NullPointerException on null.
     */
    public static double Doublify(String value) {
        return Double.parseDouble(value);
    }

    /**
     * Tells a signed-out user why the action needs an account, with a button to the log-in screen.
     */
    public static void showLoginAlert(final Context context, @StringRes int message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.log_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
