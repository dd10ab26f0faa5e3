package install;

import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;
import com.zoho.livechat.android.utils.LiveChatUtil;

/** Hears how the security provider's update went; the SDK goes on either way and only logs a failure. */
public final class InstallCallback implements ProviderInstaller.ProviderInstallListener {
    @Override
    public void onProviderInstalled() {
        LiveChatUtil.log("Security provider installed");
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        LiveChatUtil.log("Security provider not installed: " + errorCode);
    }
}
