/*
 * Opens WebActivity on the URL stored at the tapped row's position in affairUrls, with no offset,
 * so the URL array must follow the list's row order.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CurrentAffairsItemClickListener implements AdapterView.OnItemClickListener
{
    final CurrentAffairs affairs;

    CurrentAffairsItemClickListener(CurrentAffairs affairs)
    {
        this.affairs = affairs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(affairs, WebActivity.class);
        intent.putExtra("url", affairs.affairUrls[position]);
        affairs.startActivity(intent);

    }
}
