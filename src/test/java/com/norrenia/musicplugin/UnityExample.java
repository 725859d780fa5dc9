/*
 * Runs AudioSearcher off-device: songs named in system properties are seeded into Robolectric's
 * media provider, then each path returnMusic finds at minSeconds is printed.
 */
package com.norrenia.musicplugin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: a Unity game's part, with Robolectric's media provider standing in for the device's
 * music library; README.md gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
    @Test
    public void run()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The LogStuff message is printed with the paths.
        ShadowLog.stream = System.out;
        // Takes name:milliseconds pairs, such as Intro.mp3:215000; unset gives one empty string,
        // skipped below.
        for (String song : System.getProperty("songs", "").split(","))
        {
            if (!song.isEmpty())
                AudioSearcherTest.addSong(activity, song.split(":")[0], Long.parseLong(song.split(":")[1]));
        }
        AudioSearcher searcher = new AudioSearcher();
        searcher.setActivity(activity);
        searcher.LogStuff("Looking for songs");
        for (String path : searcher.returnMusic(Float.parseFloat(System.getProperty("minSeconds", "0"))))
            System.out.println(path);
    }
}
