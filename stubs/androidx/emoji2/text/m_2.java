// Stand-in for the runnables R8 merged under this name (kinds 21 and 22: an image row's file
// state, posted by TaskRunnable 4: 21 shows the image on the device, 22 the download action;
// 26: a Firebase app's result).
package androidx.emoji2.text;

public final class m_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public m_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                ((app.chat.cards.AudioMessageHolder) a).showImage(
                        (com.zoho.livechat.android.modules.messages.domain.entities.Message) b,
                        (java.io.File) ((kotlin.jvm.internal.Ref.ObjectRef<?>) c).element);
                break;
            case 22:
                ((app.chat.cards.AudioMessageHolder) a).showDownload(
                        (com.zoho.livechat.android.modules.messages.domain.entities.Message) c);
                break;
            default:
                break;
        }
    }
}
