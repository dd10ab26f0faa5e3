/*
 * Opens a TimeSlotDialogFragment inside the articles frame layout of the host activity when run.
 * The dialog gets the card's current message meta, passed through Dispatchers.json.h, as its
 * "data" argument. Its selection listener is an AnalyticsCallbackHub built with 27 and this
 * launcher.
 */
package app.chat.cards;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.appsbunches.alreefstore.R;

import app.article2.TimeSlotDialogFragment;
import app.receiver2.HostActivity;
import app.telemetry.AnalyticsCallbackHub;
import json.Dispatchers;

public final class ArticlesLauncher implements Runnable {
    public final DisplayCardViewHolder2 card;

    public ArticlesLauncher(DisplayCardViewHolder2 card) {
        this.card = card;
    }

    @Override
    public final void run() {
        DisplayCardViewHolder2 holder = this.card;
        // The input button's context must be a HostActivity; any other context makes this cast
        // throw ClassCastException.
        FragmentManager fm =
                ((HostActivity) (holder.inputButton.getContext())).getSupportFragmentManager();
        TimeSlotDialogFragment dialog1 = new TimeSlotDialogFragment();
        dialog1.selectionListener =
                new AnalyticsCallbackHub(27, this);
        Bundle args =
                new Bundle();
        args.putString("data",
                Dispatchers.json.h(holder.currentMessage.getMeta()));
        dialog1.setArguments(args);
        FragmentTransaction transaction =
                fm.beginTransaction();
        transaction.add(R.id.siq_articles_framelayout, dialog1, null);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss still commits after the activity has saved its state, so the
        // added dialog may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
