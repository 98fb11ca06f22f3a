package com.torterel.mapapp;

class HomeErrorListener implements com.android.volley.w{
    final Home home;

    HomeErrorListener(Home home)
    {
        this.home = home;
    }
    @Override
    public void a(com.android.volley.ac error) {

        System.out.println(error.toString());
    }
}
