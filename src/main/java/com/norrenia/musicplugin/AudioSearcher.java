/*
 * Scans the device's external audio library through the MediaStore content provider and returns
 * the file paths of .mp3 tracks that last at least a given number of seconds. setActivity must be
 * called first, because the query uses that activity's ContentResolver.
 */
package com.norrenia.musicplugin;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AudioSearcher
{
    /**
     * Cleared at the start of each search, so a call returns only its own matches.
     */
    List<String> songs = new ArrayList<String>();
    protected Activity activity;
    public void setActivity(Activity _activity) {activity = _activity;}
    /**
     * The minimum is given in seconds, while the provider stores durations in milliseconds.
     */
    public String[] returnMusic(float minSongSeconds)
    {
        return getMusic(minSongSeconds);
    }

    public void LogStuff(String log)
    {
        Log.d("UnityPLUGIN",log);
    }

    //Adds the paths of external .mp3 files lasting at least minSongSeconds to the song list and returns the list
    private String[] getMusic (float minSongSeconds)
    {
        ContentResolver cr = activity.getContentResolver();
        songs.clear();
        Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String sortOrder = null;
        // A null projection asks for every column, and a null selection and sort order return
        // every row in the provider's order.
        Cursor cur = cr.query(uri, null, selection, null, sortOrder);
        if(cur != null)
        {
            // On an empty result moveToFirst returns false, so the returned array is empty.
            if(cur.moveToFirst()){
                int titleColumn = cur.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE);
                int artistColumn = cur.getColumnIndex(android.provider.MediaStore.Audio.Media.ARTIST);
                int dataColumn = cur.getColumnIndex(android.provider.MediaStore.Audio.Media.DATA);
                int durationColumn = cur.getColumnIndex(MediaStore.Audio.Media.DURATION);
                do{
                    String title = cur.getString(titleColumn);
                    String artist = cur.getString(artistColumn);
                    String data = cur.getString(dataColumn);
                    long AudioDuration = cur.getLong(durationColumn);

                    // For example, a duration of 185000 ms becomes 185.0 seconds.
                    float AudioSeconds = AudioDuration/1000f;

                    // The extension check ignores case, so ".MP3" also matches, and a track
                    // exactly as long as the minimum is kept.
                    if (data.toLowerCase().endsWith(".mp3"))
                        if (AudioSeconds >= minSongSeconds)
                        {
                            songs.add(data);
                        }
                } while(cur.moveToNext());

            }
            cur.close();
        }
        // The array is sized to the list, so toArray fills and returns this same array.
        String[] strAry = new String[songs.size()];
        return songs.toArray(strAry);
    }
}
