/*
 * Checks what AudioSearcher returns and logs, using Robolectric's in-memory media provider. Each
 * test seeds songs through addSong, calls setActivity, then calls returnMusic, so the expected
 * arrays hold the paths the provider assigned.
 */
package com.norrenia.musicplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Media;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AudioSearcherTest
{
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and searcher.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AudioSearcher searcher = new AudioSearcher();

    // Adds a song to Robolectric's media store; returns the path that the provider gives it.
    static String addSong(Activity activity, String name, long milliseconds)
    {
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.DURATION, milliseconds);
        // The URI that insert returns is queried at once for its DATA column alone; moveToFirst
        // assumes that row exists.
        Cursor cur = activity.getContentResolver().query(activity.getContentResolver().insert(
                Media.EXTERNAL_CONTENT_URI, values), new String[] {Media.DATA}, null, null, null);
        cur.moveToFirst();
        String path = cur.getString(0);
        cur.close();
        return path;
    }

    @Test
    public void returnMusicGivesEachCallItsOwnLongMp3Songs()
    {
        String intro = addSong(activity, "Intro.mp3", 215000);
        String jingle = addSong(activity, "Jingle.mp3", 9000);
        String loud = addSong(activity, "LOUD.MP3", 100000);
        addSong(activity, "Theme.ogg", 240000);
        searcher.setActivity(activity);
        // The threshold is in seconds and inclusive: at 9 the 9000 ms jingle stays, upper-case
        // LOUD.MP3 counts but the .ogg does not. At 200 only the 215000 ms intro is left, so
        // results from one call do not carry into the next.
        assertArrayEquals(new String[] {intro, jingle, loud}, searcher.returnMusic(9));
        assertArrayEquals(new String[] {intro}, searcher.returnMusic(200));
    }

    @Test
    public void returnMusicOnAnEmptyLibraryGivesNoSongs()
    {
        searcher.setActivity(activity);
        assertEquals(0, searcher.returnMusic(0).length);
    }

    @Test
    public void logStuffLogsUnderUnityPlugin()
    {
        searcher.LogStuff("hello");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("UnityPLUGIN").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertEquals("hello", item.msg);
    }
}
