/*
 * Continuation state for the suspending LauncherManager.createLauncher. Its fields hold that
 * function's locals across suspension points, and label records where to resume. Resuming
 * re-enters createLauncher with this object, which then restores state from these fields.
 */
package app.launcher;

import android.app.Activity;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import launcher.LauncherBinding;

public final class LauncherStateContinuation extends ContinuationImpl {
    /**
     * Holds the value or failure delivered on resume, for createLauncher to read after it
     * re-enters.
     */
    public Object result;
    public Object savedState1;
    public Object savedState2;
    public Object savedState3;
    public Object savedState4;
    public Object savedState5;
    public Serializable savedSerializable;
    public boolean savedFlag1;
    public boolean savedFlag2;
    public boolean savedFlag3;
    public boolean savedFlag4;
    public boolean savedFlag5;
    public boolean savedFlag6;
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int savedInt4;
    public float savedFloat;
    public Activity savedActivity;
    public LauncherBinding savedBinding;
    public MobilistenToggleFAB savedFab1;
    public MobilistenToggleFAB savedFab2;
    public MobilistenToggleFAB savedFab3;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The other arguments are placeholders. On resume, createLauncher reads its real inputs
        // from this continuation's saved fields rather than from these arguments.
        return LauncherManager.createLauncher(null, false, false, this);
    }

    public LauncherStateContinuation(Continuation continuation) {
        super(continuation);
    }
}
