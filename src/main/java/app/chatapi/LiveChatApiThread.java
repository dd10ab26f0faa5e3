/*
 * Runs one of three network requests on its own thread, picked by the mode set in the constructor;
 * input and payload carry the request data and results. Location search turns a text query,
 * optionally biased by a coordinate, into place suggestions that it stores in shared call state
 * and announces by local broadcast. Mode 1 posts conversation ids and passes the returned queue
 * positions to the conversation manager. The default branch fetches article categories for
 * optional department ids and posts them to the application handler, or reports two known error
 * codes to a listener. An exception is logged and ends the run.
 */
package app.chatapi;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.FAQCategoryListener;
import com.zoho.livechat.android.models.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.belvovia.plugin.g_2;

import api.Dispatchers;
import audio.playback.CallState;
import audio.playback.ConversationManager;
import appcontext.AppContextHolder;
import lifecycle.ApplicationManager;
import network.HttpClient;
import okhttp3.HttpUrl;
import utils.StringUtils;
import tasks.DispatchRunnable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public final class LiveChatApiThread extends Thread {

    /**
     * Only mode 0 has a named constant. The constructors also use 1 and 2, and any mode other than
     * 0 or 1 runs the article-category branch.
     */
    public static final int MODE_LOCATION_SEARCH = 0;
    public final int mode;
    /**
     * input and payload are public and untyped, and each mode reads them differently. Location
     * search reads a String query from payload and an optional LatLng from input. Mode 1 reads an
     * ArrayList of ids from input and overwrites payload with the response body. The default reads
     * a String array from input and a listener from payload.
     */
    public Object input;
    public Object payload;

    /**
     * Leaves input and payload null, so payload must be set to the query before start. A null
     * query is sent as the text "null", because String.valueOf on a null reference returns that.
     */
    public LiveChatApiThread() {
        super();
        this.mode = MODE_LOCATION_SEARCH;
    }

    /**
     * input stays null here, so the article request carries no department filter unless input is
     * assigned before start.
     */
    public LiveChatApiThread(g_2 listener) {
        super();
        this.mode = 2;
        this.input = null;
        this.payload = listener;
    }

    /**
     * payload starts empty and is replaced by the server's response body once a response is read.
     */
    public LiveChatApiThread(ArrayList conversationIds) { // Get queue position Flow
        super();
        this.mode = 1;
        this.payload = "";
        this.input = conversationIds;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_LOCATION_SEARCH:
                try {
                    // The query is URL-encoded as UTF-8 inside an address object whose braces and
                    // brackets are already percent-encoded, and 20 results are requested.
                    String url = HttpClient.getBaseUrl() + "/maps/api/v2/search?needed_keys=%5Blat,lon,label,address%5D&address=%7B'text':'"+ URLEncoder.encode(String.valueOf((String) payload), "UTF-8")+"'%7D&size=20";
                    // Priority coordinates are added only when a LatLng was supplied as input.
                    if(input != null) {
                        url = url + "&priority_lat=" + ((LatLng) input).latitude + "&priority_lon=" + ((LatLng) input).longitude;
                    }
                    url =url+ "&autocomplete=true&api_key=YOUR_MAPS_API_KEY";
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // The inner try ensures disconnect even when reading the status throws. The
                    // outer catch then logs the error and ends the run.
                    try {
                    int statusCode = connection.getResponseCode();
                    LiveChatUtil.log("AutoComplete API | status code: "+statusCode);
                    // Any other status is only logged: no broadcast is sent and the previously
                    // stored suggestions stay in place.
                    if(statusCode == HttpURLConnection.HTTP_OK) {
                        try {
                            InputStream inputStream = connection.getInputStream();
                            // The converted body must be a Hashtable holding a "result" list.
                            // Otherwise a cast or null dereference throws, the inner catch logs
                            // it, and the broadcast is skipped.
                            Hashtable<String, Object> responseData = (Hashtable<String, Object>) com.bumptech.glide.c_2.N0(StringUtils.readStream(inputStream));
                            ArrayList<Hashtable<String, Object>> results = (ArrayList<Hashtable<String, Object>>) responseData.get("result");
                            ArrayList<c_2> list = new ArrayList<>();
                            for (int i = 0; i < results.size(); i++) {
                                Hashtable<String, Object> resultData = results.get(i);
                                String label = (String) resultData.get("label");
                                String lat = LiveChatUtil.getString(resultData.get("lat"));
                                String lon = LiveChatUtil.getString(resultData.get("lon"));
                                String address;
                                // The address starts as the city, then is replaced by
                                // address_line1 when that key exists, or else by address_line2.
                                // For example, an entry with only city and address_line2 ends with
                                // address_line2.
                                address = (String) resultData.get("city");
                                if (resultData.containsKey("address_line1")) {
                                    address = (String) resultData.get("address_line1");
                                } else if (resultData.containsKey("address_line2")) {
                                    address = (String) resultData.get("address_line2");
                                }
                                String street = (String) resultData.get("street");
                                String city = (String) resultData.get("city");
                                String state = (String) resultData.get("state");
                                String country = (String) resultData.get("country");
                                c_2 location = new c_2();
                                location.a = lat;
                                location.b = lon;
                                location.d = street;
                                location.e = city;
                                location.f = country;
                                location.g = address;
                                location.h = label;
                                list.add(location);
                            }
                            // The list is stored before the broadcast is sent, so it is already in
                            // place when the broadcast goes out. An empty result array still
                            // yields an empty list and a broadcast.
                            CallState.locationSuggestions = list;
                            Intent intent = new Intent("locationreceiver");
                            intent.putExtra("operation", "location_suggestions");
                            // The query text travels with the intent so a receiver can tell which
                            // query the suggestions belong to.
                            intent.putExtra("location", (String) payload);
                            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
                        } catch (Exception e) {
                            LiveChatUtil.log(e);
                        }
                    }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                    return;
                }
                return;
            case 1:
                try {
                    HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/queue/position", LiveChatUtil.getScreenName()), true, false);
                    connection.setRequestMethod("POST");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("conversation_ids", (ArrayList) input);
                    // The ids must be written before getResponseCode, because asking for the
                    // status completes the request and the output stream can no longer be used.
                    StringUtils.writeParams(connection.getOutputStream(), params);
                    int statusCode = connection.getResponseCode();
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        // payload is overwritten with the raw body on both success and error, so
                        // after run it holds the last response text. A failed read leaves it
                        // unchanged.
                        payload = StringUtils.readStream(connection.getInputStream());
                        LiveChatUtil.log("Mobilisten QueuePosition API - Response = "+(String) payload);
                        Hashtable<String, Object> qPositionCIds = (Hashtable<String, Object>) com.bumptech.glide.c_2.N0((String)payload);
                        Hashtable<String, Object> data = (Hashtable<String, Object>) qPositionCIds.get("data");
                        // The "data" entry is handed over whole, so a response without that key
                        // passes null.
                        ConversationManager.updateQueuePositions(data);
                    } else {
                        payload = StringUtils.readStream(connection.getErrorStream());
                        LiveChatUtil.log("Mobilisten QueuePosition API - Response = "+(String) payload);
                    }
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                    return;
                }
                return;
            default:
                // Without a screen name no request is made and the listener is not told.
                if (LiveChatUtil.getScreenName() != null) {
                    try {
                        HttpUrl.Builder uploader = Dispatchers.buildUrl("visitor/v2/%1$s/articles/count", LiveChatUtil.getScreenName());
                        uploader.addQueryParameter("app_id", LiveChatUtil.getAppID());
                        String[] departmentIds = (String[]) input;
                        // Department ids are sent comma-joined, so {"a","b"} becomes
                        // department_ids=a,b. A null or empty array sends no filter.
                        if(departmentIds != null && departmentIds.length > 0) {
                            uploader.addQueryParameter("department_ids", String.join(",", departmentIds));
                        }
                        LiveChatUtil.log("Get articles category | url: "+uploader.build());
                        HttpURLConnection connection = HttpClient.openConnection(uploader, true, false);
                        // Connecting and reading each wait up to 30 seconds before timing out.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(30000);
                        connection.setInstanceFollowRedirects(true);
                        int responseCode = connection.getResponseCode();
                        LiveChatUtil.log("Get articles category | status code: "+responseCode);
                        if(responseCode == HttpURLConnection.HTTP_OK) {
                            String response = StringUtils.readStream(connection.getInputStream());
                            Hashtable<String, Object> responseData = ((Hashtable<String, Object>) com.bumptech.glide.c_2.N0(response));
                            Hashtable<String, Object> dataTable = ((Hashtable<String, Object>) responseData.get("data"));
                            // The categories sit two levels down, under "data" and then "data"
                            // again. A missing inner list skips any callback.
                            ArrayList<Hashtable<String, Object>> articleDepartments = ((ArrayList<Hashtable<String, Object>>) dataTable.get("data"));
                            if(articleDepartments != null) {
                                LiveChatUtil.log("Get articles category | count: "+articleDepartments.size());
                                // The list is posted to the application handler in a
                                // DispatchRunnable carrying this thread, the list and 18. This
                                // happens only when a listener is set and the application manager
                                // exists; otherwise the count is just logged.
                                if((FAQCategoryListener) payload != null && ZohoLiveChat.getApplicationManager() != null) {
                                    ApplicationManager.getHandler().post(new DispatchRunnable(this, articleDepartments, 18));
                                }
                            }
                        } else {
                            String errResponse = StringUtils.readStream(connection.getErrorStream());
                            // The error body must convert to a table. Only codes 1025 and 1000
                            // reach the listener, as 616 "invalid department id" and 601
                            // "operation failed". Any other code or shape is dropped without a
                            // callback.
                            Hashtable<String, Object> responseData = ((Hashtable<String, Object>) com.bumptech.glide.c_2.N0(errResponse));
                            if(responseData.containsKey("error")) {
                                Hashtable<String, Object> error = ((Hashtable<String, Object>) responseData.get("error"));
                                if(error.containsKey("code")) {
                                    if(1025 == LiveChatUtil.getInteger(error.get("code"))) {
                                        if((FAQCategoryListener) payload != null) {
                                            ((FAQCategoryListener) payload).onFailure(616, "invalid department id");
                                        }
                                    } else if(1000 == LiveChatUtil.getInteger(error.get("code"))) {
                                        if((FAQCategoryListener) payload != null) {
                                            ((FAQCategoryListener) payload).onFailure(601, "operation failed");
                                        }
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {
                        // An exception here, including a failed conversion, is only logged, and
                        // the listener gets no failure call.
                        LiveChatUtil.log(e);
                    }
                }
        }
    }
}
