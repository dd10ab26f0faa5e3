package app.notify;

import app.chat.ui2.LauncherUtils;

import com.bumptech.glide.c_2;

import events.ChatContext;
import events.ChatScope;

import ip.x_2;

import java.util.Iterator;
import java.util.List;

import mo.l_2;

import app.coroutines.context.e_2;

import ro.a_2;

import so.h_2;

import yo.p_2;

public final class ListenerNotifyCoroutine extends h_2 implements p_2 {

    public final ChatScope chatScope;
    public final ChatContext event;

    public ListenerNotifyCoroutine(ChatScope chatScope, ChatContext event, e_2 continuation) {
        super(2, continuation);
        this.chatScope = chatScope;
        this.event = event;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new ListenerNotifyCoroutine(this.chatScope, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh instance through create and runs it with unit, then returns unit whatever
        // invokeSuspend returned.
        ListenerNotifyCoroutine listenerNotifyCoroutine = (ListenerNotifyCoroutine) create((x_2) obj, (e_2) continuation);
        l_2 unit = l_2.a;
        listenerNotifyCoroutine.invokeSuspend(unit);
        return unit;
    }

    // Hands the scope and event to every registered listener while holding the LauncherUtils lock.
    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        c_2.G1(result);


        // Each listener runs while holding the LauncherUtils.INSTANCE monitor, so a slow listener
        // delays every other thread that locks that object.
        synchronized (LauncherUtils.INSTANCE) {
            Iterator it = ((List) LauncherUtils.listenersLazy.getValue()).iterator();
            while (it.hasNext()) {
                ((p_2) it.next()).invoke(this.chatScope, this.event);
            }
        }
        return l_2.a;
    }
}
