/*
 * Home screen with two topic categories, a game card and a menu dialog. It shows AppLovin banner
 * and native ads, or a pair of shimmering house ads, or no ads when they are removed. Category
 * taps hand an intent to AdManager, which may show an ad first. When AdManager defers the start,
 * onResume later launches AdManager.nextIntent once the pending flag is set. An in-app review flow
 * is requested on creation and on every resume. Back opens ExitScreen instead of closing, and
 * onDestroy releases whichever ad objects were created.
 */
package com.pellalio.emoneyideas.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pellalio.emoneyideas.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import b4.QurekaLayoutClickListener;
import d7.AdConfig;
import d7.AdManager;
import m4.LinkOpener;
import menu.MoreAppsClickListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public FrameLayout qurekaBannerLayout,qurekaNativeLayout,bannerAdContainer,mNativeAdLayout;
    public TextView gameTitle,playGameText,nativeAdText,adText;
    public ImageView gameImage;
    public RelativeLayout bannerRelLayout;
    /**
     * Not assigned in this class; onDestroy hands it to the loader only when non-null.
     */
    public MaxAd nativeAd;
    public LinearLayout nativeLinLayout;
    public MaxAdView bannerAdView;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Created once in onCreate and reused by onResume, which runs after onCreate, so it is never
     * null there.
     */
    public ReviewManager reviewManager;

    public static final int defaultFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The runtime notification permission exists only from API 33; older versions grant it at
        // install, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The request code 22 comes back in onRequestPermissionsResult; this activity does
                // not override that method.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 22);

            }
        }
        reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new ReviewCompleteListener(this));
        gameImage=findViewById(R.id.gameImage);
        gameTitle=findViewById(R.id.gameTitle);
        playGameText=findViewById(R.id.playGame);
        // The card's image and texts follow AdManager.qurekaEnabled; the game_btn handler repeats
        // this so a flag changed since creation is picked up on tap.
        if(AdManager.qurekaEnabled){
            gameImage.setImageResource(R.drawable.square_banner1);
            gameTitle.setText(getResources().getString(R.string.qureka_banner_ttl));
            playGameText.setText(getResources().getString(R.string.playQuiz));
        }else {
            gameImage.setImageResource(R.drawable.mgl_square2);
            gameTitle.setText(getResources().getString(R.string.mgl_game_title));
            playGameText.setText(getResources().getString(R.string.playGame));
        }

        nativeAdText=findViewById(R.id.nativeAdText);
        ImageView imageView=(ImageView) findViewById(R.id.menuBtn);
        // This activity is the single click handler for the menu button and the three cards,
        // dispatched by view id in onClick.
        imageView.setOnClickListener(this);

        CardView career=(CardView) findViewById(R.id.prof_way_btn);
        career.setOnClickListener(this);
        CardView home=(CardView) findViewById(R.id.home_way_btn);
        home.setOnClickListener(this);
        CardView gaming=(CardView) findViewById(R.id.game_btn);
        gaming.setOnClickListener(this);
        qurekaBannerLayout=findViewById(R.id.qurekaBannerLayout);
        qurekaNativeLayout=findViewById(R.id.qurekaNativeLayout);
        mNativeAdLayout=findViewById(R.id.mNativeAdLayout);
        nativeAdText=findViewById(R.id.nativeAdText);
        bannerRelLayout=findViewById(R.id.banner_rel_layout);
        nativeLinLayout=findViewById(R.id.nativeLinLayout);
        adText=findViewById(R.id.ad_text);
        bannerAdContainer=findViewById(R.id.mBannerAdContainer);
        // With ads removed, the native section is hidden and no loader or banner is created, so
        // onDestroy finds both fields null.
        if(AdConfig.isAdsRemoved(this)) {
            nativeLinLayout.setVisibility(View.GONE);
            int heightInDp = 1;
            // Converts 1 dp to pixels rounded to nearest, e.g. density 2.75 gives 1 * 2.75 + 0.5 =
            // 3.25, cast to 3 px; density 1 gives 1.5, cast to 1 px.
            int heightInPx = (int) (heightInDp * getResources().getDisplayMetrics().density + 0.5f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    heightInPx
            );
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The banner area shrinks to that thin strip pinned to the bottom instead of being
            // removed.
            bannerRelLayout.setLayoutParams(layoutParams);
        }else {
            // Only the exact string "true" enables AppLovin; any other value shows the house ads.
            if (AdConfig.getApplovinFlag(this).equals("true")) {
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_custom_ad_view)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setBodyTextViewId(R.id.body_text_view)
                        .setAdvertiserTextViewId(R.id.advertiser_text_view)
                        .setIconImageViewId(R.id.icon_image_view)
                        .setMediaContentViewGroupId(R.id.media_view_container)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.cta_button)
                        .build();
                MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, this);
                // Each ad unit id is read from shared preferences and falls back to the
                // placeholder shown when the key is absent.
                nativeAdLoader = new MaxNativeAdLoader(this.getSharedPreferences("eMoney_SharedPref", MODE_PRIVATE).getString("APLNative1", "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID"), this);
                nativeAdLoader.setNativeAdListener(new MainNativeAdListener(this));
                nativeAdLoader.loadAd(maxNativeAdView);
                bannerAdView = new MaxAdView(this.getSharedPreferences("eMoney_SharedPref", MODE_PRIVATE).getString("APLBanner1", "YOUR_APPLOVIN_BANNER_AD_UNIT_ID"), this);
                bannerAdView.setListener(new MainBannerAdListener(this));
                int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
                // The banner spans the container width at the fixed pixel height of the
                // banner_height dimension.
                bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                bannerAdContainer.addView(bannerAdView);
                // The view is added to its container before loadAd, so a loaded banner appears in
                // place.
                bannerAdView.loadAd();
            }else{
                // The house ads carry their own labelling, so both AppLovin ad labels are hidden
                // in this branch.
                adText.setVisibility(View.GONE);
                LayoutInflater inflaterBanner = LayoutInflater.from(this);
                // Inflated against the container only for layout params, then attached explicitly
                // by addView.
                View qurekaBannerAdLayout = inflaterBanner.inflate(R.layout.row_qureka_banner_ad, qurekaBannerLayout, false);
                ShimmerTextView QBannershimmerTextView = qurekaBannerAdLayout.findViewById(R.id.adTitle);
                Shimmer shimmer = new Shimmer();
                shimmer.start(QBannershimmerTextView);
                qurekaBannerLayout.addView(qurekaBannerAdLayout);
                qurekaBannerLayout.setVisibility(View.VISIBLE);

                nativeAdText.setVisibility(View.GONE);
                LayoutInflater inflater = LayoutInflater.from(this);
                // The native slot gets the MGL layout even though its container is named for the
                // other house ad.
                View mglNativeAdLayout = inflater.inflate(R.layout.row_mgl_native_ad, qurekaNativeLayout, false);
                ShimmerTextView mglnativeShimmerTextView = mglNativeAdLayout.findViewById(R.id.adTitle);
                Shimmer shimmer2 = new Shimmer();
                shimmer2.start(mglnativeShimmerTextView);
                qurekaNativeLayout.addView(mglNativeAdLayout);
                qurekaNativeLayout.setVisibility(View.VISIBLE);
            }

        }
        // Both listeners are attached in every branch; the containers are made visible only in the
        // house-ad branch.
        qurekaBannerLayout.setOnClickListener(new ClickRedirectListener(MainActivity.this, 0));
        qurekaNativeLayout.setOnClickListener(new QurekaLayoutClickListener(MainActivity.this, 5));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v){
        Intent intentCate;
        Dialog dialog;
        switch (v.getId()){
            case R.id.menuBtn:
                dialog=new Dialog(this);
                dialog.setContentView(R.layout.dialog_more_option);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                WindowManager.LayoutParams params1 = new WindowManager.LayoutParams();
                // Starting from the window's current attributes keeps its other settings while
                // width, height and gravity make a full-width sheet docked at the bottom.
                params1.copyFrom(dialog.getWindow().getAttributes());
                params1.width = WindowManager.LayoutParams.MATCH_PARENT;
                params1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params1.gravity = Gravity.BOTTOM;
                dialog.getWindow().setAttributes(params1);
                // A transparent window background lets the dialog layout's own shape show instead
                // of the default frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                LinearLayout rateUsLayout=dialog.findViewById(R.id.rateUsLayout);
                // The same listener class serves rate-us with index 0 and privacy with index 1;
                // each option also gets the dialog.
                rateUsLayout.setOnClickListener(new MenuOptionClickListener(MainActivity.this,dialog,0));
                LinearLayout shareAppLayout=dialog.findViewById(R.id.shareAppLayout);
                shareAppLayout.setOnClickListener(new ShareAppClickListener(MainActivity.this,dialog));
                LinearLayout moreAppsLayout=dialog.findViewById(R.id.moreAppLayout);
                moreAppsLayout.setOnClickListener(new MoreAppsClickListener(MainActivity.this,dialog,1));
                LinearLayout privacyLayout=dialog.findViewById(R.id.ppLayout);
                privacyLayout.setOnClickListener(new MenuOptionClickListener(MainActivity.this,dialog,1));
                break;

            case R.id.home_way_btn:
                intentCate=new Intent(this,SecondScreen.class);
                intentCate.putExtra("Cate","Home_Ways");
                // Stored before showAdAndStart so that, if the start is deferred, onResume can
                // launch this same intent later.
                AdManager.nextIntent=intentCate;
                AdManager.showAdAndStart(MainActivity.this,intentCate);
                break;
            case R.id.prof_way_btn:
                intentCate=new Intent(this,SecondScreen.class);
                // The "Cate" extra tells SecondScreen which category to show: "TopicData" here and
                // "Home_Ways" for the home card.
                intentCate.putExtra("Cate","TopicData");
                AdManager.nextIntent=intentCate;
                AdManager.showAdAndStart(MainActivity.this,intentCate);
                break;
            case R.id.game_btn:
                String mGameName;
                if(AdManager.qurekaEnabled){
                    mGameName="Qureka";
                    gameImage.setImageResource(R.drawable.square_banner1);
                    gameTitle.setText(getResources().getString(R.string.qureka_banner_ttl));
                    playGameText.setText(getResources().getString(R.string.playQuiz));
                }else {
                    gameImage.setImageResource(R.drawable.mgl_square2);
                    gameTitle.setText(getResources().getString(R.string.mgl_game_title));
                    playGameText.setText(getResources().getString(R.string.playGame));
                    mGameName="MGL";
                }
                // The name passed, "Qureka" or "MGL", matches the content just put on the card.
                startGame(mGameName);
                break;
            default:
                break;
        }
    }
    public final void startGame(String gameName) {
        LinkOpener.open(gameName, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.startPendingOnResume){
            // The flag is cleared before starting, so a later resume does not launch the same
            // intent again.
            AdManager.startPendingOnResume = false;
            this.startActivity(AdManager.nextIntent);

        }
        // A new review request is made on every resume, in addition to the one made in onCreate.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new ReviewCompleteListener(this));



    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; ExitScreen decides whether the app closes.
        startActivity(new Intent(MainActivity.this,ExitScreen.class));
    }

    @Override
    public void onDestroy() {
        // The loader, its ad and the banner would otherwise keep running and hold this screen.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

}
