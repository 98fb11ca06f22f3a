/*
 * Serves as the parent of the app's screens. Its setContentView wraps each subclass layout in a
 * navigation drawer shell, which subclasses then reach through rootDrawer and contentFrame. It
 * also holds helpers for shared-preference strings and for JPEG caching under the app's external
 * files directory. It runs a version check whose fields drive checkForceUpdate and
 * showUpdateDialog, with a reminder time stored in preferences for snoozing. The share, rate and
 * options-menu actions are all routed through listener objects that receive this activity.
 */
package com.torterel.mapapp;

import com.torterel.mapapp.receiver.NavItem;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Created in setContentView. Subclasses build their ActionBarDrawerToggle on it, so they must
     * call setContentView first.
     */
    public DrawerLayout rootDrawer;

    ExpandableListView drawerList;

    public FrameLayout contentFrame;
    /**
     * Starts and ends with a slash, so getExternalFilesDir path + imageFolder + imageName forms a
     * full file path.
     */
    String imageFolder = "/HK_Small/";
    DrawerLayout drawerLayout;
    /**
     * Read by checkForceUpdate and showUpdateDialog but never assigned in this class. They keep
     * their defaults unless set from outside, and a minVersionCode of 0 makes checkForceUpdate do
     * nothing.
     */
    int updateReminderTime;
    boolean forceUpdate, updateRequired;
    String updateTitle, updateSubtitle, updateButtonText, updateExtra;
    int minVersionCode;
    /**
     * Used as the dialog's message text in showUpdateDialog.
     */
    String updateNotes = "What's new in this version :\n";
    /**
     * Decides whether the update dialog can be cancelled and whether its "remind me later" and
     * "not now" controls show. checkForceUpdate sets it before showing the dialog.
     */
    boolean dismissable = true;
    private RequestQueue requestQueue;
    /**
     * Preferences key holding the epoch-millisecond time of the next update reminder. 0 or absent
     * means none is set.
     */
    private String reminderTimeKey = "w.reminder.time";

    /**
     * Private and never assigned here, so it stays 0 and getReminderMinutes returns 60.
     */
    private int reminderMinutes;
    private Menu optionsMenu;

    AlertDialog updateDialog;

    /**
     * True only for MEDIA_MOUNTED. A read-only mount counts as not mounted, so saveBitmap and
     * loadBitmap both skip it.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

/**
 * Raw list filled once by the static block below when the class loads.
 */
