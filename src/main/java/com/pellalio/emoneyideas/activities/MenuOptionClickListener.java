package com.pellalio.emoneyideas.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pellalio.emoneyideas.R;

/**
 * A menu dialog option: closes the dialog and opens its link.
 */
public final class MenuOptionClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Dialog dialog;
    // 0: rate us (the app's store page), any other value: privacy policy
    public final int code;

    public MenuOptionClickListener(MainActivity activity, Dialog d, int c) {
        mainActivity = activity;
        dialog = d;
        code = c;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String link;
        switch (code) {
            case 0:
                link = mainActivity.getString(R.string.store_link) + mainActivity.getPackageName();
                break;
            default:
                link = mainActivity.getString(R.string.privacy_policy_link);
                break;
        }
        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
