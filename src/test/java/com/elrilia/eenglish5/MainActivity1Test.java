/*
 * Tests MainActivity1 under Robolectric: its track list and rows, the MediaPlayer it swaps for
 * each tapped row, the play, pause and stop buttons with their progress thread, the seek bar, and
 * each options-menu item. setUp fixes every media source's duration before building a fresh
 * resumed activity, so times and seek-bar maximums are predictable in every test. Helpers render
 * single rows, read TextViews, move the main looper's clock forward and poll for work posted from
 * other threads.
 */
package com.elrilia.eenglish5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    /**
     * Kept so that a test can drive the rest of the lifecycle later, as the back-button test does
     * to reach destroy.
     */
    private ActivityController<MainActivity1> controller;
    private MainActivity1 activity;
    private ListView list;

    @Before
    public void setUp() {
        // The host's part: the media the app plays lasts 125 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        controller = Robolectric.buildActivity(MainActivity1.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listView2);
    }

    /**
     * Asks the adapter for the row directly and passes no recycled view. The row is then built
     * even if the ListView has not laid it out.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 50 times, 100 ms apart, for about 5 s in total. Each pass idles the main looper
     * so that work posted from background threads runs. A timeout returns quietly and leaves the
     * caller's assertion to report the failure.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Picks threads whose class is nested in MainActivity1, since such names start with
     * "MainActivity1$". Callers compare snapshots taken before and after an action to isolate new
     * threads.
     */
    private Set<Thread> progressThreads() {
        Set<Thread> found = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getName().startsWith(MainActivity1.class.getName() + "$")) found.add(t);
        return found;
    }

    /**
     * Moves the main looper's clock forward. The shadow player's position follows that clock while
     * it is started.
     */
    private void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void listsEveryTrackWithTitleAndPicture() throws Exception {
        // Picture loading may finish after the row is built, so the test waits before asserting.
        assertEquals(117, list.getAdapter().getCount());
        View first = row(0);
        assertEquals(" Unit 1 Track - 01", ((TextView) first.findViewById(R.id.textView_title)).getText());
        ImageView picture = first.findViewById(R.id.imageView);
        waitFor(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void tappingRowReleasesThePlayerBeforeAndPlaysTheRowsSound() throws Exception {
        MediaPlayer before = activity.sound;
        list.performItemClick(row(5), 5, 5);

        // The player that existed before the click must be released, not just stopped.
        assertEquals(State.END, shadowOf(before).getState());
        assertEquals(R.raw.aaaaaa, shadowOf(activity.sound).getSourceResId());
        assertTrue(activity.sound.isPlaying());
        assertEquals("Unit 1 Track - 06", text(R.id.tvTitle));
        // The 125 s duration is 2 min 5 s, and the display puts seconds first: "5 : 2". In the
        // same way, 62 s becomes "2 : 1".
        assertEquals("5 : 2", text(R.id.tvTotalTime));
        // The seek bar's maximum is the duration in milliseconds.
        assertEquals(125000, ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());

        play(62);
        // The current-time label is updated by the progress thread, so the test polls instead of
        // asserting right after the clock moves.
        waitFor(() -> text(R.id.tvCurrentTime).equals("2 : 1"));
        assertEquals("2 : 1", text(R.id.tvCurrentTime));
    }

    @Test
    public void playPauseAndStop() throws Exception {
        Set<Thread> before = progressThreads();
        list.performItemClick(row(0), 0, 0);
        Set<Thread> progress = progressThreads();
        progress.removeAll(before);
        // Exactly one new progress thread must appear per tapped row.
        assertEquals(1, progress.size());
        // As on a device, start() outside its valid states puts the player in error.
        shadowOf(activity.sound).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        play(10);
        // Pressing play while already playing must not restart the track: the position stays at 10
        // s.
        activity.btn_play.performClick();
        assertEquals(10000, activity.sound.getCurrentPosition());

        activity.btn_pause.performClick();
        play(5);
        assertFalse(activity.sound.isPlaying());
        // While paused, the clock moving forward 5 s must not move the position.
        assertEquals(10000, activity.sound.getCurrentPosition());
        Thread thread = progress.iterator().next();
        thread.join(2000);
        // Pausing must end the progress thread within 2 s.
        assertFalse(thread.isAlive());

        activity.btn_play.performClick();
        play(1);
        // Resuming continues from 10 s, so 1 more second gives 11000 ms.
        assertEquals(11000, activity.sound.getCurrentPosition());

        activity.btn_stop.performClick();
        assertFalse(activity.sound.isPlaying());
        activity.btn_play.performClick();
        // Under EMULATE, start() after stop() without a new prepare would put the player into an
        // error state. Reaching STARTED shows the play button prepares the player again first.
        assertEquals(State.STARTED, shadowOf(activity.sound).getState());
    }

    @Test
    public void onlyTheUsersSeekBarChangeSeeks() {
        SeekBar bar = activity.findViewById(R.id.seekBar);
        // A change made by code reports fromUser false, so the player must not seek.
        bar.setProgress(50);
        assertEquals(0, activity.sound.getCurrentPosition());

        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // A D-pad step uses the default key increment of max/20, here 125000/20 = 6250. Added to
        // the earlier 50, that gives 6300.
        assertEquals(6300, bar.getProgress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6300, activity.sound.getCurrentPosition());
        // 6300 ms shows as 6 s and 0 min.
        assertEquals("6 : 0", text(R.id.tvCurrentTime));
    }

    /**
     * Returns null if the menu item started nothing. The intent is removed once read.
     */
    private Intent menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareOffersTheStoreLink() {
        // Sharing wraps an ACTION_SEND intent in a chooser, so the test unwraps EXTRA_INTENT to
        // reach it.
        Intent chooser = menu(R.id.item1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.example.english1"));
    }

    @Test
    public void contactMoreAppsAndPrivacyViewTheirPages() {
        Intent mail = menu(R.id.item2);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getData().toString().startsWith("mailto:support@mail.example"));
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                menu(R.id.item6).getData().toString());
        assertEquals("https://privacy-policy.example/english5", menu(R.id.item10).getData().toString());
    }

    @Test
    public void aboutShowsItsDialogAndCancelClosesIt() {
        shadowOf(activity).clickMenuItem(R.id.item4);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is only added once the looper runs the commit, which is why the test
        // idles before reading the first fragment.
        Popmenuclass about = (Popmenuclass) activity.getFragmentManager().getFragments().get(0);
        assertEquals("حول مواليد سالم النجار", shadowOf(about.getDialog()).getTitle());

        about.bucancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel dismisses the dialog, and after the looper idles no fragment remains.
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void exitFinishesStopsTheSoundAndSaysGoodbye() {
        shadowOf(activity).clickMenuItem(R.id.item5);
        assertTrue(activity.isFinishing());
        // Exit only stops the player. The back path below is the one that ends with it released.
        assertEquals(State.STOPPED, shadowOf(activity.sound).getState());
        assertEquals("اتمنى التطبيق نال اعجابكم ", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks shared by both routes back to the main menu: an explicit intent to MainActivity,
     * silent playback and the same toast.
     */
    private void assertBackOnMainMenu(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.sound.isPlaying());
        assertEquals("القائمة الرئيسية", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainMenuItemOpensMainMenuAndKeepsThePlayerReady() {
        assertBackOnMainMenu(menu(R.id.item));
        // This route leaves the player prepared rather than released.
        assertEquals(State.PREPARED, shadowOf(activity.sound).getState());
    }

    @Test
    public void backReturnsToMainMenuFinishesAndReleasesThePlayer() {
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertBackOnMainMenu(next);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        // The release happens during teardown: the player only reaches END after destroy.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(activity.sound).getState());
    }
}
