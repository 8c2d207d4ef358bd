package com.umeng.fb.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import unnamed.ConversationAdapter;
import unnamed.ConversationData;
import unnamed.FeedbackLauncher;
import unnamed.FeedbackStore;
import unnamed.NewFeedbackClickListener;
import unnamed.Rhelper;

/**
 * The player's conversations, newest first; a row opens its conversation.
 */
public class FeedbackConversations extends ListActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Rhelper r = Rhelper.of(this);
        setContentView(r.layout("fb_conversations"));
        findViewById(r.id("fb_new_btn")).setOnClickListener(new NewFeedbackClickListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        setListAdapter(new ConversationAdapter(this, FeedbackStore.conversations(this)));
    }

    @Override
    protected void onListItemClick(final ListView listView, final View view, final int position, final long id)
    {
        FeedbackLauncher.startConversationActivity(this, (ConversationData)getListAdapter().getItem(position));
    }
}
