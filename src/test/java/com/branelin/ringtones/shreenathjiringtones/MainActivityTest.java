/*
 * Checks MainActivity's player screen on the host. Each test starts the activity at an item
 * through Start.start, where every clip lasts CLIP_MS, and then presses buttons, swipes, fires
 * audio-focus changes or advances the main looper. It then checks the title, the shown picture,
 * the player's state and the dialogs. Items count from 0 while titles count from 1, so item 4
 * shows "Ringtone 5" and picture five. The main looper runs only when idle or play is called, so
 * posted work and clip completions happen at those calls and the asserts after them see the
 * result.
 */
package com.branelin.ringtones.shreenathjiringtones;

import static com.branelin.ringtones.shreenathjiringtones.Start.CLIP_MS;
import static com.branelin.ringtones.shreenathjiringtones.Start.picture;
import static com.branelin.ringtones.shreenathjiringtones.Start.shownPicture;
import static com.branelin.ringtones.shreenathjiringtones.Start.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs everything already due on the main looper without moving its clock, so work that a
     * click or callback posted has finished before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by ms and runs what falls due, which is how a playing
     * clip reaches its end: with CLIP_MS at 600, play(600) ends one clip and fires its completion.
     */
    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * performClick runs the listener at once, and the idle after it lets anything the listener
     * posted run too.
     */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Title, picture shown, and the clip that plays: -1 when nothing plays. */
    private static void assertItem(MainActivity activity, String title, String picture, int playingRaw) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(picture, shownPicture(activity));
        MediaPlayer player = activity.mMediaPlayer;
        if (playingRaw == -1) {
            // With -1 the player may be null or may exist without playing; both count as silent.
            assertFalse(player != null && player.isPlaying());
        } else {
            // Otherwise the player must exist, be playing, and have been given that raw resource,
            // as read from the shadow.
            assertTrue(player.isPlaying());
            assertEquals(playingRaw, shadowOf(player).getSourceResId());
        }
    }

    /**
     * The drawable resource id the play button was last given, read from its shadow, so tests can
     * tell ic_play from ic_pause.
     */
    private static int playIcon(MainActivity activity) {
        ImageButton play = activity.findViewById(R.id.imageButtonPlay);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private static boolean previousEnabled(MainActivity activity) {
        return activity.findViewById(R.id.imageButtonPrevious).isEnabled();
    }

    /**
     * Reads only the most recent AlertDialog, so each test calls it right after the step that
     * should raise the dialog.
     */
    private static String latestDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * The AudioManager's shadow records each focus request and abandon, and lets a test choose the
     * answer to the next request.
     */
    private static ShadowAudioManager audio(MainActivity activity) {
        return shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
    }

    @Test
    public void opensAtTheGivenItemWithoutPlaying() {
        // Item 0 is first, so Previous is disabled. The player already exists and is PREPARED on
        // clip one but silent, and the banner has been asked to load.
        MainActivity first = start(0);
        assertItem(first, "Ringtone 1", "one", -1);
        assertFalse(previousEnabled(first));
        assertEquals(R.raw.one, shadowOf(first.mMediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(first.mMediaPlayer).getState());
        assertTrue(((AdView) first.findViewById(R.id.adView)).isLoading());

        // Item 7 shows title 8 and picture eight, and Previous is enabled because it is not the
        // first item.
        MainActivity eighth = start(7);
        assertItem(eighth, "Ringtone 8", "eight", -1);
        assertTrue(previousEnabled(eighth));
        assertEquals(R.raw.eight, shadowOf(eighth.mMediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(eighth.mMediaPlayer).getState());
    }

    @Test
    public void playPausesAndPlaysAgainFromTheStartOnlyWithFocus() {
        MainActivity activity = start(4);
        click(activity, R.id.imageButtonPlay);
        // Play asks for audio focus on the music stream with a full GAIN hint before it starts the
        // clip.
        ShadowAudioManager.AudioFocusRequest request = audio(activity).getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);
        assertItem(activity, "Ringtone 5", "five", R.raw.five);
        assertEquals(R.drawable.ic_pause, playIcon(activity));

        // 200 ms into the 600 ms clip, so the pause lands partway through.
        play(200);
        click(activity, R.id.imageButtonPlay);
        assertFalse(activity.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon(activity));

        // Playing again starts over: the position is 0, not where the clip was paused.
        click(activity, R.id.imageButtonPlay);
        assertItem(activity, "Ringtone 5", "five", R.raw.five);
        assertEquals(0, activity.mMediaPlayer.getCurrentPosition());
        assertEquals(R.drawable.ic_pause, playIcon(activity));

        MainActivity refused = start(4);
        // A refused focus request leaves the clip silent and the icon on play.
        audio(refused).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        click(refused, R.id.imageButtonPlay);
        assertItem(refused, "Ringtone 5", "five", -1);
        assertEquals(R.drawable.ic_play, playIcon(refused));
    }

    @Test
    public void nextMovesOnAndAsksToListenAgainAtTheEnd() {
        // Next from item 3 plays item 4, and each further Next moves on by one and plays the new
        // item.
        MainActivity activity = start(3);
        click(activity, R.id.imageButtonNext);
        assertItem(activity, "Ringtone 5", "five", R.raw.five);
        click(activity, R.id.imageButtonNext);
        assertItem(activity, "Ringtone 6", "six", R.raw.six);

        // On the last item, 19, Next stays put, stops the playing clip and raises the "Listen
        // again?" dialog.
        MainActivity last = start(19);
        click(last, R.id.imageButtonPlay);
        click(last, R.id.imageButtonNext);
        assertItem(last, "Ringtone 20", "twenty", -1);
        assertEquals("Listen again?", latestDialogTitle());

        MainActivity released = start(19);
        click(released, R.id.imageButtonPlay);
        // A full focus loss first frees the player, and Next at the end still raises the dialog
        // and plays nothing.
        audio(released).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        click(released, R.id.imageButtonNext);
        assertItem(released, "Ringtone 20", "twenty", -1);
        assertEquals("Listen again?", latestDialogTitle());
    }

    @Test
    public void previousMovesBackAndIsDisabledOnTheFirstItem() {
        // From item 5, Previous goes to item 4 and plays it, and Previous stays enabled.
        MainActivity activity = start(5);
        click(activity, R.id.imageButtonPrevious);
        assertItem(activity, "Ringtone 5", "five", R.raw.five);
        assertTrue(previousEnabled(activity));

        // From item 1 it reaches item 0, which plays, but Previous turns disabled.
        MainActivity second = start(1);
        click(second, R.id.imageButtonPrevious);
        assertItem(second, "Ringtone 1", "one", R.raw.one);
        assertFalse(previousEnabled(second));
    }

    /**
     * Sends one down, move and up gesture at mid-height, 50 ms apart, through dispatchTouchEvent,
     * so the pager's own intercept and touch handling choose the page. The idle then lets what the
     * page change posted run.
     */
    private static void swipe(View pager, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        idle();
    }

    @Test
    public void swipeChangesThePageByOne() {
        MainActivity activity = start(5);
        View pager = activity.findViewById(R.id.jazzy_pager);
        // A leftward drag of 220 px, well past the touch slop, moves from item 5 to item 6 and
        // plays it; the rightward drag returns to item 5.
        swipe(pager, 250, 30);
        assertItem(activity, "Ringtone 7", "seven", R.raw.seven);
        swipe(pager, 30, 250);
        assertItem(activity, "Ringtone 6", "six", R.raw.six);
    }

    @Test
    public void aFinishedClipChainsToTheNextItem() {
        // From item 2, each CLIP_MS of play ends the clip, and its completion moves to the next
        // item and plays it: 2 to 3, then 3 to 4.
        MainActivity activity = start(2);
        click(activity, R.id.imageButtonPlay);
        play(CLIP_MS);
        assertItem(activity, "Ringtone 4", "four", R.raw.four);
        play(CLIP_MS);
        assertItem(activity, "Ringtone 5", "five", R.raw.five);

        // On the last item the finished clip raises the listen-again dialog instead of moving on.
        MainActivity last = start(19);
        click(last, R.id.imageButtonPlay);
        play(CLIP_MS);
        assertEquals("Listen again?", latestDialogTitle());
    }

    @Test
    public void thePagerKeepsOnlyTheShownPageAndItsNeighbours() {
        // Five Nexts from item 0 reach item 5. The pager must then hold only items 4, 5 and 6,
        // whose pictures are five, six and seven, and items 0 to 3 must have been destroyed.
        MainActivity activity = start(0);
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.imageButtonNext);
        }
        ViewGroup pager = activity.findViewById(R.id.jazzy_pager);
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.append(picture(pager.getChildAt(i))).append(' ');
        }
        assertEquals("five six seven ", pages.toString());
        assertEquals("six", shownPicture(activity));
    }

    @Test
    public void listenAgainGoesBackToTheFirstItemAfterTheAd() {
        // Two Nexts from item 18: the first plays item 19, and the second hits the end and raises
        // the dialog.
        MainActivity activity = start(18);
        click(activity, R.id.imageButtonNext);
        click(activity, R.id.imageButtonNext);
        // Two rounds show that the dialog and the return to item 0 work again after a full chained
        // run through all twenty clips.
        for (int round = 0; round < 2; round++) {
            assertEquals("Listen again?", latestDialogTitle());
            // Pressing the positive button and then idling is enough to land on item 0 with clip
            // one playing.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertItem(activity, "Ringtone 1", "one", R.raw.one);
            // The clips chain from item 0 to the end of item 19.
            play(20L * CLIP_MS);
        }
    }

    @Test
    public void listenAgainWithoutAnAdMovesAtOnceAndCancelStays() throws Exception {
        MainActivity activity = start(19);
        // Clears the private mInterstitialAd by reflection, so the positive button has no ad to
        // show and the move to item 0 must happen at once.
        java.lang.reflect.Field ad = MainActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(activity, null);
        click(activity, R.id.imageButtonPlay);
        click(activity, R.id.imageButtonNext);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertItem(activity, "Ringtone 1", "one", R.raw.one);

        MainActivity last = start(19);
        click(last, R.id.imageButtonPlay);
        click(last, R.id.imageButtonNext);
        // The negative button leaves the activity on item 19, silent, with the play icon showing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertItem(last, "Ringtone 20", "twenty", -1);
        assertEquals(R.drawable.ic_play, playIcon(last));
    }

    @Test
    public void audioFocusChangesPauseDuckAndStopThePlayer() {
        MainActivity activity = start(3);
        click(activity, R.id.imageButtonPlay);
        ShadowAudioManager.AudioFocusRequest request = audio(activity).getLastAudioFocusRequest();
        AudioManager.OnAudioFocusChangeListener listener = request.listener;
        MediaPlayer player = activity.mMediaPlayer;

        // A transient loss pauses the clip and shows the play icon; regaining focus resumes it and
        // shows pause.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon(activity));
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon(activity));

        // A loss that allows ducking drops the volume to 0.1, and GAIN restores 1. Only the left
        // channel is read, and it must match exactly.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0f);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);

        // A full loss releases the player, so it reaches END, and abandons focus with the same
        // listener. The next Play then builds a new player and a new focus request for the same
        // item, 3.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertSame(listener, audio(activity).getLastAbandonedAudioFocusListener());
        click(activity, R.id.imageButtonPlay);
        assertNotSame(request, audio(activity).getLastAudioFocusRequest());
        assertNotSame(player, activity.mMediaPlayer);
        assertItem(activity, "Ringtone 4", "four", R.raw.four);
    }

    @Test
    public void backFinishesAndEndingFreesThePlayer() {
        // Builds the activity here instead of through start to keep the controller for the
        // lifecycle, and sets the same media info first so the clip has a known length.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("image", 2)).setup();
        MainActivity activity = controller.get();
        // The player is held before back so that it can still be checked once pause, stop and
        // destroy have run.
        MediaPlayer player = activity.mMediaPlayer;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
