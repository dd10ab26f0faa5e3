package app.push;

public interface PushRegistrar {

    /**
     * The PushRegistration result is delivered through the continuation argument.
     */
    Object registerForPush(qo.e_2<? super PushRegistration> continuation);
}
