/*
 * Shows or hides the current launcher's dismiss panel with a 200 ms slide and a dim-view fade.
 * $keyboardVisible picks the direction: true slides the panel up into place and fades the dim in,
 * and false does the reverse. LauncherManager.launcherDismissed is set when an animation starts;
 * on the hide path, listeners clear it at the end. A hide with $clearStack removes every other
 * launcher and runs a value animator that ends in DismissAnimationListener. Without it, up to two
 * launchers below the top are set to their hidden state.
 */
package app.launcher;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import checks.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import lifecycle.ApplicationManager;
import prefs.LauncherCache;
import kotlinx.coroutines.CoroutineScope;

/**
 * PanelToggleCoroutine: slides the current launcher's dismiss panel in or out and fades its dim view.
 * The slide distance is the panel's measured height plus the small launcher margin, so the panel
 * ends fully off-screen.
 */
public final class PanelToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create; the fade-in coroutine is launched on it later.
     */
    public Object L$0;
    public final boolean $clearStack;
    public final boolean $expand;
    public final boolean $keyboardVisible;

    /**
     * z is $expand, z2 is $keyboardVisible and z3 is $clearStack.
     */
    public PanelToggleCoroutine(boolean z, boolean z2, boolean z3, Continuation continuation) {
        super(2, continuation);
        this.$expand = z;
        this.$keyboardVisible = z2;
        this.$clearStack = z3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PanelToggleCoroutine panelToggleCoroutine = new PanelToggleCoroutine(this.$expand, this.$keyboardVisible, this.$clearStack, continuation);
        panelToggleCoroutine.L$0 = obj;
        return panelToggleCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PanelToggleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.G1(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Unit unit = Unit.INSTANCE;
        boolean z = this.$expand;
        // A call that is not expand does nothing while the flag is set; with expand the flag is
        // ignored.
        if (!z && LauncherManager.launcherDismissed) {
            return unit;
        }
        // This returns early with no current launcher or no dismiss view, before any view is
        // touched.
        if (LauncherManager.getCurrentLauncher() == null) {
            return unit;
        }
        LauncherViewState currentLauncher = LauncherManager.getCurrentLauncher();
        Intrinsics.checkNotNull(currentLauncher);
        if (currentLauncher.dismissView == null) {
            return unit;
        }
        LauncherViewState currentLauncher2 = LauncherManager.getCurrentLauncher();
        Intrinsics.checkNotNull(currentLauncher2);
        View view = currentLauncher2.dismissView;
        Intrinsics.checkNotNull(view);
        // Slide distance example: a measured height of 120 and a marginSmall of 16 give 136.
        float measuredHeight = view.getMeasuredHeight() + LauncherManager.marginSmall;
        boolean show = this.$keyboardVisible;
        // Show slides from 136 to 0, and hide slides from 0 to 136.
        float f = show ? measuredHeight : 0.0f;
        float f2 = show ? 0.0f : measuredHeight;
        final LauncherViewState currentLauncher3 = currentLauncher2;
        if (show) {
            View view2 = currentLauncher3.dismissView;
            // Visibility 8 is GONE: show runs only for a gone panel. The panel is made visible
            // already shifted to the start offset, so it does not appear at rest before animating.
            if (view2 != null && view2.getVisibility() == 8) {
                View view3 = currentLauncher3.labelView;
                if (view3 != null) {
                    view3.setAlpha(0.0f);
                }
                View view4 = currentLauncher3.dimView;
                if (view4 != null) {
                    Intrinsics.show(view4);
                }
                View view5 = currentLauncher3.dismissView;
                if (view5 != null) {
                    Intrinsics.show(view5);
                }
                View view6 = currentLauncher3.dismissView;
                if (view6 != null) {
                    view6.setTranslationY(measuredHeight);
                }
            } else {
                return unit;
            }
        } else {
            View view7 = currentLauncher3.dismissView;
            // Visibility 0 is VISIBLE: hide runs only for a shown panel, and it starts from
            // translation 0.
            if (view7 != null && view7.getVisibility() == 0) {
                View view8 = currentLauncher3.labelView;
                if (view8 != null) {
                    view8.setAlpha(0.0f);
                }
                View view9 = currentLauncher3.dismissView;
                if (view9 != null) {
                    view9.setTranslationY(0.0f);
                }
            } else {
                return unit;
            }
        }
        // The flag is set only after every early return has passed.
        LauncherManager.launcherDismissed = true;
        // The dim alpha goes 0 to 1 on show and 1 to 0 on hide.
        float f3 = show ? 0.0f : 1.0f;
        float f4 = show ? 1.0f : 0.0f;
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(currentLauncher3.dismissView, "translationY", f, f2);
        translationAnimator.setDuration(200L);
        translationAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(currentLauncher3.dimView, "alpha", f3, f4);
        alphaAnimator.setDuration(200L);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());

        if (show) {
            // Show adds no end listeners; the fade-in coroutine runs on the captured scope with
            // the same 200 ms length.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FadeInLauncherCoroutineKt.fadeInLauncherCoroutine(200, currentLauncher3, (Continuation) c));
        } else {
            // Hide after slide animation finishes
            translationAnimator.addListener(new SlideAnimationListener(currentLauncher3, measuredHeight, 0));
            // Mode 0 hides the panel and leaves it at measuredHeight. Mode 1 hides the dim and
            // sets its alpha to f4, which is 0 on this path.
            alphaAnimator.addListener(new SlideAnimationListener(currentLauncher3, f4, 1));
            final boolean z2 = this.$clearStack;
            if (z2) {
                // While suspended, no other launcher is removed and the map is not cleared.
                if (!ApplicationManager.isSuspended()) {
                    // Remove every launcher except the current one from the window
                    try {
                        for (Object item : LauncherManager.launchersByActivity.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            LauncherViewState value = (LauncherViewState) entry.getValue();
                            LauncherViewState current = LauncherManager.getCurrentLauncher();
                            // Entries are compared by hashCode, and a null current launcher counts
                            // as 0. Each non-matching entry loses its cache entry, its window view
                            // and its launcher state.
                            if ((current != null ? current.hashCode() : 0) != value.hashCode()) {
                                int intValue = ((Number) entry.getKey()).intValue();
                                LauncherCache.entries.remove(Integer.valueOf(intValue));
                                WindowManager windowManager = LauncherManager.windowManager;
                                if (windowManager != null) {
                                    windowManager.removeViewImmediate(value.launcherView);
                                }
                                LauncherManager.clearLauncher(value);
                            }
                        }
                    } catch (Throwable e) {
                        // Any throwable stops the loop at that entry, and the map is still cleared
                        // after it.
                        com.bumptech.glide.c_2.c0(e);
                    }
                    // The whole map is cleared, the current launcher's entry included.
                    LauncherManager.launchersByActivity.clear();
                }
                final LauncherViewState launcherViewState = currentLauncher3;
                // This animates from 0 to f2, which equals measuredHeight on hide. Each update
                // goes to the mode 1 LauncherAnimationListener, and DismissAnimationListener runs
                // at the end.
                ValueAnimator okToRemoveAnim = ValueAnimator.ofFloat(0.0f, f2 + 0.0f);
                okToRemoveAnim.setDuration(200L);
                okToRemoveAnim.setInterpolator(new DecelerateInterpolator());
                okToRemoveAnim.addUpdateListener(new LauncherAnimationListener(launcherViewState, 1));
                okToRemoveAnim.addListener(new DismissAnimationListener());
                okToRemoveAnim.start();
            } else {
                // This needs more than one activity on the stack, so index 1 exists.
                if (!ApplicationManager.isSuspended() && ApplicationManager.activityStack.size() > 1) {
                    List<Integer> list = ApplicationManager.activityStack;
                    // At most the two launchers below the top one
                    List<Integer> subList = CollectionsKt.toList(list).subList(1, 3 > list.size() ? list.size() : 3);
                    for (Integer num : subList){
                    // Activities with no launcher are skipped. The others get the same end state
                    // as this hide: the panel at measuredHeight and the dim transparent.
                    LauncherViewState existingPanel = (LauncherViewState) LauncherManager.launchersByActivity.get(num);
                    if (existingPanel != null) {
                        View view10 = existingPanel.dismissView;
                        if (view10 != null) {
                            view10.setTranslationY(measuredHeight);
                        }
                        View view11 = existingPanel.dimView;
                        if (view11 != null) {
                            view11.setAlpha(0.0f);
                        }
                    }
                }
                }
            }
        }

        // Both animators start together after their listeners are attached, each lasting 200 ms.
        alphaAnimator.start();
        translationAnimator.start();
        return unit;
    }

}
