package app.chat.cards;

import android.widget.ImageView;

import com.bumptech.glide.c_2;

import images.ImageLoader;

/**
 * Two-argument coroutine block that loads state.W into imageView.
 */
public final class ImageLoadCoroutine extends so.h_2 implements yo.p_2 {
    public final ImageView imageView;
    public final zo.p_2 state;

    public ImageLoadCoroutine(ImageView imageView, zo.p_2 state, qo.e_2 completion) {
        super(2, completion);
        this.imageView = imageView;
        this.state = state;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 completion) {
        return new ImageLoadCoroutine(imageView, state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance, runs it at once and returns unit.
        ImageLoadCoroutine coroutine = (ImageLoadCoroutine) this.create((ip.x_2) scope, (qo.e_2) completion);
        mo.l_2 unit = mo.l_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
        c_2.G1(result);
        // Nothing here suspends, so the block always finishes in one step and returns unit.
        ImageLoader.load(imageView, state.W, null, false, false, null, null, null, null, null, false, 4092);
        return mo.l_2.a;
    }
}
