/*
 * Shared launcher for the host tests, and a runnable printout. start fixes every clip's length to
 * CLIP_MS through the media player shadow, builds and sets up MainActivity with the "image" extra,
 * and idles the looper so the first screen is ready. picture and shownPicture read the pager's
 * page views back by drawable resource name.
 */
package com.branelin.ringtones.shreenathjiringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity on the host (Robolectric) as Android would, with the int extra "image" from
 * -Dimage (default 0), and prints what the screen shows. Not a test: run it with
 * mvn -q test -Dtest=Start -Dimage=4
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** How long the host takes each clip to play. */
    static final int CLIP_MS = 600;

    static MainActivity start(int image) {
        // Set before the activity is built, so the player it makes already has a 600 ms clip
        // length and a zero preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("image", image)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A page's picture, by its drawable's name. */
    static String picture(View page) {
        // Takes the page to be an ImageView itself; any other page view throws ClassCastException.
        int id = shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId();
        return page.getResources().getResourceEntryName(id);
    }

    /** The picture of the page that fills the pager. */
    static String shownPicture(MainActivity activity) {
        ViewGroup pager = activity.findViewById(R.id.jazzy_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the one laid out at left 0; its neighbours sit one page width plus
            // the margin to either side.
            if (pager.getChildAt(i).getLeft() == 0) {
                return picture(pager.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void start() {
        // Integer.getInteger reads the system property "image", set with -Dimage, and falls back
        // to 0.
        MainActivity activity = start(Integer.getInteger("image", 0));
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.textTitle)).getText());
        System.out.println("Picture: " + shownPicture(activity));
        System.out.println("Previous enabled: " + activity.findViewById(R.id.imageButtonPrevious).isEnabled());
        System.out.println("Playing: " + (activity.mMediaPlayer != null && activity.mMediaPlayer.isPlaying()));
    }
}
