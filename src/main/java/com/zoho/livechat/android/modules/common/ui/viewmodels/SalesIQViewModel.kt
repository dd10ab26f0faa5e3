package com.zoho.livechat.android.modules.common.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The home screen's view model: the application the FAB's chat and call start
 * (ChatStarter's ChatMessagesLambda and ChatCreatedLambda) open the chat screen from.
 */
class SalesIQViewModel(application: Application) : AndroidViewModel(application)
