/*
 * Rewinds the media player to position 0 each time playback completes.
 */
package com.solbelio.activity;

import android.media.MediaPlayer;

class ScanQRCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    final ScanQRCode activity;

    ScanQRCompletionListener(ScanQRCode scanqrcode)
    {
        activity = scanqrcode;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        mediaplayer.seekTo(0);
    }
}