public  static ArrayList navItems = new ArrayList();

    static {
        registerNavItems();
    }

    /**
     * Appends without checking, so each further call adds the same three entries again.
     */
    public static void registerNavItems() {

        navItems.add(new NavItem("HOME", Home.class));
        navItems.add(new NavItem("CITY MAPS", Home.class));
        navItems.add(new NavItem("RATE US", RateUs.class));
    }

    /**
     * Returns "" when the key is absent, so callers cannot tell a missing value from a stored
     * empty string.
     */
    public String getStringPref(Context context, String string) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        String getPref = sharedPreferences.getString(string, "");
        return getPref;
    }

    /**
     * Gives the decimal form of String.hashCode, which can be negative and can collide. For
     * example, "a" gives "97". A null input gives null.
     */
    public String hashString(String in) {
        String hashed = null;
        if (in != null) {
            hashed = String.valueOf(in.hashCode());
        }
        return hashed;
    }

    public void saveReminderTime(long reminderTime) {
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses commit, which writes synchronously, so a getReminderTime right after sees the new
        // value.
        sPrefs.edit().putLong(reminderTimeKey, reminderTime).commit();
    }

    public void saveStringPref(Context context,
                               String reference,
                               String value) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(reference, value);
        editor.apply();

    }

    /**
     * Writes the bitmap as JPEG at quality 85 to <external files dir>/HK_Small/<imageName>,
     * creating the folder if needed. Nothing is written when storage is not mounted. Any failure
     * is printed and swallowed, including a null fos reaching flush, which the outer catch
     * absorbs.
     */
    public void saveBitmap(Bitmap bitmap, String imageName) {
        FileOutputStream fos = null;
        try {
            if (isExternalStorageMounted()) {

                String folderLocation =
                        getExternalFilesDir(null).getAbsolutePath()
                                + imageFolder;
                Log.v("Bitmap saved at : ", folderLocation);
                File f = new File(folderLocation);
                if (!f.exists()) f.mkdirs();
                // folderLocation -------> PATH, imageName -------> NAME
                File file = new File(f, imageName);
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back a file saved by saveBitmap from the same folder. It decodes as RGB_565, two bytes
     * per pixel, to save memory at the cost of alpha. It returns null when storage is not mounted,
     * the file is missing or decoding fails.
     */
    public Bitmap loadBitmap(String imageName) {
        Bitmap bitmap = null;
        BitmapFactory.Options options;
        String folderLocation = null;
        String absoluteLocation = null;
        File file;

        // add check if the SD card is installed/exists/mounted...
        try {
            if (isExternalStorageMounted()) {

                folderLocation =
                        getExternalFilesDir(null).getAbsolutePath()
                                + imageFolder;
                absoluteLocation = folderLocation + imageName;
                file = new File(absoluteLocation);

                if (file.exists()) {
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inDither = true;
                    bitmap = BitmapFactory
                            .decodeFile(absoluteLocation, options);

                    if (bitmap == null) {
                        Log.v("No Bitmap", "in storage");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Stores now plus snoozePeriod minutes as the next reminder. For example, 60 at 10:00 stores
     * 11:00, and until then checkForceUpdate skips the optional dialog.
     */
    public void snoozeReminder(int snoozePeriod) {
        Calendar calendar = Calendar.getInstance();
        calendar.getTimeInMillis();
        //noinspection MagicConstant
        calendar.add(Calendar.MINUTE, snoozePeriod);
        long snoozeTime = calendar.getTimeInMillis();
        saveReminderTime(snoozeTime);
    }

    /**
     * startActivity throws ActivityNotFoundException if no app can view the URI.
     */
    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

    /**
     * Needs drawerList already looked up, which setContentView does just before calling it. The
     * false argument makes the header unselectable.
     */
    public void addDrawerHeader() {
        ViewGroup header = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.header_drawer, drawerList, false);

        LinearLayout linearLayout = (LinearLayout) header.findViewById(R.id.txtLL);
        linearLayout.setOnClickListener(new CurrentAffairsListener(BaseActivity.this));
        drawerList.addHeaderView(header, null, false);
    }

    /**
     * Tries the store app's market: scheme first. If no activity handles it, it falls back to the
     * web listing for the same package.
     */
    public void rateApp() {
        Context context = getApplicationContext();
        String thisPackageName = context.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + thisPackageName)));
        } catch (ActivityNotFoundException anf) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + thisPackageName)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate for it to apply to the window.
        setTheme(R.style.MyTheme);
        super.onCreate(savedInstanceState);

        // checkAppVersion relies on this, so it can only run after onCreate.
        requestQueue = MapApplication.getInstance().getRequestQueue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        optionsMenu = menu;
        // Assumes menu_home has at least two items, with position 0 used as Share and position 1
        // as Rate Us. Each title is recoloured across its full length.
        MenuItem menuItem1 = menu.getItem(0);
        SpannableString spannableString1 = new SpannableString("Share");
        spannableString1.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                0,
                spannableString1.length(), 0);
        menuItem1.setTitle(spannableString1);
        menuItem1.setOnMenuItemClickListener(new ShareMenuListener(BaseActivity.this));


        MenuItem menuItem = menu.getItem(1);
        SpannableString spannableString = new SpannableString("Rate Us");
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                0,
                spannableString.length(), 0);
        menuItem.setTitle(spannableString);
        menuItem.setOnMenuItemClickListener(new OverflowMenuListener(BaseActivity.this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a single GET with no retries. The result reaches UpdateInfoListener or
     * BaseErrorListener, which both get this activity.
     */
    public void checkAppVersion() {
        String stringUrl = "http://backend.example/version";

        JSONObject jsObjRequest = new JSONObject();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                stringUrl, jsObjRequest,
                new UpdateInfoListener(BaseActivity.this),
                new BaseErrorListener(BaseActivity.this));

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy
                (50000,
                        0,
                        1f));


        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Acts only when minVersionCode is non-zero and above the installed version. For example, with
     * minVersionCode 12 and an installed 10, forceUpdate shows a dialog that cannot be dismissed,
     * whatever the reminder says. Without forceUpdate, the dialog shows only when no reminder is
     * stored (0) or the stored time has passed. Because getVersionCode returns 0 on failure, any
     * positive minVersionCode then counts as newer.
     */
    public void checkForceUpdate() {
        if (minVersionCode != 0) {
            if (minVersionCode > getVersionCode()) {
                if (forceUpdate) {
                    dismissable = false;
                    // show dialog irrespective of reminder
                    showUpdateDialog();
                } else {
                    dismissable = true;
                    long now = Calendar.getInstance().getTimeInMillis();
                    long milisTobeReminded = getReminderTime();
                    // if reminder is set and time has come to remind then ask for update..
                    // or if no reminder has been set yet. then show dialog
                    // in both cases show dialog
                    if (milisTobeReminded == 0 ||
                            now > milisTobeReminded) {
                        showUpdateDialog();
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog from the update fields, hiding the logo view and showing updateNotes as
     * the message. The listener objects decide what each button does.
     */
    public void showUpdateDialog() {
        AlertDialog.Builder updateDialogBuilder = new AlertDialog.Builder
                (BaseActivity.this);

        LayoutInflater inflater = getLayoutInflater();
        View updateDialogView = inflater.inflate(R.layout.force_update_dialog,
                (FrameLayout) findViewById(android.R.id.content), false);

        updateDialogBuilder.setView(updateDialogView);
        TextView updateTitleTextView = (TextView) updateDialogView.findViewById(R.id.title);
        updateTitleTextView.setText(updateTitle);
        NetworkImageView appLogo = (NetworkImageView) updateDialogView.findViewById(R.id.appImage);
        appLogo.setVisibility(View.GONE);
        TextView updateSubtitleTextView = (TextView) updateDialogView.findViewById(R.id.message);
        updateSubtitleTextView.setText(updateNotes);
        TextView updateButton = (TextView) updateDialogView.findViewById(R.id.update);
        updateButton.setText(updateButtonText);
        TextView notNowButton = (TextView) updateDialogView.findViewById(R.id.notNow);
        ImageView remindMeLaterButton = (ImageView) updateDialogView.findViewById(R.id.remind_me_later);
        if (dismissable) {
            remindMeLaterButton.setVisibility(View.VISIBLE);
            notNowButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layout spacing the same in both modes.
            remindMeLaterButton.setVisibility(View.INVISIBLE);
            notNowButton.setVisibility(View.INVISIBLE);
        }

        remindMeLaterButton.setOnClickListener(new BaseDialogFirstButtonListener(BaseActivity.this));
        notNowButton.setOnClickListener(new BaseDialogSecondButtonListener(BaseActivity.this));
        updateButton.setOnClickListener(new BaseDialogUrlListener(BaseActivity.this));

        // When not dismissable, back presses and outside touches cannot close the dialog, so only
        // the update button is left.
        updateDialogBuilder.setCancelable(dismissable);
        updateDialog = updateDialogBuilder.create();
        // show the dialog only while the activity is not finishing
        if (!isFinishing()) {
            updateDialog.show();
        }
    }


    /**
     * Returns 0 when no reminder has been saved, which checkForceUpdate treats as "show now".
     */
    public long getReminderTime() {
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        long milisTobeReminded = sPrefs.getLong(reminderTimeKey, 0);

        return milisTobeReminded;
    }

    public int getReminderMinutes() {
        // Any non-positive value falls back to 60 minutes.
        return (reminderMinutes > 0) ? reminderMinutes : 60;
    }


    /**
     * Builds the drawer shell, fills the drawer menu and inflates the subclass layout into
     * content_frame, then installs the shell as the window content. Subclass findViewById calls
     * made after this return views from their own layout.
     */
    @Override
    public void setContentView(int layoutResID) {

        rootDrawer = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        contentFrame = (FrameLayout) rootDrawer.findViewById(R.id.content_frame);
        drawerList = (ExpandableListView) rootDrawer.findViewById(R.id.messageList);

        addDrawerHeader();

        // group, items and itemIcons are parallel lists: index n of each describes drawer group n,
        // for eight groups in total.
        List group = new ArrayList();
        List items = new ArrayList();
        List itemIcons = new ArrayList();

        Map itemsMap = new LinkedHashMap();

        String indiaMaps[] = new String[]{"Administrative",
                "Physical", "Economic Maps", "Transport Maps", "Geographical Maps",
                "Census Maps", "History Maps"};

        group.add("HOME");
        items.add(new Class[]{MainActivity.class});
        itemIcons.add(R.drawable.home);
        group.add("INDIA MAPS");
        items.add(new Class[]{MapDetailActivity.class, MapDetailActivity.class,
                IndiaMapList.class, IndiaMapList.class, IndiaMapList.class,
                IndiaMapList.class, IndiaMapList.class});
        itemIcons.add
                (R.drawable.map);

        group.add("STATE MAPS");
        items.add(new Class[]{States.class, Home.class, Home.class});
        itemIcons.add
                (R.drawable.map);

        group.add("CITY MAPS");
        items.add(new Class[]{Cities.class});
        itemIcons.add
                (R.drawable.map);

        group.add("BOOKMARKS");
        items.add(new Class[]{Bookmarks.class});
        itemIcons.add
                (R.drawable.ic_turned_in_not_white_18dp);

        group.add("SHARE");
        items.add(new Class[]{SplashScreen.class});
        itemIcons.add
                (R.drawable.share);

        group.add("FEEDBACK");
        items.add(new Class[]{Help.class});
        itemIcons.add
                (R.drawable.help);

        group.add("RATE US");
        items.add(new Class[]{RateUs.class});
        itemIcons.add
                (R.drawable.rate_us);

        // Only group 1, "INDIA MAPS", gets child labels. Its seven labels have the same count and
        // order as the seven classes at items index 1, so "Economic Maps" is third in line with
        // the third class, IndiaMapList.
        itemsMap.put(group.get(1), indiaMaps);


        MenuListAdapter drawerAdapter =
                new MenuListAdapter(BaseActivity.this, group,
                        itemsMap, drawerList, items, itemIcons);
        drawerList.setAdapter(drawerAdapter);

        drawerLayout = (DrawerLayout) rootDrawer.findViewById(R.id.drawer_layout);
        drawerList.setOnItemClickListener(new BaseItemClickListener(BaseActivity.this));
        // attachToRoot is true, so the subclass layout becomes a child of contentFrame here.
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
        // Calls the View overload of the superclass, so this override is not re-entered.
        super.setContentView(rootDrawer);
    }

    /**
     * This code invokes an implicit intent to launch an
     * activity that can handle sharing of app with others
     */
    public void share(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the web store link built from this app's package name.
        String shareText = "https://play.google.com/store/apps/details?id="
                + getApplicationContext().getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                shareText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Returns 0 if the package lookup fails. checkForceUpdate compares minVersionCode against this
     * value.
     */
    public int getVersionCode() {
        int versionCode = 0;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
