/*
 * Turns a game name into a preference key, reads the link stored under that key and passes the
 * link to Gaming_Details as the "gameType" extra.
 */
package m4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pellalio.emoneyideas.activities.Gaming_Details;

/**
 * Opens a game's stored link ("Qureka", "MGL" or "Atme") on the Gaming_Details page.
 */
public final class LinkOpener {
    public static void open(String name, Activity activity) {
        String key;
        switch (name) {
            case "Qureka":
                key = "QurekaID";
                break;
            case "MGL":
                key = "MGLLink";
                break;
            // Any other name is used as its own key, so "Atme" reads "Atme".
            default:
                key = name;
                break;
        }
        // A key that was never stored gives an empty link, not null.
        String link = activity.getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE).getString(key, "");
        Intent intent = new Intent(activity, Gaming_Details.class);
        intent.putExtra("gameType", link);
        activity.startActivity(intent);
    }
}
