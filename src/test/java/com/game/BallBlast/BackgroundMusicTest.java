/*
 * Checks that the BackgroundMusic got for the game screen follows that screen's lifecycle: playing
 * stops on pause, comes back on resume and ends once the screen is destroyed. Music stopped by
 * hand stays off through a pause and resume, yet can be played again. The media info provider
 * gives every data source a 60000 ms length with no prepare delay, so the player can start
 * "bgm.wav" without looper time.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The game's background music follows the game screen's life. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {

    @Test
    public void musicPausesResumesAndEndsWithTheGameScreen() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        BackgroundMusic music = BackgroundMusic.getInstance(controller.get());
        music.playBackgroundMusic("bgm.wav", true);
        assertTrue(music.isBackgroundMusicPlaying());

        controller.pause();
        assertFalse(music.isBackgroundMusicPlaying());
        // After a lifecycle pause the music reports paused as well as not playing, unlike after a
        // stop.
        assertTrue(music.isPaused());
        controller.resume();
        assertTrue(music.isBackgroundMusicPlaying());

        controller.pause().stop().destroy();
        assertFalse(music.isBackgroundMusicPlaying());
    }

    @Test
    public void stoppedMusicStaysStoppedThroughPauseAndResumeAndPlaysAgain() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        BackgroundMusic music = BackgroundMusic.getInstance(controller.get());
        music.playBackgroundMusic("bgm.wav", true);
        // The private player is read by its field name so that its Robolectric shadow can be
        // reconfigured.
        MediaPlayer player = ReflectionHelpers.getField(music, "mBackgroundMediaPlayer");
        // With EMULATE, a call made in the wrong player state fails as it would on a device,
        // instead of being silently ignored.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        music.stopBackgroundMusic();
        // A pause and resume after a stop must leave the music off; a fresh play call is then
        // needed, and it works.
        controller.pause().resume();
        assertFalse(music.isBackgroundMusicPlaying());
        music.playBackgroundMusic("bgm.wav", true);
        assertTrue(music.isBackgroundMusicPlaying());
        controller.pause().stop().destroy();
    }
}
