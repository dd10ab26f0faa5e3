/*
 * Holds the views of one article-category row for a RecyclerView. The constructor looks each view
 * up by id once, styles the parent layout through a_2.U with the item background color attribute,
 * and gives the title and both count texts the typeface from the shared ChatPreferences instance.
 * Binding code then only has to fill in content. The click callback is kept in listener and is not
 * called here.
 */
package app.chat.cards;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.recyclerview.widget.RecyclerView;
import prefs.ChatPreferences;
import xo.a_2;
import kotlin.jvm.functions.Function1;

public final class ArticleCategoryViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Callback handed in by the creator of the holder and stored as given, so a null argument
     * stays null.
     */
    public final Function1 listener;
    public final MobilistenTextView titleText, articlesCountText, subCategoriesCountText;
    public final View spacerView, separatorView;
    public final ImageView iconView;

    public ArticleCategoryViewHolder(View view, Function1 articleCategoryListener) {
        super(view);
        this.listener = articleCategoryListener;
        ConstraintLayout constraintLayout = view.findViewById(R.id.siq_article_category_parent);
        a_2.U((View) constraintLayout, c_2.y0(constraintLayout.getContext(), R.attr.siq_article_category_list_item_background_color), null, null, false, 0, 30);
        this.titleText = view.findViewById(R.id.siq_category_title);
        this.articlesCountText = view.findViewById(R.id.siq_articles_count);
        this.subCategoriesCountText = view.findViewById(R.id.siq_articles_sub_categories_count);
        this.spacerView = view.findViewById(R.id.siq_article_and_sub_category_spacer);
        this.separatorView = view.findViewById(R.id.siq_article_and_sub_category_separator);
        // One typeface read from the preferences singleton is applied to all three text views; the
        // icon view gets none.
        Typeface typeface = ChatPreferences.getInstance().typeface;
        this.titleText.setTypeface(typeface);
        this.articlesCountText.setTypeface(typeface);
        this.subCategoriesCountText.setTypeface(typeface);
        this.iconView = view.findViewById(R.id.siq_article_or_category_icon);
    }
}
