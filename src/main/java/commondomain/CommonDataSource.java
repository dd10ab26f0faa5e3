package commondomain;

/** The kind of object commonrepository.CommonRepository is: the SDK's common (debug-log) data. */
public interface CommonDataSource {
}
