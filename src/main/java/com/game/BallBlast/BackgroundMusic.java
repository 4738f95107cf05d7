package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gamers.mrjzds.mi.StringFog;

public class BackgroundMusic {
    private static BackgroundMusic backgroundMusic = null;
    private Context mContext;
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private boolean mIsPaused = true;
    private MediaPlayer mBackgroundMediaPlayer;
    private boolean mHasBGM = true;
    private String mCurrentPath;
    private float mLeftVolume;
    private float mRightVolume;

    private BackgroundMusic(Context context) {
        mContext = context;
        initData();
    }

    private MediaPlayer createMediaplayerFromAssets(String fileName) {
        MediaPlayer mediaPlayer = null;
        boolean isExist = false;
        try {
            String[] fileNames = mContext.getAssets().list("");
            for (int i = 0, size = fileNames.length; i < size; ++i) {
                if (fileNames[i].equals(fileName)) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) return null;

            AssetFileDescriptor assetFileDescritor = mContext.getAssets().openFd(fileName);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(), assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
            assetFileDescritor.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(this.mLeftVolume, this.mRightVolume);
            return mediaPlayer;
        } catch (Exception e) {
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = null;
            StringFog.decrypt(new byte[]{}, new byte[]{});
            e.getMessage();
        }
        return mediaPlayer;
    }

    public static BackgroundMusic getInstance(Context context) {
        if (backgroundMusic == null) backgroundMusic = new BackgroundMusic(context);
        return backgroundMusic;
    }

    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{}, new byte[]{});
        mHasBGM = true;
    }

    private static boolean isViewVisible(View view) {
        return view.getParent() != null;
    }

    public void end() {
        if (mBackgroundMediaPlayer != null) mBackgroundMediaPlayer.release();
        initData();
    }

    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            return (mLeftVolume + mRightVolume) / 2;
        } else {
            return 0.0f;
        }
    }

    public boolean isBackgroundMusicPlaying() {
        return (mBackgroundMediaPlayer == null) ? false : mBackgroundMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void play() {
        playBackgroundMusic(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public void playBackgroundMusic(String filePath, boolean isLoop) {
        if (filePath == null) filePath = this.mCurrentPath;

        if (mCurrentPath != null && mBackgroundMediaPlayer != null) {
            if (!mCurrentPath.equals(filePath)) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
                mCurrentPath = filePath;
            }
        } else {
            mBackgroundMediaPlayer = createMediaplayerFromAssets(filePath);
            mCurrentPath = filePath;
        }

        if (mBackgroundMediaPlayer == null) {
            mHasBGM = false;
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(isLoop);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void resumeBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void setBackgroundVolume(float volume) {
        mRightVolume = mLeftVolume = volume;
        if (mBackgroundMediaPlayer != null) mBackgroundMediaPlayer.setVolume(volume, volume);
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }
}
