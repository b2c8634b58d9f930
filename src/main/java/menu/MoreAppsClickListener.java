package menu;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pellalio.emoneyideas.R;
import com.pellalio.emoneyideas.activities.MainActivity;

/**
 * The menu dialog's More apps option: closes the dialog and opens the developer's page.
 */
public final class MoreAppsClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Dialog dialog;

    // The menu passes code 1, its more-apps option.
    public MoreAppsClickListener(MainActivity activity, Dialog d, int code) {
        mainActivity = activity;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.more_apps_link))));
    }
}
