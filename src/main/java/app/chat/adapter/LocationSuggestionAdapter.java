/*
 * RecyclerView adapter that lists place suggestions, with a section header shown only above the
 * first row. Each row takes its title from the first non-empty of four name fields and shows the
 * address below it. The distance from currentLocation to the place is compared with radiusMeters:
 * rows inside the radius, or any row when no radius is set, get the normal theme colours and a
 * click listener, while rows outside it get the disabled colours and no listener. The items,
 * currentLocation and radiusMeters fields are set from outside, and refreshItems redraws the list
 * after items has been replaced.
 */
package app.chat.adapter;

import android.graphics.PorterDuff;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.article2.ArticlesFragment;

import com.appsbunches.alreefstore.R;
import com.google.android.gms.maps.model.LatLng;

import unnamed.ViewInflater;

import java.util.ArrayList;

import listeners.IndexedClickListener;

import prefs.ChatPreferences;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

public final class LocationSuggestionAdapter extends RecyclerView.Adapter {
    /**
     * When this is null, both Location objects keep their default coordinates, so the distance is
     * 0 and every row is enabled.
     */
    public LatLng currentLocation;
    /**
     * A null list gives a count of 0; each element is cast to c_2 when a row is bound.
     */
    public ArrayList items;
    public ArticlesFragment locationProvider;
    /**
     * Given in metres, while the distance is in kilometres, so the comparison divides this value
     * by 1000; null or a value of 0 or less turns the limit off.
     */
    public Double radiusMeters;

    /** The places were replaced (a search's answer): the list is drawn again. */
    public final void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder messageViewHolder, int position) {
        LocationSuggestionHolder locationSuggestionHolder = (LocationSuggestionHolder) messageViewHolder;
        com.zoho.livechat.android.models.c_2 suggestion = (com.zoho.livechat.android.models.c_2) this.items.get(position);
        // Visibility is set in both branches because holders are reused: a row that once showed
        // the header at position 0 must hide it again (8 is GONE) at any later position.
        if (position == 0) {
            locationSuggestionHolder.headerLayout.setVisibility(0);
        } else {
            locationSuggestionHolder.headerLayout.setVisibility(8);
        }
        // Title falls back through the available name fields in order
        String firstChoice = suggestion.g;
        if (firstChoice != null && firstChoice.length() > 0) {
            locationSuggestionHolder.titleView.setText(suggestion.g);
        } else {
            String secondChoice = suggestion.d;
            if (secondChoice != null && secondChoice.length() > 0) {
                locationSuggestionHolder.titleView.setText(secondChoice);
            } else {
                String thirdChoice = suggestion.e;
                if (thirdChoice != null && thirdChoice.length() > 0) {
                    locationSuggestionHolder.titleView.setText(thirdChoice);
                } else {
                    String fourthChoice = suggestion.f;
                    // When all four fields are empty the title is cleared, so a reused row does not
                    // keep its earlier text.
                    if (fourthChoice != null && fourthChoice.length() > 0) {
                        locationSuggestionHolder.titleView.setText(fourthChoice);
                    } else {
                        locationSuggestionHolder.titleView.setText("");
                    }
                }
            }
        }
        // The address text is set on every bind with no fallback.
        locationSuggestionHolder.addressView.setText(suggestion.h);
        // The provider strings only label the two points and play no part in the distance.
        Location location = new Location("point A");
        Location location2 = new Location("point B");
        LatLng latLng = this.currentLocation;
        if (latLng != null) {
            location.setLatitude(latLng.latitude);
            location.setLongitude(this.currentLocation.longitude);
            // Coordinates a and b are parsed as doubles only when a current location exists; text
            // that is not a number makes parseDouble throw.
            location2.setLatitude(Double.parseDouble(suggestion.a));
            location2.setLongitude(Double.parseDouble(suggestion.b));
        }
        // distanceTo returns metres, so 2500 m becomes 2.5 km.
        float distanceKm = location.distanceTo(location2) / 1000.0f;
        Double radius = this.radiusMeters;
        ImageView imageView = locationSuggestionHolder.iconView;
        TextView textView = locationSuggestionHolder.addressView;
        TextView textView2 = locationSuggestionHolder.titleView;
        View view = locationSuggestionHolder.placeLayout;
        // Example: with a radius of 2000 and a place 2.5 km away, 2.5 > 2.0, so the row is drawn
        // disabled; with a null radius or a radius of 0 the row is always enabled.
        if (!(radius != null && radius.doubleValue() > 0.0d && distanceKm > this.radiusMeters.doubleValue() / 1000.0d)) {
            textView2.setTextColor(com.bumptech.glide.c_2.y0(textView2.getContext(), R.attr.siq_chat_location_title_textcolor));
            textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.siq_chat_location_subtitle_textcolor));
            imageView.setColorFilter(com.bumptech.glide.c_2.y0(imageView.getContext(), R.attr.siq_chat_location_iconcolor));
            // The listener carries the bound suggestion, so a tap reports that place.
            view.setOnClickListener(new IndexedClickListener(this, suggestion, 5));
            return;
        }
        // The listener is cleared because a reused holder may still carry one from an enabled row,
        // which would keep an out-of-range place clickable.
        view.setOnClickListener(null);
        textView2.setTextColor(com.bumptech.glide.c_2.y0(textView2.getContext(), R.attr.siq_chat_location_title_disabled_textcolor));
        textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.siq_chat_location_subtitle_disabled_textcolor));
        imageView.setColorFilter(com.bumptech.glide.c_2.y0(imageView.getContext(), R.attr.siq_chat_location_disabled_iconcolor));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row view itself.
        View itemView = ViewInflater.inflate(recyclerView, R.layout.siq_item_location_suggestion, recyclerView, false);
        LocationSuggestionHolder locationSuggestionHolder = new LocationSuggestionHolder(itemView);
        locationSuggestionHolder.headerLayout = (RelativeLayout) itemView.findViewById(R.id.siq_location_sug_header);
        ((TextView) itemView.findViewById(R.id.siq_location_sug_header_text)).setTypeface(ChatPreferences.getInstance().headerTypeface);
        locationSuggestionHolder.placeLayout = (LinearLayout) itemView.findViewById(R.id.siq_location_sug_place_layout);
        locationSuggestionHolder.iconView = (ImageView) itemView.findViewById(R.id.siq_location_sug_image);
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.siq_location_sug_image_layout);
        // The icon background is tinted with SRC_ATOP, so the theme colour replaces the drawable's
        // colour while its shape is kept.
        relativeLayout.getBackground().setColorFilter(com.bumptech.glide.c_2.y0(relativeLayout.getContext(), R.attr.siq_chat_location_icon_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        locationSuggestionHolder.titleView = (TextView) itemView.findViewById(R.id.siq_location_sug_place_title);
        locationSuggestionHolder.titleView.setTypeface(ChatPreferences.getInstance().bodyTypeface);
        locationSuggestionHolder.addressView = (TextView) itemView.findViewById(R.id.siq_location_sug_place_address);
        locationSuggestionHolder.addressView.setTypeface(ChatPreferences.getInstance().bodyTypeface);
        // Every view field of the holder is filled here, because onBindViewHolder reads them
        // without null checks.
        return locationSuggestionHolder;
    }
}
