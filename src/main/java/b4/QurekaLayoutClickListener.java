package b4;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pellalio.emoneyideas.activities.SplashScreen;

import m4.LinkOpener;

/**
 * code decides what a click does and which activity target is cast to.
 */
public final class QurekaLayoutClickListener implements View.OnClickListener {
    public final AppCompatActivity target;
    // 7: the splash screen's retry, 5: the MGL layout, any other value: the Qureka layout
    public final int code;

    public QurekaLayoutClickListener(AppCompatActivity screen, int c) {
        code = c;
        target = screen;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 7:
                SplashScreen splashScreen = (SplashScreen) target;
                splashScreen.progressBar.setVisibility(View.VISIBLE);
                splashScreen.checkNetworkAndLoadAd();
                break;
            case 5:
                LinkOpener.open("MGL", target);
                break;
            default:
                LinkOpener.open("Qureka", target);
                break;
        }
    }
}
