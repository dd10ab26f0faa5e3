/*
 * Holds one Kotlin Lazy per application-wide dependency, each filled on first getValue by the
 * DependencyFactory constant paired with it, and exposes typed getters that read from these
 * Lazies. kotlin.LazyKt.lazy called with only an initializer gives a synchronized Lazy, so
 * concurrent first reads build each value once. getChannel, getForm and isFormVisible each unwrap
 * a result object through getData. getChannel also catches and logs errors thrown during the
 * preference lookup.
 */
package app.di;

import com.zoho.livechat.android.modules.common.domain.entities.Form;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.brand.BrandHolder;
import app.brand.FormLookup;

import app.settings.PreferenceStore;

import preferences.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.Lazy;

import repository.BrandRepository;

import dranetix.PreferencesHolder;

import app.chat.status.ChatStatus;

import utils.StringUtils;

/**
 * Top-level singleton providing access to application-scoped dependencies.
 * Backed by lazy properties; dependencies are constructed on first access.
 */
public final class ServiceLocator {
    /**
     * Each field is typed only as Lazy. Every getter casts getValue to the type its factory index
     * builds, so changing a pairing in the static block changes what the cast must accept.
     */
    public static final Lazy applicationLazy;
    public static final Lazy channelRepositoryLazy;
    public static final Lazy channelLazy;
    public static final Lazy chatApiLazy;
    public static final Lazy chatCacheLazy;
    public static final Lazy chatServiceLazy;
    public static final Lazy formLazy;
    public static final Lazy formServiceLazy;
    public static final Lazy conversationLazy;
    public static final Lazy statusLazy;

    static {
        // The pairing, not the field name, decides the stored object. For example, chatApiLazy
        // gets CHAT_REPOSITORY (index 2) and so holds a FormCacheRemover, and formServiceLazy gets
        // CHAT_CACHE (index 6) and so holds a FormLookup.
        DependencyFactory factory = DependencyFactory.APPLICATION;
        applicationLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.CHAT_SERVICE;
        chatServiceLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.WIDGET_SERVICE;
        channelRepositoryLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.CHANNEL_REPOSITORY;
        channelLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.STATUS_SERVICE;
        statusLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.CHAT_REPOSITORY;
        chatApiLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.CHAT_CACHE;
        formServiceLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.CHAT_API;
        chatCacheLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.CONVERSATION_SERVICE;
        conversationLazy = kotlin.LazyKt.lazy(factory);
        factory = DependencyFactory.FORM_SERVICE;
        formLazy = kotlin.LazyKt.lazy(factory);
    }

    /**
     * The first call runs DependencyFactory index 1, which also forces the application Lazy. Later
     * calls return that same object.
     */
    public static final BrandRepository getChatService() {
        return (BrandRepository)chatServiceLazy.getValue();
    }

    public static final Channel getChannel() {
        final PreferencesHolder wrapper = (PreferencesHolder)channelLazy.getValue();
        final PreferenceStore channelRepository = (PreferenceStore)wrapper.preferences;
        // getClass on a null channelRepository throws NullPointerException here, outside the try,
        // so that error is not logged.
        channelRepository.getClass();
        Object result;
        try {
            // A null store throws inside the try and is caught and logged like any other error.
            channelRepository.getStore().getClass();
            result = PreferenceHelper.INSTANCE.getChannel();
        } catch (Throwable exception) {
            result = com.bumptech.glide.c_2.c0(exception);
        }
        // A failure is only logged; the wrapped result is returned either way.
        final Throwable exceptionOrNull = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
        if (exceptionOrNull != null) {
            LiveChatUtil.log(exceptionOrNull);
        }
        return (Channel)com.bumptech.glide.d_2.R0(result).getData();
    }

    /**
     * Looks up the form for appStatus through the FormLookup held in formServiceLazy (factory
     * index 6) and returns its data cast to Form.
     */
    public static final Form getForm(final ChatStatus appStatus) {
        Intrinsics.checkNotNullParameter(appStatus, "appStatus");
        return (Form)((FormLookup)formServiceLazy.getValue()).getForm(appStatus).getData();
    }

    /**
     * Reads visibility from the BrandRepository held by the BrandHolder in conversationLazy
     * (factory index 8). The Boolean data is then passed through StringUtils.isTrue to get the
     * primitive result.
     */
    public static final boolean isFormVisible(final ChatStatus appStatus) {
        Intrinsics.checkNotNullParameter(appStatus, "appStatus");
        final BrandHolder brandHolder = (BrandHolder)conversationLazy.getValue();
        // Throws NullPointerException here if the Lazy produced null.
        brandHolder.getClass();
        return StringUtils.isTrue((Boolean)((BrandRepository)brandHolder.brandRepository).isVisible(appStatus).getData());
    }
}
