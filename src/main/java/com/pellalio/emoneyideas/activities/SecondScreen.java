/*
 * Shows one of two database topic lists in a RecyclerView, and places ad rows above it unless ads
 * are removed. The "Cate" intent extra picks which node is listed. onCreate sets up the ad views
 * first, then builds one key-ordered query. That query feeds a FirebaseRecyclerAdapter, which
 * fills the rows, and a value listener, which only reports an empty node or a cancelled read; both
 * share the loading and empty-state views, and onDestroy detaches both. TopicViewHolder draws each
 * row either as a fixed quiz or game banner or as a topic whose image Picasso loads.
 */
package com.pellalio.emoneyideas.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.pellalio.emoneyideas.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import b4.QurekaLayoutClickListener;
import d7.AdConfig;
import d7.AdManager;
import e7.TopicItem;
import m4.LinkOpener;

public class SecondScreen extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public TextView toolbarTitle;
    public RecyclerView recyclerView;
    /**
     * Created in onCreate and stopped in onDestroy, so onDestroy relies on onCreate having
     * assigned it.
     */
    public FirebaseRecyclerAdapter<TopicItem, TopicViewHolder> adapter;
    /**
     * Set to the TopicData or Home_Ways child of AdManager.databaseReference, according to the
     * "Cate" extra.
     */
    public DatabaseReference topicQuery;
    /**
     * Key-ordered query over topicQuery; the adapter and topicValueEventListener both read from
     * this one instance, so they see the same children.
     */
    public Query appDataQuery;
    public ValueEventListener topicValueEventListener;
    public TextView noAppDataText;
    public ProgressBar loadingAppsProgress;
    public FrameLayout qurekaNativeContainer, qurekaBannerContainer,bannerAdContainer;
    public CardView nativeAdCard;
    public MaxAdView bannerAdView;
    public TextView nativeAdText, adText;
    public RelativeLayout bannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for this activity whatever the system night mode is.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_screen);
        nativeAdCard=findViewById(R.id.nativeCard);
        nativeAdText = findViewById(R.id.nativeAdText);
        qurekaNativeContainer = findViewById(R.id.qurekaNativeLayout);
        FrameLayout mGLNativeContainer=findViewById(R.id.mNativeAdLayout);
        qurekaBannerContainer = findViewById(R.id.qurekaBannerLayout);
        bannerLayout = findViewById(R.id.banner_rel_layout);
        adText = findViewById(R.id.ad_text);
        bannerAdContainer = findViewById(R.id.mBannerAdContainer);
        // With ads present there are two layouts: when AdConfig's AppLovin flag is the string
        // "true", an AppLovin banner plus the small native row; otherwise a Qureka banner row plus
        // the same native row. With ads removed, the banner area collapses instead.
        if (!AdConfig.isAdsRemoved(this)) {
            if (AdConfig.getApplovinFlag(this).equals("true")) {
                SharedPreferences sharedPreferences = getSharedPreferences("eMoney_SharedPref", MODE_PRIVATE);
                // The unit id is read from preferences under APLBanner2, and the literal default
                // is used when nothing was stored there.
                String bannerUnitId = sharedPreferences.getString("APLBanner2", "YOUR_BANNER_AD_UNIT_ID");
                bannerAdView = new MaxAdView(bannerUnitId, this);
                bannerAdView.setListener(new SecondBannerAdListener(this));
                // Height comes from the banner_height dimension resource; width matches the
                // container.
                int bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
                bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));
                bannerAdContainer.addView(bannerAdView);
                bannerAdView.loadAd();
                // nativeAdText is hidden in both ad branches and the inflated native row takes its
                // place. Inflating with attachToRoot false lets the addView call below attach the
                // row exactly once.
                nativeAdText.setVisibility(View.GONE);
                View nativeAdView = LayoutInflater.from(this).inflate(R.layout.row_mgl_native_small_ad, qurekaNativeContainer, false);
                com.romainpiel.shimmer.ShimmerTextView tvTitle = nativeAdView.findViewById(R.id.adTitle);
                Shimmer nativeAdShimmer = new Shimmer();
                nativeAdShimmer.start(tvTitle);
                qurekaNativeContainer.addView(nativeAdView);
                qurekaNativeContainer.setVisibility(View.VISIBLE);
            } else {
                // In this branch adText is hidden because no AppLovin banner is loaded, and the
                // Qureka banner row fills qurekaBannerContainer instead.
                adText.setVisibility(View.GONE);
                View qurekaAdView = LayoutInflater.from(this).inflate(R.layout.row_qureka_banner_ad, qurekaBannerContainer, false);
                com.romainpiel.shimmer.ShimmerTextView tvTitle = qurekaAdView.findViewById(R.id.adTitle);
                Shimmer qurekaAdShimmer = new Shimmer();
                qurekaAdShimmer.start(tvTitle);
                qurekaBannerContainer.addView(qurekaAdView);
                qurekaBannerContainer.setVisibility(View.VISIBLE);
                nativeAdText.setVisibility(View.GONE);
                View nativeAdView = LayoutInflater.from(this).inflate(R.layout.row_mgl_native_small_ad, qurekaNativeContainer, false);
                com.romainpiel.shimmer.ShimmerTextView tvTitle1 = nativeAdView.findViewById(R.id.adTitle);
                Shimmer nativeAdShimmer = new Shimmer();
                nativeAdShimmer.start(tvTitle1);
                qurekaNativeContainer.addView(nativeAdView);
                qurekaNativeContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // With ads removed, the native card is hidden and the banner layout shrinks to 1 dp
            // pinned to the parent's bottom.
            nativeAdCard.setVisibility(View.GONE);
            float mDensity = getResources().getDisplayMetrics().density;
            int heightDp = 1;
            // Converts dp to pixels, rounding to nearest. At density 2.75 this gives 1 * 2.75 +
            // 0.5 = 3.25, cast to 3 px; at density 1.0 it gives 1 px.
            int heightPx = (int) (heightDp * mDensity + 0.5f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, heightPx);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerLayout.setLayoutParams(params);
        }
        // Both container click listeners are set whether or not ads were added to the containers.
        qurekaNativeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOpener.open("MGL",SecondScreen.this);
            }
        });
        qurekaBannerContainer.setOnClickListener(new QurekaLayoutClickListener(this, 6));

        noAppDataText = findViewById(R.id.no_app_data_text);
        recyclerView = findViewById(R.id.appDataList);
        recyclerView.setNestedScrollingEnabled(false);
        loadingAppsProgress = findViewById(R.id.loadingAppsDataProgress);
        // The spinner stays up until the first row binds or the value listener reports a cancelled
        // read or a missing node.
        loadingAppsProgress.setVisibility(View.VISIBLE);
        // The "Cate" extra must be present and equal to TopicData or Home_Ways; for any other
        // value topicQuery is still unset when keepSynced is reached.
        String intentKey = getIntent().getStringExtra("Cate");
        toolbarTitle = findViewById(R.id.toolTtl);
        if (intentKey.equals("TopicData")) {
            toolbarTitle.setText(getResources().getString(R.string.prof_way));
            new AdManager();
            topicQuery = AdManager.databaseReference.child("TopicData");
        } else if (intentKey.equals("Home_Ways")) {
            toolbarTitle.setText(getResources().getString(R.string.home_way));
            new AdManager();
            topicQuery = AdManager.databaseReference.child("Home_Ways");
        }
        // Keep the topic node synced locally; .info paths cannot be synced
        topicQuery.keepSynced(true);
        // Build the ordered query; a query may be ordered only once
        appDataQuery = topicQuery.orderByKey();
        // This listener never fills rows. It only switches to the empty-state text in the two
        // cases where the adapter would never bind anything and so never hide the spinner.
        topicValueEventListener = new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                loadingAppsProgress.setVisibility(View.GONE);
                noAppDataText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    loadingAppsProgress.setVisibility(View.GONE);
                    noAppDataText.setVisibility(View.VISIBLE);
                }
            }
        };
        // Register the value listener on the ordered query
        appDataQuery.addValueEventListener(topicValueEventListener);
        // Built with the application context; LinearLayoutManager lays rows out vertically by
        // default.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SecondScreen.this.getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Each child under appDataQuery is parsed into a TopicItem, and rows follow the query's
        // key order.
        FirebaseRecyclerOptions<TopicItem> topicItemOptions = new FirebaseRecyclerOptions.Builder<TopicItem>()
                .setQuery(appDataQuery, TopicItem.class)
                .build();
        adapter = new FirebaseRecyclerAdapter<TopicItem, TopicViewHolder>(topicItemOptions) {
            @Override
            public void onBindViewHolder(@NonNull SecondScreen.TopicViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull TopicItem model) {
                // Every bind hides the spinner; the first bind is the signal that data arrived.
                loadingAppsProgress.setVisibility(View.GONE);
                // Keeps this holder out of the recycled pool, so its Handler and any image cycler
                // stay with the row it was bound to.
                holder.setIsRecyclable(false);
                // The topic names "Qureka" and "Atme" select the built-in banner rows, which get
                // no image link. Any other name loads the item's own image and title, so
                // getTopicName must not return null.
                if (model.getTopicName().equals("Qureka")) {
                    holder.bindTopic("Qureka", "");
                } else if (model.getTopicName().equals("Atme")) {
                    holder.bindTopic("Atme", "");
                } else {
                    holder.bindTopic("", model.getTopicImage());
                    String ttl = model.getTopicName();
                    TextView tt = holder.itemView.findViewById(R.id.topicTitle);
                    tt.setText(ttl);
                    tt.setSelected(true);
                }
                // Every row, the banner rows included, gets a TopicClickListener built with this
                // activity and that row's model.
                holder.itemView.setOnClickListener(new TopicClickListener(SecondScreen.this, model));
            }

            @NonNull
            @Override
            public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                // attachToRoot is false because the RecyclerView attaches the row itself.
                View view = layoutInflater.inflate(R.layout.row_app_data_layout, parent, false);
                return new TopicViewHolder(view);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.startListening();
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        /** Runs this row's image cycler; each bind clears it, so a rebound row keeps one cycler. */
        public final Handler handler = new Handler();

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void bindTopic(String topic, String link) {
            handler.removeCallbacksAndMessages(null);
            ImageView imageView = itemView.findViewById(R.id.topicImage);
            // The Qureka row starts on square_banner4 and then cycles through
            // AdManager.bannerImages; the Atme row shows one fixed image.
            if (topic.equals("Qureka")) {
                TextView tt = itemView.findViewById(R.id.topicTitle);
                tt.setText(itemView.getResources().getString(R.string.playQuiz));
                tt.setSelected(true);
                imageView.setImageResource(R.drawable.square_banner4);
                // new Handler() binds to the calling thread's looper, which is the main thread
                // when the row is created. The first image swap comes after 4000 ms.
                Runnable imageChanger = new BannerImageCycler(imageView, handler);
                handler.postDelayed(imageChanger, 4000);
            } else if (topic.equals("Atme")) {
                TextView tt = itemView.findViewById(R.id.topicTitle);
                tt.setText(itemView.getResources().getString(R.string.playGame));
                tt.setSelected(true);
                imageView.setImageResource(R.drawable.atme_banner);
            } else {
                // Lazily create the shared image loader
                Picasso picasso = Picasso.get();
                RequestCreator request;
                // A null link reaches Picasso as a null Uri. An empty or whitespace-only link,
                // such as "  ", throws IllegalArgumentException out of the bind instead.
                if (link == null) {
                    request = picasso.load((Uri) null);
                } else {
                    if (link.trim().length() == 0) {
                        throw new IllegalArgumentException("Path must not be empty.");
                    }
                    request = picasso.load(Uri.parse(link));
                }
                // The placeholder is set before into(imageView) starts the load.
                request.placeholder(R.drawable.image_placeholder);
                request.into(imageView);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Otherwise the database keeps feeding both listeners, which hold this screen and its views.
        adapter.stopListening();
        // The listener is removed from the same query instance it was added to in onCreate.
        appDataQuery.removeEventListener(topicValueEventListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before nextIntent starts, so a later resume of this screen does not
        // start that intent again.
        if (AdManager.startPendingOnResume) {
            AdManager.startPendingOnResume = false;
            android.content.Intent intent = AdManager.nextIntent;
            startActivity(intent);
        }
    }
}
