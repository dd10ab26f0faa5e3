/*
 * Contract that yields a list of Operation values from two string arguments.
 */
package app.rebuild;

import app.operations.Operation;

import java.util.List;

public interface OperationRebuilder {

    List<Operation> getRebuildOperationsIfCurrentUser(String str, String str2);
}
