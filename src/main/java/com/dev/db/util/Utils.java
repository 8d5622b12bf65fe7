package com.dev.db.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;

import dm.doc.gif.love.threed.R;

import java.util.ArrayList;

/**
 * The app's content lists and small helpers shared by its screens.
 */
public class Utils {

    /**
     * An index here is the pos the screens pass around and the key of that GIF's table row, so
     * reordering changes which GIF a stored position means.
     */
    public static int[] gifList = {R.raw.gif1, R.raw.gif2, R.raw.gif3, R.raw.gif4};

    public static int[] imageList = {R.drawable.image1, R.drawable.image2, R.drawable.image3,
            R.drawable.image4};

    public static String[] quotesArray = {
            "Love is the quiet place where two hearts agree to stay.",
            "Your laugh is the song my mornings wait for.",
            "You are the reason my heart smiles before I do.",
            "Hold my hand, and the whole world feels like home.",
            "Some hearts whisper; mine says your name."};

    // Set by FavoriteGifFragment: the _id of each favourite row, read by GifViewActivity.
    public static ArrayList<String> favPosList = new ArrayList<String>();

    // Store ids for the more-apps grid, with an icon for each in the same order.
    public static String[] packageList = {"dm.doc.gif.love.threed", "com.whatsapp",
            "com.instagram.android", "com.facebook.katana"};

    public static int[] iconList = {R.drawable.ic_launcher, R.drawable.whatsapp,
            R.drawable.instagram, R.drawable.facebook};

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static void ShowToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
    }

    // Opens this app's own store page.
    public static void rateApp(Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Built from the running package name, so it follows whatever package the app is installed
        // as.
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                + context.getPackageName()));
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity; Android may reject
        // this start from other contexts.
        context.startActivity(i);
    }
}
