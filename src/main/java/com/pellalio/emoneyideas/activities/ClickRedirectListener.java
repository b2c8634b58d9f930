/*
 * Sends a click to LinkOpener.open, choosing a fixed key from code and passing the target activity
 * cast to the screen type that code implies.
 */
package com.pellalio.emoneyideas.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import m4.LinkOpener;

public final class ClickRedirectListener implements View.OnClickListener {
    public final AppCompatActivity target;
    // 0: main screen, any other value: topic detail screen
    public final int code;

    public ClickRedirectListener(AppCompatActivity screen, int c) {
        code = c;
        target = screen;
    }

    @Override
    public void onClick(View v) {

        // A code of 0 requires target to be a MainActivity, and any other value requires a
        // TopicDetail; if the type does not match, the cast throws ClassCastException. TopicDetail
        // passes 1, so it takes the default branch.
        switch (code){
            case 0:
                MainActivity mainActivity = ((MainActivity) target);
                LinkOpener.open("Qureka",mainActivity);
                break;
            default:
                TopicDetail topicDetail = ((TopicDetail) target);
                LinkOpener.open("MGL", topicDetail);
                break;
        }
        
    }
}
