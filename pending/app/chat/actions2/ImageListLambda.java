package app.chat.actions2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel;

import java.util.List;

/**
 * Collector body. create captures each emitted list in items, and invokeSuspend passes that same
 * list on to listStateFlow.
 */
public final class ImageListLambda extends so.h_2 implements yo.p_2 {
   public Object items;
   public final ImageViewerViewModel viewModel;

   public ImageListLambda(ImageViewerViewModel viewModel, qo.e_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final qo.e_2 create(Object items, qo.e_2 completion) {
      ImageListLambda lambda = new ImageListLambda(this.viewModel, completion);
      lambda.items = items;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A fresh instance per call keeps each list in its own items field. invoke always returns
      // mo.l_2.a, whatever invokeSuspend returns.
      ImageListLambda lambda = (ImageListLambda) this.create((List) p1, (qo.e_2) p2);
      mo.l_2 unit = mo.l_2.a;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      List items = (List) this.items;
      this.viewModel.listStateFlow.h(items);
      return mo.l_2.a;
   }
}
