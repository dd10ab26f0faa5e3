package util;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

/**
 * Play services' static helpers that R8 merged under one name: the empty-string check of
 * {@code com.google.android.gms.common.internal.Preconditions} and {@code Tasks.await}.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** The value itself; throws IllegalArgumentException with message when it is null or empty. */
    public static String checkNotEmpty(String message, String value) {
        return com.google.android.gms.common.internal.Preconditions.checkNotEmpty(value, message);
    }

    /** Blocks until the task completes and returns its result; its failure comes as ExecutionException. */
    public static Object await(Task task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }
}
