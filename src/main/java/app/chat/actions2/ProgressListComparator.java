/*
 * Two-argument function that tells whether two lists of MessageProgress hold the same entries,
 * comparing the message id and the progress of each entry.
 */
package app.chat.actions2;

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressListComparator extends Lambda implements Function2 {
   public static final ProgressListComparator INSTANCE = new ProgressListComparator(2);

   public ProgressListComparator(int arity) {
      super(arity);
   }

   // True when both lists have the same size and every old entry has a new entry
   // with the same message id and progress.
   @Override
   public final Object invoke(Object p1, Object p2) {
      // Both arguments must be Lists of MessageProgress; each entry is cast during iteration, so a
      // foreign element throws ClassCastException.
      List oldList = (List) p1;
      List newList = (List) p2;
      // Both lists are passed to xo.a_2.p before any size check, each with its own label.
      xo.a_2.p(oldList, "old");
      xo.a_2.p(newList, "new");
      if (oldList.size() == newList.size()) {
         if (!oldList.isEmpty()) {
            outer:
            for (MessageProgress oldProgress : (List<MessageProgress>) oldList) {
               if (newList.isEmpty()) {
                  return false;
               }
               for (MessageProgress newProgress : (List<MessageProgress>) newList) {
                  // The match is against any entry, not by position, and a new entry may be used
                  // more than once: old [A:50, A:50] against new [A:50, B:10] gives true, because
                  // both old entries find A:50.
                  if (xo.a_2.g(oldProgress.getMessageId(), newProgress.getMessageId())
                        && oldProgress.getProgress() == newProgress.getProgress()) {
                     continue outer;
                  }
               }
               // No new entry fits this old entry, so the lists differ.
               return false;
            }
         }
         // Two empty lists, or lists where every old entry found a match, compare true.
         return true;
      }
      return false;
   }
}
