/*
 * Runs as a suspend block. It creates the cache directory if missing, writes the article content
 * as UTF-8 to the output file, and turns any Throwable along the way into a failure value instead
 * of rethrowing it. Failures are logged, and the outcome goes back through ResultBox.box in every
 * case.
 */
package app.knowledgebase.cache;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

/**
 * Writes an article's content to a file.
 */
public final class ArticleFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create to the CoroutineScope argument.
     */
    public Object scope;
    public final File cacheDirectory;
    public final File outputFile;
    public final ArticleEntity article;

    public ArticleFileWriter(File cacheDirectory, File outputFile, ArticleEntity article, Continuation continuation) {
        super(2, continuation);
        this.cacheDirectory = cacheDirectory;
        this.outputFile = outputFile;
        this.article = article;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        ArticleFileWriter articleFileWriter = new ArticleFileWriter(cacheDirectory, outputFile, article, continuation);
        articleFileWriter.scope = object;
        return articleFileWriter;
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        return ((ArticleFileWriter) create((CoroutineScope) object, (Continuation) object1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(o);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Object obj;
        try {
            // The result of mkdirs is not checked. If the directory still does not exist, opening
            // the stream throws and the outer catch records the failure.
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs();
            }
            String content = article.getContent();
            // A null content throws here, inside the outer try, so it also becomes a failure value
            // rather than escaping.
            Intrinsics.checkNotNull(content);
            File file = outputFile;
            Charset charset = Charsets.UTF_8;
            Intrinsics.checkNotNullParameter(file, "<this>");
            Intrinsics.checkNotNullParameter(charset, "charset");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // On a write error, so.f_2.g receives the stream with the original Throwable
                // before that Throwable reaches the outer catch.
                xo.c_2.w0(fileOutputStream, content, charset);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    so.f_2.g(fileOutputStream, th);
                    throw th2;
                }
            }
            // On the normal path, so.f_2.g receives the stream with null.
            so.f_2.g(fileOutputStream, null);
            obj = Unit.INSTANCE;
        } catch (Throwable th3) {
            obj = c_2.c0(th3);
        }
        // obj is Unit on success, or c_2.c0's value for the caught Throwable. Only a
        // Result.Failure carries an exception to log.
        Throwable failure = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (failure != null) {
            LiveChatUtil.log(failure);
        }
        return ResultBox.box(obj);
    }
}
