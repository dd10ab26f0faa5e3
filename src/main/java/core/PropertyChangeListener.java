package core;

import java.io.Serializable;

/**
 * Hears a change of one of the SDK's properties: its new value and its key ("libraryproperties",
 * "networkstatus", "uts_path").
 */
public interface PropertyChangeListener {

    void onPropertyChanged(Serializable value, String key);
}
