package app.chat.service;

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector an IndexedFlow puts between the knowledge-base tables and its downstream
 * collector: each stored value goes on as the screens' rows, made by the repository. The index
 * says what the value is: 0 one article, 2 a list of categories, any other a list of articles.
 */
public final class IndexedCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final ChatStateHolder owner;
    public final int index;

    public IndexedCollector(FlowCollector downstream, ChatStateHolder owner, int index) {
        this.downstream = downstream;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object rows;
        switch (this.index) {
            case 0:
                rows = this.owner.toResource((ArticleEntity) value);
                break;
            case 2:
                rows = this.owner.toCategoryResources((List) value);
                break;
            default:
                rows = this.owner.toResources((List) value);
                break;
        }
        return this.downstream.emit(rows, continuation);
    }
}
