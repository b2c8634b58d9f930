/*
 * Builds a text/plain ACTION_SEND intent that carries store_link followed by the package name, the
 * same page that MenuOptionClickListener's code 0 opens. It starts that intent through a chooser
 * titled with share_app.
 */
package com.pellalio.emoneyideas.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pellalio.emoneyideas.R;

/**
 * The menu dialog's Share option: closes the dialog and shares the app's store link as plain text.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Dialog dialog;

    public ShareAppClickListener(MainActivity activity, Dialog d) {
        mainActivity = activity;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first leaves no dialog showing, which HomeTest's menuOption checks after each
        // click.
        dialog.dismiss();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mainActivity.getString(R.string.store_link) + mainActivity.getPackageName());
        mainActivity.startActivity(Intent.createChooser(shareIntent, mainActivity.getString(R.string.share_app)));
    }
}
