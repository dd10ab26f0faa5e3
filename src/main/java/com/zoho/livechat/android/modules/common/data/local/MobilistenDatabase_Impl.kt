package com.zoho.livechat.android.modules.common.data.local

/** The class Room's builder instantiates for MobilistenDatabase (it looks up "<name>_Impl"). */
class MobilistenDatabase_Impl : MobilistenDatabase()
