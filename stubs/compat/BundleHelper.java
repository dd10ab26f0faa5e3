// Stand-in for the file picker's typed bundle read (API 33's getParcelableArrayList with a class).
package compat;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public final class BundleHelper {
    public static ArrayList getSelectedItems(Bundle extras) {
        return extras.getParcelableArrayList("selectedItems", Uri.class);
    }
}
