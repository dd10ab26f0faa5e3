// Stand-in for androidx.core's Consumer as the merged font-loading code names it.
package consumer;

/** Takes a result. */
public interface ResultConsumer {
    void accept(Object value);
}
