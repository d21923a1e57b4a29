/*
 * Checks the action bar's "Set as a" choice on the host. Ringtone copies the current clip into a
 * new MediaStore audio entry and makes it the default ringtone, but only with the write-settings
 * grant. Wallpaper sets the current picture. The content resolver's shadow records inserts and
 * deletes and serves streams for inserted uris, so tests count inserts and read the copied bytes
 * back. As the asserts show, insert counts carry over from one activity to the next within a test.
 */
package com.branelin.ringtones.shreenathjiringtones;

import static com.branelin.ringtones.shreenathjiringtones.Start.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SetAsTest {

    /**
     * The permissions of a simulated request result; the grant array passed beside it decides
     * granted or denied.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Chooses item 0 (Ringtone) or 1 (Wallpaper) of the action bar's "Set as a" dialog. */
    private static void setAs(MainActivity activity, int item) {
        // Drives the menu by hand: onCreateOptionsMenu fills a RoboMenu, and selecting the
        // overflow item raises the chooser. The item is then clicked and the looper idled so the
        // chosen action finishes.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_overflow));
        assertEquals("Set as a", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void denyWriteSettings(MainActivity activity) {
        // Sets the write-settings app op to MODE_ERRORED for this package and uid, which these
        // tests treat as the grant being off.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    private static byte[] read(InputStream in) throws IOException {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static int inserts(MainActivity activity) {
        // Counts every insert the resolver's shadow recorded, including those made by earlier
        // activities in the same test.
        return shadowOf(activity.getContentResolver()).getInsertStatements().size();
    }

    /** The ringtone is set from the one entry inserted last. */
    private static void assertRingtoneSet(MainActivity activity, int item, int raw) throws IOException {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The last recorded insert is the one this action made.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(inserts(activity) - 1);
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        // The file name carries the zero-based item: item 4 gives ShreenathjiRingtones_4.ogg.
        assertEquals("ShreenathjiRingtones_" + item + ".ogg", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("audio/ogg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(Environment.DIRECTORY_RINGTONES, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));

        Uri entry = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        // The shadow numbers inserted rows from 1, so the new entry's uri ends in the insert
        // count; after two inserts it ends in /2.
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + inserts(activity)), entry);
        // The entry's bytes, read through the resolver for that uri, must equal the raw clip's.
        assertArrayEquals(read(activity.getResources().openRawResource(raw)),
                read(activity.getContentResolver().openInputStream(entry)));
        assertEquals("Ringtone set successfully!", ShadowToast.getTextOfLatestToast());
    }

    private static void assertSettingsScreenOpened(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void ringtoneCopiesTheCurrentClipAndMakesItTheDefault() throws IOException {
        MainActivity fifth = start(4);
        setAs(fifth, 0);
        // The first ringtone in this test is insert 1, and the tenth item's adds insert 2.
        assertEquals(1, inserts(fifth));
        assertRingtoneSet(fifth, 4, R.raw.five);

        MainActivity tenth = start(9);
        setAs(tenth, 0);
        assertEquals(2, inserts(tenth));
        assertRingtoneSet(tenth, 9, R.raw.ten);
    }

    @Test
    public void ringtoneWithoutTheGrantOpensTheSettingsScreen() {
        // Without the grant, nothing is inserted; the write-settings screen opens for this package
        // and a toast asks to enable it.
        MainActivity activity = start(4);
        denyWriteSettings(activity);
        setAs(activity, 0);
        assertSettingsScreenOpened(activity);
        assertEquals(0, inserts(activity));
        assertEquals("Enable 'Modify system settings' and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCopyRemovesTheEntry() {
        MainActivity activity = start(4);
        ContentResolver contentResolver = activity.getContentResolver();
        // Row 1 is the uri the first insert will get. Its output stream fails on the first byte,
        // so the copy breaks after the entry already exists.
        shadowOf(contentResolver).registerOutputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1"), () -> new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("disk full");
                    }
                });
        setAs(activity, 0);
        Uri inserted = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1");
        // The half-made entry is deleted and the default ringtone stays unset, so it reads as
        // null.
        assertEquals(inserted, shadowOf(contentResolver).getDeletedUris().get(0));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Error setting ringtone.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStoragePermissionResultContinuesOnlyWhenGranted() throws IOException {
        MainActivity granted = start(4);
        // A granted storage result goes straight on to the ringtone action, so one insert and a
        // set ringtone follow.
        granted.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, inserts(granted));
        assertRingtoneSet(granted, 4, R.raw.five);

        MainActivity noSettings = start(4);
        denyWriteSettings(noSettings);
        // Storage granted but the settings grant off: the settings screen opens, and the count
        // stays at the 1 left by the first activity.
        noSettings.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSettingsScreenOpened(noSettings);
        assertEquals(1, inserts(noSettings));

        MainActivity denied = start(4);
        // A denied result does nothing more: still one insert and no activity started.
        denied.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, inserts(denied));
        assertNull(shadowOf(denied).getNextStartedActivity());
    }

    @Test
    public void wallpaperBecomesTheCurrentPicture() {
        MainActivity seventh = start(6);
        setAs(seventh, 1);
        // The wallpaper is the current item's drawable: item 6 uses seven, and item 11 uses twele.
        assertTrue(WallpaperManager.getInstance(seventh).hasResourceWallpaper(R.drawable.seven));
        assertEquals("Wallpaper set Successfully...!!!", ShadowToast.getTextOfLatestToast());

        MainActivity twelfth = start(11);
        setAs(twelfth, 1);
        assertTrue(WallpaperManager.getInstance(twelfth).hasResourceWallpaper(R.drawable.twele));
    }
}
