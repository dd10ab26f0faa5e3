/*
 * Supplies a value on demand, chosen by the type code set at construction. Type 0 builds an
 * ArticlesViewModelFactory filled from the fragment. Type 1 gives the selected-tab tint, and any
 * other type gives the background tint. Callers must cast the result of invoke to match the type
 * they passed.
 */
package app.knowledgebase.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;

import com.appsbunches.alreefstore.R;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import app.knowledgebase.articles.ArticlesViewModelFactory;
import kotlin.jvm.functions.Function0;
import androidx.core.graphics.ColorUtils;
import kotlin.jvm.internal.Lambda;

public final class TabColorSupplier extends Lambda implements Function0 {
    public final int type;
    public final HostFragment fragment;

    public TabColorSupplier(HostFragment hostFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = hostFragment;
    }

    public final ColorStateList getTabColor() {
        switch (this.type) {
            case 1:
                // The colour from the theme attribute gets an alpha of 38 out of 255, since (int)
                // 38.25F truncates to 38.
                return ColorStateList.valueOf(ColorUtils.setAlphaComponent(com.bumptech.glide.c_2.y0(this.fragment.getContext(), R.attr.siq_articles_tab_selected_item_color), (int) 38.25F));
            default:
                // Same alpha of 38, applied to the background colour attribute instead.
                return ColorStateList.valueOf(ColorUtils.setAlphaComponent(com.bumptech.glide.c_2.y0(this.fragment.getContext(), R.attr.siq_backgroundcolor), (int) 38.25F));
        }
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                HostFragment hostFragment = this.fragment;
                Bundle bundle = hostFragment.getArguments();
                ArticlesViewModelFactory factory = new ArticlesViewModelFactory();
                // The fragment's saved-state registry, lifecycle and arguments are assigned right
                // after construction; getArguments may return null, which is passed on as is.
                factory.a = hostFragment.getSavedStateRegistry();
                factory.b = hostFragment.getLifecycle();
                factory.c = bundle;
                return factory;
            // Type 1 and the default both call getTabColor, which switches on type again to pick
            // the colour.
            case 1:
                return getTabColor();
            default:
                return getTabColor();
        }
    }
}
