/*
 * Full-screen game page. It loads the URL passed in the "gameType" intent extra into a WebView
 * with JavaScript and DOM storage enabled, and keeps every followed link inside the same view. A
 * progress bar shows until the first page finishes. Load errors appear as a toast plus an alert.
 * The back key walks the WebView history first, then asks before leaving the game.
 */
package com.pellalio.emoneyideas.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pellalio.emoneyideas.R;

public class Gaming_Details extends AppCompatActivity {
    public ProgressBar progressBar;
    public WebView webView;
    public String gameType;

    @Override
    public void onBackPressed() {
        // Goes back only while the current URL differs from the original URL of the first history
        // entry; on the entry page the user is asked to confirm leaving instead.
        if (webView.canGoBack() && webView.copyBackForwardList().getSize() > 0
                && !webView.getUrl().equals(webView.copyBackForwardList().getItemAtIndex(0).getOriginalUrl())) {

            webView.goBack();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Are you sure want to leave this Game?");

            // Yes finishes only this screen, returning to whichever activity opened it.
            alertDialog.setPositiveButton(R.string.yes, (dialogInterface, i) -> finish());

            alertDialog.setNegativeButton(R.string.no, new DismissClickListener());
            alertDialog.create().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaming_details);

        Window window = Gaming_Details.this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(Gaming_Details.this, R.color.teal_700));
        window.setNavigationBarColor(ContextCompat.getColor(Gaming_Details.this, R.color.teal_700));
      // Used unchanged as the URL loaded at the end of onCreate.
      gameType = getIntent().getStringExtra("gameType");

        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only hidden here, never shown again, so later navigations run without the
                // indicator.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                String summary = "Something Went Wrong! " + description;

                // Each failed load shows both a short toast and a blocking alert with the same
                // description.
                Toast.makeText(Gaming_Details.this, summary, Toast.LENGTH_SHORT).show();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Gaming_Details.this);
                alertDialogBuilder.setTitle("Error");
                alertDialogBuilder.setMessage(description);

                // The OK button does nothing itself; AlertDialog closes on any button press.
                alertDialogBuilder.setPositiveButton("OK", new NoOpClickListener());

                alertDialogBuilder.create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps navigation inside the
                // WebView rather than handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(gameType);

    }


}
