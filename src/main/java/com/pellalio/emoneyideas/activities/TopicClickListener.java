/*
 * Handles a tap on one topic row in SecondScreen. Two special topic names go to LinkOpener.open.
 * Every other topic opens TopicDetail with its detail text through AdManager.showAdAndStart.
 */
package com.pellalio.emoneyideas.activities;

import android.content.Intent;
import android.view.View;

import d7.AdManager;
import e7.TopicItem;
import m4.LinkOpener;

public final class TopicClickListener implements View.OnClickListener {
    public final SecondScreen host;
    public final TopicItem topic;

    public TopicClickListener(SecondScreen h, TopicItem t) {
        host = h;
        topic = t;
    }

    @Override
    public void onClick(View v) {
        // The names are matched exactly and case-sensitively, and the ternary passes whichever
        // name matched as the key.
        if (topic.getTopicName().equals("Qureka") || topic.getTopicName().equals("Atme")){
            LinkOpener.open(topic.getTopicName().equals("Qureka") ? "Qureka" : "Atme", host);
            return;
        }

        Intent detailedIntent = new Intent(host, TopicDetail.class);
        // TopicDetail reads this "detail" extra in onCreate as the text to display.
        detailedIntent.putExtra("detail", topic.getTopicDetail());
        AdManager.nextIntent = detailedIntent;
        AdManager.showAdAndStart(host, detailedIntent);
    }
}
