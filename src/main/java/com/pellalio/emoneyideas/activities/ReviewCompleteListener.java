package com.pellalio.emoneyideas.activities;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Completes the home screen's in-app review request: a request that succeeded launches the review
 * flow with its result; one that failed does nothing more.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity mainActivity;

    public ReviewCompleteListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            mainActivity.reviewManager.launchReviewFlow(mainActivity, task.getResult());
        }
    }
}
