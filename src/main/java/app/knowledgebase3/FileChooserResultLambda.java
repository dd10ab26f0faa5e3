/*
 * Serves as a one-argument callback for two separate jobs, chosen by which constructor is used.
 * The list constructor sets kind 0, and invoke then forwards the list and flag to
 * mergeArticleStats with its argument as the Continuation. The FileChooser constructor sets kind
 * 1, and invoke then reads its argument as a FileChooserResult. A failure goes to
 * RichLinkSpan.handleError, and a success turns the chosen paths into Uri values for the
 * ValueCallback.
 */
package app.knowledgebase3;

import android.net.Uri;
import android.webkit.ValueCallback;
import app.webview.FileChooser;
import app.webview.FileChooserResult;
import app.webview.RichLinkSpan;
import java.util.List;
import java.util.Objects;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FileChooserResultLambda implements Function1 {

    // 0 merges article stats, 1 delivers a file chooser result
    public final int kind;
    /**
     * A KnowledgeBaseDataSource for kind 0 or a FileChooser for kind 1; invoke casts it according
     * to kind.
     */
    public final Object target;

    /**
     * For kind 0, the flag passed to mergeArticleStats; for kind 1, whether all chosen paths are
     * delivered or only the first.
     */
    public final boolean multiple;

    /**
     * A List for kind 0 and a ValueCallback for kind 1.
     */
    public final Object payload;

    public FileChooserResultLambda(KnowledgeBaseDataSource owner, List list, boolean multiple) {
        this.kind = 0;
        this.target = owner;
        this.payload = list;
        this.multiple = multiple;
    }

    public FileChooserResultLambda(FileChooser target, boolean multiple, ValueCallback uploadMessage) {
        this.kind = 1;
        this.target = target;
        this.multiple = multiple;
        this.payload = uploadMessage;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        boolean multiple = this.multiple;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                KnowledgeBaseDataSource owner = (KnowledgeBaseDataSource) target;
                List list = (List) payload;
                Continuation completion = (Continuation) p0;
                return owner.mergeArticleStats(list, multiple, completion);
            default:
                FileChooser chooser = (FileChooser) target;
                ValueCallback valueCallback = (ValueCallback) payload;
                FileChooserResult it = (FileChooserResult) p0;
                if (it.failed) {
                    RichLinkSpan span = (RichLinkSpan) chooser.holder.span;
                    Throwable error = it.error;
                    // A failed result without an error throws NullPointerException here, so
                    // handleError never receives null.
                    Objects.requireNonNull(error);
                    RichLinkSpan.handleError(error);
                } else {
                    List filePaths = (List) it.value;
                    // A successful result must carry a non-null path list; otherwise
                    // NullPointerException is thrown and the callback never receives a value.
                    Objects.requireNonNull(filePaths);
                    if (multiple) {
                        // Each path becomes one Uri in list order, so two paths give a two-element
                        // array. The single case passes a one-element array, or null when no path was chosen.
                        Uri[] uriArr = new Uri[filePaths.size()];
                        int size = filePaths.size();
                        for (int i = 0; i < size; i++) {
                            uriArr[i] = Uri.parse((String) filePaths.get(i));
                        }
                        valueCallback.onReceiveValue(uriArr);
                    } else {
                        valueCallback.onReceiveValue(filePaths.isEmpty() ? null : new Uri[]{Uri.parse((String) filePaths.get(0))});
                    }
                }
                break;
        }
        // The kind 1 path always returns null after delivering the result or error.
        return null;
    }
}
