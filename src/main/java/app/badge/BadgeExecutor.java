/*
 * Contract that names the supported launchers and applies a badge count to a component, possibly
 * failing with BadgeException.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeExecutor {

  List<String> getSupportLaunchers();

  void executeBadge(Context context, ComponentName componentName, int badgeCount)
      throws BadgeException;
}
