// Stand-in for the runnables R8 merged under this name (kinds 21 and 22: an audio card's file
// state; 26: a Firebase app's result).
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
    }
}
