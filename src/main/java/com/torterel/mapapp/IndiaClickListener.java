/*
 * Tap handler on the home screen that opens IndiaHome, using the fragment's host activity as
 * context and starting it through the fragment.
 */
package com.torterel.mapapp;

import android.content.Intent;
import android.view.View;

class IndiaClickListener implements View.OnClickListener
{
    final HomeFragment fragment;

    IndiaClickListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), IndiaHome.class);
        fragment.startActivity(intent);
    }
}
