/*
 * Opens MapDetailActivity for the tapped city, passing its image URL, heading and id from the
 * parallel arrays on the Cities activity.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CitiesItemClickListener implements AdapterView.OnItemClickListener
{
    final Cities cities;

    CitiesItemClickListener(Cities cities)
    {
        this.cities = cities;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The array index equals the list position with no offset, so list rows must be in the
        // same order as the parsed cityMaps entries.
        Intent intent = new Intent(cities, MapDetailActivity.class);
        // The arrays are filled by CitiesResponseListener.
        intent.putExtra("imageURL", cities.cityImageUrls[position]);
        intent.putExtra("heading", cities.cityHeadings[position]);
        intent.putExtra("id", cities.cityIds[position]);
        cities.startActivity(intent);

    }
}
