/*
 * One Function1 class serves two callbacks chosen by $id, each with four captured values whose
 * types depend on the case. Case 0 looks up the chat for a media response's conversation, writes
 * it into a shared ObjectRef and resumes a waiting continuation; any other id takes a Boolean,
 * shows or hides the launcher root layout, then hands the same flag to the toggle button.
 */
package app.calls;

import kotlin.coroutines.Continuation;
import app.launcher.LauncherManager;
import app.launcher.LauncherViewState;
import app.launcher.LauncherVisibilityAction;
import checks.Checks;
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import launcher.LauncherBinding;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import session.ChatSessionHolder;

public final class ChatUiLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 for the chat lookup, every other value for the launcher
     * visibility callback.
     */
    public final int $id;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;

    public ChatUiLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(1);
        this.$id = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
    }

    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.$id;
        Object obj2 = this.f$3;
        Object obj3 = this.f$2;
        Object obj4 = this.f$0;
        Object obj5 = this.f$1;
        switch (i) {
            // Here f$0 is the ObjectRef, f$1 the MediaViewModel, f$2 the MediaResponse and f$3 the
            // Continuation; the lookup result is stored before the continuation is resumed with
            // Unit, so the waiter can read it once it runs.
            case 0:
                ChatSessionHolder sessionHolder = MediaViewModel.sessionHolder;
                ((ObjectRef) obj4).element = ((MediaViewModel) obj5).getChatRepository().getChatFromConversationId(((MediaResponse) obj3).getConversationId());
                ((Continuation) obj2).resumeWith(unit);
                return unit;
            default:
                // Here f$0 is a LauncherViewState, f$1 the LauncherBinding, f$2 the toggle button
                // and f$3 the LauncherManager; a non-Boolean argument throws ClassCastException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (booleanValue) {
                    ((LauncherViewState) obj4).getClass();
                    Checks.showView(((LauncherBinding) obj5).rootLayout);
                } else {
                    ((LauncherViewState) obj4).getClass();
                    LauncherBinding launcherBinding = (LauncherBinding) obj5;
                    Checks.hideView(launcherBinding.rootLayout);
                }
                MobilistenToggleFAB mobilistenToggleFAB = (MobilistenToggleFAB) obj3;
                Checks.checkNotNullExpressionValue(mobilistenToggleFAB, "$this_apply");
                mobilistenToggleFAB.w(false, new LauncherVisibilityAction(booleanValue, (LauncherManager) obj2, (LauncherBinding) obj5));
                return unit;
        }
    }
}
