package audio.playback;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import kotlin.jvm.functions.Function1;

/**
 * Switch type to yield an output on the basis of {@link SwitchingFunction#operation}.
 */
public final class SwitchingFunction implements Function1 {

    /**
     * Type of operation to be carried:
     * 0 matches a department by id, any other value prefixes a line with {@link #string}.
     */
    public final int operation;

    /**
     * Department id to match, or prefix to prepend
     */
    public final String string;

    /**
     * Assign required values
     *
     * @param string department id to match, or prefix to prepend
     * @param operation operation to be performed in this context
     */
    public SwitchingFunction(String string, int operation) {
        this.operation = operation;
        this.string = string;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean condition = null;
        String string = this.string;

        switch (operation) {
            case 0 -> {
                // For operation 0 the input must be a Channel.Department or null. A null
                // department or null id yields false, and the match is case-sensitive.
                Channel.Department department = (Channel.Department) obj;
                condition = department != null && department.getId() != null &&
                        department.getId().equals(string);
            }
            default -> {
                // For other operations the input must be a String. A null prefix or line is
                // concatenated as "null".
                String line = (String) obj;

                return string + line;
            }
        }
        // Only operation 0 reaches this return, so the result is a non-null Boolean.
        return condition;
    }
}
