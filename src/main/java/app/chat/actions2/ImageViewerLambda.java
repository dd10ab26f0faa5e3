/*
 * Provider tied to an ImageViewerViewModel: index 0 builds a MessagePageLoader over the view
 * model's repository, and any other index returns the view model's listStateFlow.
 */
package app.chat.actions2;

import messagesdata.ChatRepository;
import obrevel.MessagePageLoader;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageViewerLambda extends Lambda implements Function0 {
   public final int index;
   public final ImageViewerViewModel viewModel;

   public ImageViewerLambda(ImageViewerViewModel viewModel, int index) {
      super(0);
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
      case 0:
         // repository.getValue() is read on every call, so each loader wraps the value current at
         // that time; the cast needs a ChatRepository.
         return new MessagePageLoader((ChatRepository) this.viewModel.repository.getValue());
      default:
         // Returns the flow object itself, not a read-only view.
         return this.viewModel.listStateFlow;
      }
   }
}
