/*
 * Checks the two unzip paths the game side starts through XAiConchJs. unzip asks the game for a
 * hash of each entry's path, then writes the entry under cache/files in folders split from that
 * hash. unzip2 extracts next to the zip, into a folder named after it, and reports each file. Work
 * runs on UnZipFiles.unZipThread, so drain waits on it before each check, and every callback is
 * read back from AppStart.scripts. Each entry holds its own name as content, so reading a file
 * shows which entry landed there.
 */
package com.belbelix.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unzip.UnZipFiles;
import xai.XAiConchJs;

@RunWith(RobolectricTestRunner.class)
public class UnzipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File zip;
    private File cache;

    @Before
    public void makeZip() throws Exception {
        zip = new File(tmp.getRoot(), "res.zip");
        cache = tmp.newFolder("cache");
        write(zip, "a.txt", "d/b.txt");
    }

    /** A zip whose entries hold their own names. */
    private static void write(File file, String... names) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
    }

    private static void drain() throws Exception {
        // Waits for an empty task queued behind the unzip work, so the checks that follow see that
        // work done.
        UnZipFiles.unZipThread.submit(() -> { }).get();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void unzipByHashWritesEachEntryThenCallsBack() throws Exception {
        XAiConchJs.unzip(zip.getPath(), cache.getPath());
        drain();
        // unzip first asks for one hash per entry, passing the entry path with a leading slash.
        assertEquals(List.of("window.getLayaStrHash && window.getLayaStrHash('/a.txt')",
                "window.getLayaStrHash && window.getLayaStrHash('/d/b.txt')"), AppStart.scripts());

        XAiConchJs.onGetLayaStrHash("/a.txt", "ab12");
        drain();
        // Hash ab12 gives folder ab and file 12: the first two characters name the folder and the
        // rest name the file.
        assertEquals("a.txt", read(new File(cache, "files/ab/12")));
        // No new script yet, because the completion callback waits until every entry is written.
        assertEquals(2, AppStart.scripts().size());

        XAiConchJs.onGetLayaStrHash("/d/b.txt", "cd34");
        // A second answer for the same path is ignored, so nothing is written under ef.
        XAiConchJs.onGetLayaStrHash("/d/b.txt", "ef56");
        drain();
        assertEquals("d/b.txt", read(new File(cache, "files/cd/34")));
        assertFalse(new File(cache, "files/ef").exists());
        // Once both entries are written, the completion callback is sent once, with the zip's
        // path.
        assertEquals("window.onUnZipBackFunc && window.onUnZipBackFunc('" + zip.getPath() + "')", AppStart.lastScript());
        assertEquals(3, AppStart.scripts().size());
    }

    @Test
    public void unzipToFolderReportsEachFileLastTrue() throws Exception {
        XAiConchJs.unzip2(zip.getPath(), cache.getPath());
        drain();
        // unzip2 writes into the zip's folder, under the zip's name without .zip: res.zip gives
        // res.
        String dest = new File(tmp.getRoot(), "res").getPath();
        assertEquals("a.txt", read(new File(dest, "a.txt")));
        assertEquals("d/b.txt", read(new File(dest, "d/b.txt")));
        // Each file is reported with its full path, its entry name and the zip path. The last flag
        // is true only for the final entry.
        assertEquals(List.of(
                "window.onUnZipBackFunc2 && window.onUnZipBackFunc2('" + dest + "/a.txt','a.txt','" + zip.getPath() + "',false);",
                "window.onUnZipBackFunc2 && window.onUnZipBackFunc2('" + dest + "/d/b.txt','d/b.txt','" + zip.getPath() + "',true);"),
                AppStart.scripts());
    }

    @Test
    public void quoteInEntryNameStaysInTheScriptString() throws Exception {
        File quoted = new File(tmp.getRoot(), "q.zip");
        write(quoted, "it's.txt");
        XAiConchJs.unzip(quoted.getPath(), cache.getPath());
        drain();
        // The quote is escaped with a backslash inside the script string, while the hash answer is
        // matched on the unescaped path.
        assertEquals("window.getLayaStrHash && window.getLayaStrHash('/it\\'s.txt')", AppStart.lastScript());
        XAiConchJs.onGetLayaStrHash("/it's.txt", "ab12");
        drain();
        assertEquals("it's.txt", read(new File(cache, "files/ab/12")));

        XAiConchJs.unzip2(quoted.getPath(), cache.getPath());
        drain();
        String dest = new File(tmp.getRoot(), "q").getPath();
        assertEquals("window.onUnZipBackFunc2 && window.onUnZipBackFunc2('" + dest + "/it\\'s.txt','it\\'s.txt','"
                + quoted.getPath() + "',true);", AppStart.lastScript());
    }

    @Test
    public void entryOutsideFolderStopsUnzip() throws Exception {
        File bad = new File(tmp.getRoot(), "bad.zip");
        // ../evil.txt would land outside bad/. Extraction stops at that entry: a.txt is written
        // and reported, while evil.txt and the later c.txt are not, leaving one script.
        write(bad, "a.txt", "../evil.txt", "c.txt");
        XAiConchJs.unzip2(bad.getPath(), cache.getPath());
        drain();
        assertTrue(new File(tmp.getRoot(), "bad/a.txt").exists());
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        assertFalse(new File(tmp.getRoot(), "bad/c.txt").exists());
        assertEquals(1, AppStart.scripts().size());
    }
}
