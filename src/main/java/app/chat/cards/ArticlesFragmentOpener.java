/*
 * Runnable that opens a DateTimeWidget fragment over the chat for an InputCardViewHolder, passing
 * the current message's meta as JSON under the argument key "data".
 */
package app.chat.cards;

import android.os.Bundle;

import com.appsbunches.alreefstore.R;
import androidx.appcompat.app.AppCompatActivity;
import json.JsonProvider;
import app.article2.DateTimeWidget;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ArticlesFragmentOpener implements Runnable {
    public final InputCardViewHolder holder;

    public ArticlesFragmentOpener(InputCardViewHolder inputCardViewHolder) {
        this.holder = inputCardViewHolder;
    }

    @Override
    public final void run() {
        InputCardViewHolder inputCardViewHolder = this.holder;
        // The input container's context must be an AppCompatActivity to reach its support fragment
        // manager.
        FragmentManager fm = ((AppCompatActivity) inputCardViewHolder.inputContainer.getContext()).getSupportFragmentManager();
        DateTimeWidget dateTimeWidget = new DateTimeWidget();
        ArticlesDismissListener articlesDismissListener = new ArticlesDismissListener(this);
        // The dismiss listener is given this runner, so the widget can call back into it when
        // closed.
        dateTimeWidget.dismissListener = articlesDismissListener;
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonProvider.serializer.toJson(inputCardViewHolder.currentMessage.getMeta()));
        dateTimeWidget.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.siq_articles_framelayout, dateTimeWidget, null);
        // The back stack entry lets Back remove the widget; commitAllowingStateLoss avoids the
        // exception thrown when a commit comes after the activity saved its state, which a delayed
        // post can run into.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
