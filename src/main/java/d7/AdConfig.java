package d7;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings that SplashDataListener stores in the "eMoney_SharedPref" preferences, read back
 * under the names they were stored with.
 */
public final class AdConfig {
    /** The editor through which SplashDataListener stores the settings. */
    public static SharedPreferences.Editor editor;

    public static boolean isAdsRemoved(Context context) {
        return context.getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE).getBoolean("1RemoveAllAds", false);
    }

    /** The AppLovin switch: callers compare it with "true". */
    public static String getApplovinFlag(Context context) {
        return context.getSharedPreferences("eMoney_SharedPref", Context.MODE_PRIVATE).getString("1Ad_Value_FB", "false");
    }
}
