package app.dispatch;

import com.google.gson.Gson;

/** The Gson the pickers read their card's data with (the data layer's one instance). */
public final class Dispatchers {
    public static final Gson gson = json.GsonProvider.gson;

    private Dispatchers() {
    }
}
