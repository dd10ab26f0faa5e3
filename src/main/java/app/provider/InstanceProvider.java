package app.provider;

import app.knowledgebase3.KnowledgeBaseDataSource;
import appcontext.AppContextHolder;
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase;

/**
 * Gives the knowledge base's DAO over the app's own database (the article store's default, asked
 * for by DefaultChatSessionSupplier).
 */
public final class InstanceProvider {
    private static final InstanceProvider INSTANCE = new InstanceProvider();

    public static InstanceProvider getInstance() {
        return INSTANCE;
    }

    public KnowledgeBaseDataSource provide() {
        return MobilistenDatabase.getInstance(AppContextHolder.getApplication()).articlesDao();
    }
}
