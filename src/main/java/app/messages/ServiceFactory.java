/*
 * Four shared no-argument providers distinguished by a getter code: a job scheduler, the context
 * from AppContextHolder, a lazily created single MessageApi, and a new empty wrapped HashMap. Only
 * the MessageApi case keeps state here between calls; the others call through or build a new value
 * each time.
 */
package app.messages;

import app.tasks.TaskRunner;

import feedback.FeedbackRepository;

import app.factory.JobFactory;

import app.api.MessageApi;

import app.helpers.MapHelper;

import appcontext.AppContextHolder;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory SCHEDULER = new ServiceFactory(0);
    public static final ServiceFactory CHAT_REPOSITORY = new ServiceFactory(1);
    public static final ServiceFactory MESSAGE_API = new ServiceFactory(2);
    public static final ServiceFactory MAP_FACTORY = new ServiceFactory(3);
    /**
     * Fixed at construction; invoke switches on it, and codes other than 0, 1 and 2 all fall to
     * the map case.
     */
    public final int getter;

    public ServiceFactory(int i) {
        super(0);
        this.getter = i;
    }

    @Override
    public final Object invoke() {
        switch (this.getter) {
            case 0: {
                TaskRunner runnerCompanion = TaskRunner.INSTANCE;
                return JobFactory.createJobScheduler();
            }
            case 1: {
                FeedbackRepository repositoryCompanion = FeedbackRepository.INSTANCE;
                // Getter 1, used by CHAT_REPOSITORY, returns AppContextHolder's context.
                return AppContextHolder.getContext();
            }
            case 2: {
                MessageApi messageApi;
                // The check and the assignment happen under MessageApi.lock, so two threads
                // calling at once still share one MessageApi; later calls return it without
                // creating another.
                synchronized (MessageApi.lock) {
                    messageApi = MessageApi.instance;
                    if (messageApi == null) {
                        messageApi = new MessageApi();
                        MessageApi.instance = messageApi;
                    }
                }
                return messageApi;
            }
            default:
                // A fresh HashMap on each call, so callers never share map contents through this
                // provider.
                return MapHelper.wrap(new HashMap<>());
        }
    }
}
