/*
 * Plays twenty bundled ringtones, each paired with a picture shown as a page in a JazzyViewPager,
 * and lets the user set the current one as the phone ringtone or its picture as wallpaper. Three
 * parallel collections filled in loadRingtones are all indexed by the shared field
 * mCurrentItemPosition, which the buttons, page selection and track completion move. Selecting a
 * page runs startPlayer, which rebuilds the MediaPlayer for that index while holding audio focus.
 * Finishing a track advances the pager, so playback walks through the list. After the last item a
 * dialog offers a restart, routed through an interstitial ad when one has loaded.
 */
package com.branelin.ringtones.shreenathjiringtones;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.branelin.ringtones.jazzyviewpager.JazzyViewPager;
import com.branelin.ringtones.jazzyviewpager.OutlineContainer;
import com.branelin.ringtones.jazzyviewpager.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends Activity {

    String BASE_PATH;

    ImageButton imageButtonPrevious, imageButtonPlay, imageButtonNext;
    /**
     * Index of the current item into listAlbumPics, listOggRingtones and stringTitle; it starts
     * from the launching intent's extra and is then moved by the buttons, page selection, track
     * completion and the restart dialog.
     */
    int mCurrentItemPosition;
    TextView titleText;

    private JazzyViewPager mJazzy;
    private JazzyViewPagerAdapter mAdapter;

    /**
     * Parallel lists: the picture and the raw audio resource at the same index belong to the same
     * item, and stringTitle holds that item's title at the same index.
     */
    private ArrayList<Integer> listAlbumPics, listOggRingtones;
    MediaPlayer mMediaPlayer;
    /**
     * Fixed at 20 entries, so its length has to match the two lists above; setCurrentTitle indexes
     * it directly with no bounds check.
     */
    private String[] stringTitle = new String[20];
    private static final int PERMISSION_REQUEST_CODE = 1;
    private InterstitialAd mInterstitialAd;
    private FullScreenContentCallback mFullScreenContentCallback;

    /**
     * True while this activity treats audio focus as held; startPlayer skips the focus request
     * when it is set, and every focus loss clears it.
     */
    boolean audioFocusGain = false;
    /**
     * Set only by a transient focus loss that paused a playing track; the next focus gain resumes
     * that track and clears it.
     */
    boolean isPlaying = false;
    /**
     * Set when a duckable loss lowered the volume; the next gain restores full volume instead of
     * resuming playback.
     */
    boolean isDuck = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The launching intent must carry extras with an "image" int, which is the index of the
        // first item to show.
        Bundle extras = getIntent().getExtras();
        mCurrentItemPosition = extras.getInt("image");

        // initWidgets reads mCurrentItemPosition, so the extra has to be read before this call.
        initWidgets();
        // Every interstitial that loads gets this callback in loadInterstitialAd's onAdLoaded.
        mFullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Requests a fresh ad for the next completion, then moves to mCurrentItemPosition,
                // which the restart dialog set to 0 before the ad was shown.
                loadInterstitialAd();
                mJazzy.setCurrentItem(mCurrentItemPosition, true);
                setCurrentTitle(mCurrentItemPosition);
            }
        };
        loadInterstitialAd();

        loadBannerAd();

        imageButtonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps from the first item to the last: at index 0 with twenty pictures the index
                // becomes 19.
                if (mCurrentItemPosition == 0) {
                    mCurrentItemPosition = listAlbumPics.size() - 1;
                } else {
                    mCurrentItemPosition = mCurrentItemPosition - 1;
                }
                // When this changes the selected page, the listener set in setupJazziness starts
                // playback of the new item.
                mJazzy.setCurrentItem(mCurrentItemPosition, true);
                setCurrentTitle(mCurrentItemPosition);
            }
        });
        imageButtonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is null after a permanent audio focus loss released it; rebuilding it
                // for the current item gives the isPlaying check below an object to query.
                if (mMediaPlayer == null) {
                    initMediaPlayer();
                }

                // Pausing keeps the same player, but the other branch goes through startPlayer,
                // which releases and recreates the player, so pressing play after a pause starts
                // the track from its beginning.
                if (mMediaPlayer.isPlaying()) {
                    imageButtonPlay.setImageResource(R.drawable.ic_play);
                    mMediaPlayer.pause();
                } else {
                    startPlayer();
                }
            }
        });

        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last item the index stays put and the restart dialog decides what happens
                // next; the setCurrentItem below then targets the page already shown.
                if (mCurrentItemPosition == (listAlbumPics.size() - 1)) {
                    // A permanent focus loss may have released the player.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause();
                    }
                    showAlert();
                } else {
                    mCurrentItemPosition = mCurrentItemPosition + 1;
                }

                mJazzy.setCurrentItem(mCurrentItemPosition, true);
                setCurrentTitle(mCurrentItemPosition);

            }
        });

        setupJazziness(JazzyViewPager.TransitionEffect.Standard);

    }

    /**
     * Order matters: loadRingtones fills the lists and titles, and titleText is looked up, before
     * setCurrentTitle and MediaPlayer.create index them with mCurrentItemPosition.
     */
    private void initWidgets() {

        BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + getString(R.string.app_name) + File.separator
                + "ringtones";

        loadRingtones();

        imageButtonPrevious = findViewById(R.id.imageButtonPrevious);
        imageButtonPlay = findViewById(R.id.imageButtonPlay);
        imageButtonNext = findViewById(R.id.imageButtonNext);

        // The previous button is disabled on the first item; startPlayer repeats this check
        // whenever playback begins on a new item.
        if (mCurrentItemPosition == 0) {
            imageButtonPrevious.setClickable(false);
            imageButtonPrevious.setEnabled(false);
        } else {
            imageButtonPrevious.setClickable(true);
            imageButtonPrevious.setEnabled(true);
        }

        titleText = findViewById(R.id.textTitle);
        mJazzy = findViewById(R.id.jazzy_pager);

        setCurrentTitle(mCurrentItemPosition);

        // Prepares, but does not start, a player for the starting item, so the play button has
        // something to start or pause.
        mMediaPlayer = MediaPlayer.create(this,
                listOggRingtones.get(mCurrentItemPosition));

    }

    /**
     * Used by the play button when a focus loss has left mMediaPlayer null; it creates the player
     * without starting it.
     */
    private void initMediaPlayer() {
        mMediaPlayer = MediaPlayer.create(this,
                listOggRingtones.get(mCurrentItemPosition));
    }

    /**
     * Adding or removing an item needs a matching entry at the same position in all three
     * collections.
     */
    private void loadRingtones() {

        listAlbumPics = new ArrayList<>();
        listAlbumPics.add(R.drawable.one);
        listAlbumPics.add(R.drawable.two);
        listAlbumPics.add(R.drawable.three);
        listAlbumPics.add(R.drawable.four);
        listAlbumPics.add(R.drawable.five);
        listAlbumPics.add(R.drawable.six);
        listAlbumPics.add(R.drawable.seven);
        listAlbumPics.add(R.drawable.eight);
        listAlbumPics.add(R.drawable.nine);
        listAlbumPics.add(R.drawable.ten);
        listAlbumPics.add(R.drawable.eleven);
        listAlbumPics.add(R.drawable.twele);
        listAlbumPics.add(R.drawable.thirteen);
        listAlbumPics.add(R.drawable.fourteen);
        listAlbumPics.add(R.drawable.fifteen);
        listAlbumPics.add(R.drawable.sixteen);
        listAlbumPics.add(R.drawable.seventeen);
        listAlbumPics.add(R.drawable.eighteen);
        listAlbumPics.add(R.drawable.nineteen);
        listAlbumPics.add(R.drawable.twenty);

        listOggRingtones = new ArrayList<>();
        listOggRingtones.add(R.raw.one);
        listOggRingtones.add(R.raw.two);
        listOggRingtones.add(R.raw.three);
        listOggRingtones.add(R.raw.four);
        listOggRingtones.add(R.raw.five);
        listOggRingtones.add(R.raw.six);
        listOggRingtones.add(R.raw.seven);
        listOggRingtones.add(R.raw.eight);
        listOggRingtones.add(R.raw.nine);
        listOggRingtones.add(R.raw.ten);
        listOggRingtones.add(R.raw.eleven);
        listOggRingtones.add(R.raw.twele);
        listOggRingtones.add(R.raw.thirteen);
        listOggRingtones.add(R.raw.fourteen);
        listOggRingtones.add(R.raw.fifteen);
        listOggRingtones.add(R.raw.sixteen);
        listOggRingtones.add(R.raw.seventeen);
        listOggRingtones.add(R.raw.eighteen);
        listOggRingtones.add(R.raw.nineteen);
        listOggRingtones.add(R.raw.twenty);

        stringTitle[0] = "Ringtone 1";
        stringTitle[1] = "Ringtone 2";
        stringTitle[2] = "Ringtone 3";
        stringTitle[3] = "Ringtone 4";
        stringTitle[4] = "Ringtone 5";
        stringTitle[5] = "Ringtone 6";
        stringTitle[6] = "Ringtone 7";
        stringTitle[7] = "Ringtone 8";
        stringTitle[8] = "Ringtone 9";
        stringTitle[9] = "Ringtone 10";
        stringTitle[10] = "Ringtone 11";
        stringTitle[11] = "Ringtone 12";
        stringTitle[12] = "Ringtone 13";
        stringTitle[13] = "Ringtone 14";
        stringTitle[14] = "Ringtone 15";
        stringTitle[15] = "Ringtone 16";
        stringTitle[16] = "Ringtone 17";
        stringTitle[17] = "Ringtone 18";
        stringTitle[18] = "Ringtone 19";
        stringTitle[19] = "Ringtone 20";

    }

    /**
     * The adapter is set before setCurrentItem so the target page exists, and the page change
     * listener is attached only after that initial move, so positioning on the starting item does
     * not start playback.
     */
    private void setupJazziness(
            JazzyViewPager.TransitionEffect effect) {
        mJazzy.setTransitionEffect(effect);
        mAdapter = new JazzyViewPagerAdapter(this);

        mJazzy.setAdapter(mAdapter);
        // Gap between neighbouring pages, in pixels.
        mJazzy.setPageMargin(30);
        mJazzy.setCurrentItem(mCurrentItemPosition, true);
        mJazzy.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic moves both end here: the index follows the pager, the
                // title updates, and startPlayer plays the newly selected item.
                mCurrentItemPosition = position;
                setCurrentTitle(mCurrentItemPosition);
                startPlayer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows one full-size picture per item and registers each page view with the pager by
     * position, so destroyItem can find it again.
     */
    private class JazzyViewPagerAdapter extends PagerAdapter {

        /**
         * The context argument is not stored; page views are built with MainActivity.this.
         */
        public JazzyViewPagerAdapter(Context mainActivityJazzyActivity) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView img = new ImageView(MainActivity.this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setBackgroundColor(Color.TRANSPARENT);
            img.setImageResource(listAlbumPics.get(position));
            container.addView(img, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Records the view under its position; destroyItem later removes whatever
            // findViewFromObject returns for that same position.
            mJazzy.setObjectForPosition(img, position);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mJazzy.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return listAlbumPics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // A page view may be an OutlineContainer that wraps the ImageView, so the match then
            // compares its first child with the object that instantiateItem returned.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.inmain, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The dialog's list index picks the action below: 0 sets the ringtone and 1 sets the
        // wallpaper.
        if (id == R.id.menu_overflow) {
            final CharSequence[] items = {"Ringtone",
                    "Wallpaper"};

            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Set as a")
                    .setIcon(android.R.drawable.ic_menu_set_as)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {

                            switch (item) {
                                case 0:
                                    // The ringtone action needs two grants: storage write, which
                                    // checkPermission only checks below Android 10, and Modify
                                    // system settings, which can only be granted on the settings
                                    // screen opened here, so the user must choose the item again
                                    // afterwards.
                                    if (checkPermission()) {
                                        if (Settings.System.canWrite(MainActivity.this)) {
                                            setAsRingtone();
                                        } else {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                                    .setData(Uri.parse("package:" + getPackageName()))
                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            Toast.makeText(MainActivity.this, "Enable 'Modify system settings' and try again.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        // The answer arrives in onRequestPermissionsResult, which
                                        // continues on to setAsRingtone when the permission is
                                        // granted.
                                        requestPermission();
                                    }
                                    break;
                                case 1:
                                    setAsWallpaper();
                                    break;
                            }
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).create().show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Works only when focus is already held or is newly granted; otherwise nothing changes. It
     * stops, resets and releases any existing player before building a new one for
     * mCurrentItemPosition, so only one player ever exists, and then starts it.
     */
    private void startPlayer() {
        if (audioFocusGain || requestAudioFocusForMyApp(this)) {

            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            mMediaPlayer = MediaPlayer.create(this,
                    listOggRingtones.get(mCurrentItemPosition));

            // Keeps the previous button's state in step with the item that is now playing.
            if (mCurrentItemPosition == 0) {
                imageButtonPrevious.setClickable(false);
                imageButtonPrevious.setEnabled(false);
            } else {
                imageButtonPrevious.setClickable(true);
                imageButtonPrevious.setEnabled(true);
            }

            // When a track ends, the last item opens the restart dialog; any other item advances
            // the pager, and that page selection starts the next track, so playback runs through
            // the list on its own.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mCurrentItemPosition == (listAlbumPics.size() - 1)) {
                        showAlert();
                    } else {
                        mCurrentItemPosition = mCurrentItemPosition + 1;
                        mJazzy.setCurrentItem(mCurrentItemPosition, true);
                        setCurrentTitle(mCurrentItemPosition);
                    }

                }
            });
            mMediaPlayer.start();
            imageButtonPlay.setImageResource(R.drawable.ic_pause);
            // Marks focus as held so later calls skip requestAudioFocus until a focus change
            // clears the flag.
            audioFocusGain = true;
        }
    }

    /**
     * Copies the current raw ogg file into shared ringtone storage, registers it with the media
     * store and makes it the default ringtone. The name carries the zero-based index, so index 3
     * gives a name ending in _3.ogg and setting the same item twice reuses that name.
     */
    private void setAsRingtone() {

        String fileName = "ShreenathjiRingtones_" + mCurrentItemPosition + ".ogg";

        // From Android 10 the copy goes into a media store entry with a relative path rather than
        // a direct file write, which is why checkPermission asks for no storage permission there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!Settings.System.canWrite(this)) {
                Intent modifySettings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        .setData(Uri.parse("package:" + getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(modifySettings);
                Toast.makeText(this, "Please allow 'Modify system settings' and try again.", Toast.LENGTH_LONG).show();
                return;
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

            // insert returns null when the provider cannot create the row, and without that target
            // Uri there is nothing to write into.
            Uri audioUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            if (audioUri == null) {
                Toast.makeText(this, "Unable to create media entry.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Both streams close automatically when the block ends, whether or not the copy
            // succeeds.
            try (InputStream in = getResources().openRawResource(listOggRingtones.get(mCurrentItemPosition));
                 OutputStream out = getContentResolver().openOutputStream(audioUri)) {

                byte[] buffer = new byte[4096];
                int length;
                // read returns -1 at the end of the stream, which ends the loop; each chunk of up
                // to 4096 bytes is written as soon as it is read.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.flush();

                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, audioUri);
                Toast.makeText(this, "Ringtone set successfully!", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                // Deletes the half-written entry so that a failed copy leaves no broken ringtone
                // row in the media store.
                getContentResolver().delete(audioUri, null, null);
                Toast.makeText(this, "Error setting ringtone.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        } else {
            // Below Android 10 the file is written straight into the public Ringtones directory,
            // which relies on the storage permission checked in the menu handler.
            File ringtonesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
            if (!ringtonesDir.exists()) {
                ringtonesDir.mkdirs();
            }

            File destFile = new File(ringtonesDir, fileName);

            try (InputStream in = getResources().openRawResource(listOggRingtones.get(mCurrentItemPosition));
                 OutputStream out = new FileOutputStream(destFile)) {

                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.flush();

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, destFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

                Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(destFile.getAbsolutePath());
                // Removes any existing media row for the same path before inserting, so repeating
                // the action for one item does not leave duplicate rows for one file.
                getContentResolver().delete(audioUri, MediaStore.MediaColumns.DATA + "=?", new String[]{destFile.getAbsolutePath()});
                Uri newUri = getContentResolver().insert(audioUri, values);

                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(this, "Ringtone set successfully!", Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                Toast.makeText(this, "Error writing ringtone file.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets the current item's picture resource as the system wallpaper and reports the outcome in
     * a toast.
     */
    private void setAsWallpaper() {
        WallpaperManager myWallpaperManager = WallpaperManager
                .getInstance(this);
        try {
            myWallpaperManager.setResource(listAlbumPics.get(
                    mCurrentItemPosition));
            Toast.makeText(this, "Wallpaper set Successfully...!!!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Util.makeToast(this, "Error setting wallpaper...!!!");
        }
    }

    /**
     * currentPage must lie between 0 and 19, the valid indexes of stringTitle.
     */
    private void setCurrentTitle(int currentPage) {
        titleText.setText(stringTitle[currentPage]);
    }

    /**
     * From Android 10 ringtones are saved through the media store, so no storage permission is
     * needed and this reports true.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Does nothing on Android 10 and later, where checkPermission already reports true.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Continues the ringtone action after the storage permission prompt: when it is granted and
     * system settings can be written, it sets the ringtone; otherwise it opens the settings screen
     * and the user has to pick the menu item again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can save image .");
                    boolean canSetRingtone = false;
                    if (Settings.System.canWrite(this)) {
                        canSetRingtone = true;
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                .setData(Uri.parse("package:" + getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                    }

                    if (canSetRingtone)
                        setAsRingtone();
                } else {
                    Log.e("value", "Permission Denied, You cannot save image.");
                }
                break;
        }
    }


    /**
     * Copies the raw ringtone at pos into the public Ringtones directory under the same name
     * scheme as setAsRingtone; any exception is only printed.
     */
    private void downloadRingtone(int pos) {
        try {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);

            InputStream inputStream = getResources().openRawResource(listOggRingtones.get(pos));
            byte[] buffer = new byte[1024];
            int size = 0;
            String fileName = "ShreenathjiRingtones_" + pos + ".ogg";
            File outFile = new File(file, fileName);
            // An existing file with that name is kept as it is, so repeated calls for one position
            // write the file only once.
            if (!outFile.exists()) {
                file.mkdirs();
                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                while ((size = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, size);
                }
                inputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Frees the player still held and gives up audio focus when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A permanent focus loss may already have released the player and set the field to null.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        releaseAudioFocusForMyApp(this);
    }

    /**
     * Shown when the last track ends or Next is pressed on the last item. OK resets the index to 0
     * before showAdWhileComplete, so both the ad's dismissal callback and the direct path move the
     * pager to the first item; Cancel only restores the play icon and leaves the index on the last
     * item.
     */
    public void showAlert() {
        new AlertDialog.Builder(this)
                .setTitle("Listen again?")
                .setMessage("Do you want to start from beginning?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mCurrentItemPosition = 0;

                        showAdWhileComplete();
                    }
                })

                .setIcon(android.R.drawable.ic_menu_share)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        imageButtonPlay.setImageResource(R.drawable.ic_play);
                    }

                })
                .create().show();
    }

    /**
     * With a loaded interstitial, the pager move waits for onAdDismissedFullScreenContent; without
     * one, the pager moves at once.
     */
    public void showAdWhileComplete() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
            mJazzy.setCurrentItem(mCurrentItemPosition, true);
            setCurrentTitle(mCurrentItemPosition);
        }
    }

    /**
     * Requests a banner for the adView in the layout; no listener is attached, so load failures go
     * unnoticed here.
     */
    public void loadBannerAd() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded, which gives each
     * loaded ad the dismissal callback set in onCreate. A failed load sets it back to null, which
     * makes showAdWhileComplete move the pager directly.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.fsAdUnitId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(mFullScreenContentCallback);
            }
        });
    }

    /**
     * Asks for lasting focus on the music stream with mOnAudioFocusChangeListener and returns true
     * only when the request is granted right away.
     */
    private boolean requestAudioFocusForMyApp(Context context) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Adjusts the single shared player and the three flags as focus changes; every loss clears
     * audioFocusGain so that the next startPlayer asks for focus again.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:

                    // After a permanent loss has released the player, regaining focus starts the
                    // current item from its beginning; otherwise the duck flag or the
                    // transient-pause flag decides what is restored.
                    if (mMediaPlayer == null)
                        startPlayer();
                    else if (isDuck) {
                        mMediaPlayer.setVolume(1, 1);
                        isDuck = false;
                    } else {
                        if (isPlaying) {
                            mMediaPlayer.start();
                            imageButtonPlay.setImageResource(R.drawable.ic_pause);
                            isPlaying = false;
                        }
                    }
                    audioFocusGain = true;

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                    try {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {

                            // Ducking keeps playback going at one tenth of full volume on both
                            // channels while the button shows the play icon.
                            mMediaPlayer.setVolume(0.1f, 0.1f);

                            imageButtonPlay.setImageResource(R.drawable.ic_play);
                            isDuck = true;
                        }

                    } catch (Exception e) {

                    }
                    audioFocusGain = false;
                    break;
                // A permanent loss tears the player down completely and abandons focus, so
                // playback only returns through the play button or a page change.
                case AudioManager.AUDIOFOCUS_LOSS:

                    try {
                        if (mMediaPlayer != null) {
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                                imageButtonPlay.setImageResource(R.drawable.ic_play);
                            }
                            mMediaPlayer.reset();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    } catch (Exception e) {

                    }
                    releaseAudioFocusForMyApp(MainActivity.this);
                    audioFocusGain = false;
                    break;
                // A transient loss pauses without releasing the player and records in isPlaying
                // that the track should resume on the next gain.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                    try {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                            imageButtonPlay.setImageResource(R.drawable.ic_play);
                            isPlaying = true;
                        }
                    } catch (Exception e) {

                    }
                    audioFocusGain = false;
                    break;
            }
        }
    };


    /**
     * Has to pass the same listener instance given to requestAudioFocus, since abandonAudioFocus
     * identifies the request by that listener.
     */
    void releaseAudioFocusForMyApp(Context context) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

}
