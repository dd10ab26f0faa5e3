package actions;

import app.result.ResultHolder;

/**
 * An action run with the outcome of a request: its value, or the CodedResult of a failure (the
 * screen that asked for an availability check hears it through one).
 */
public interface ResultAction {
    void run(ResultHolder result);
}
