/*
 * Coroutine body that receives a List of items and sets it as the new value of the image viewer's
 * listStateFlow; it does not suspend.
 */
package app.chat.actions2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ImageListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create on the new copy; the instance that create is called on keeps its own
    * value.
    */
   public Object items;
   public final ImageViewerViewModel viewModel;

   public ImageListLambda(ImageViewerViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object items, Continuation completion) {
      // Each run gets its own instance, so lists from separate calls are never mixed.
      ImageListLambda lambda = new ImageListLambda(this.viewModel, completion);
      lambda.items = items;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be a List; any other type fails the cast with a
      // ClassCastException.
      ImageListLambda lambda = (ImageListLambda) this.create((List) p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      // The body's return value is dropped, so invoke always returns Unit.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      List items = (List) this.items;
      // The whole list replaces the old value; as with any StateFlow, collectors are not notified
      // when the new list equals the current one.
      this.viewModel.listStateFlow.setValue(items);
      return Unit.INSTANCE;
   }
}
