/*
 * Click handler that starts MainActivity with the Cities activity as context, taking the user from
 * the cities list to the main screen.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class CitiesHomeClickListener implements View.OnClickListener
{
    final Cities cities;

    CitiesHomeClickListener(Cities cities)
    {
        this.cities = cities;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(cities, MainActivity.class);
        cities.startActivity(intent);
    }
}
