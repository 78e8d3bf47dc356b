/*
 * Tests for the static helpers of G, run on Robolectric with native graphics so bitmaps hold real
 * pixels and can be encoded. They cover file names, file and resource copying, video thumbnails,
 * Base64 bitmaps, content-URI paths, the picker and share intents, current-activity lookup, random
 * ranges, stream reading and settings flags. Two nested classes stand in for host services: a
 * content provider that answers every query with one path, and a MediaScannerConnection shadow
 * that reports a fixed Uri at once.
 */
package app.negar.com.negar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GTest {

    /**
     * Gives each test its own files and deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFilesDisplayName() {
        // Traced: the directory is cut to leave "My_Clip.MP4", the extension goes despite its
        // upper case to leave "My_Clip", and the underscore becomes a space.
        assertEquals("My Clip", G.clearUnderline(G.clearMp4(G.getNameOfFile(G.DIR_EXPORT + "My_Clip.MP4"))));
        // Only one trailing ".mp4" is removed, and other extensions are left alone.
        assertEquals("a.mp4", G.clearMp4("a.mp4.mp4"));
        assertEquals("clip.avi", G.clearMp4("clip.avi"));
    }

    @Test
    public void copyingFilesAndResources() throws Exception {
        File src = folder.newFile();
        File dst = folder.newFile();
        Files.write(src.toPath(), new byte[]{1, 2, 3});
        // The target starts with 5000 bytes, so a result of exactly three bytes shows that the
        // copy truncates and does not overwrite in place.
        Files.write(dst.toPath(), new byte[5000]);
        G.copy(src, dst);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(dst.toPath()));

        File out = new File(folder.getRoot(), "res.bin");
        // This overload reads the raw bytes of a resource id and writes them to a path.
        G.copy(R.layout.fragment_detail, out.getPath());
        byte[] expected = G.context.getResources().openRawResource(R.layout.fragment_detail).readAllBytes();
        // Keeps the comparison from passing on an empty resource.
        assertTrue(expected.length > 0);
        assertArrayEquals(expected, Files.readAllBytes(out.toPath()));

        // A failed copy throws and leaves no file open; /dev/full fails every write.
        assertThrows(IOException.class, () -> G.copy(R.layout.fragment_detail, "/dev/full"));
        // Counts the process's open descriptors through /proc/self/fd, so this works only on
        // Linux. The copy then fails because the "no" directory does not exist, and an unchanged
        // count shows that both streams were closed.
        int open = new File("/proc/self/fd").list().length;
        assertThrows(IOException.class, () -> G.copy(src, new File(folder.getRoot(), "no/dst")));
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

    @Test
    public void aVideosThumbnail() {
        String path = G.DIR_VIDEO_SOURCE + "clip.mp4";
        // Shadow metadata is keyed by path; the duration is in milliseconds.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The frame sits at 2000 ms * 1000 / 2 = 1,000,000 µs, the midpoint of the clip, so a
        // thumbnail comes back only if it is taken there.
        ShadowMediaMetadataRetriever.addFrame(path, 2000L * 1000 / 2, frame);
        assertNotNull(G.getThumbnailOfVideo(path));
        // A path with no registered data must give null, not throw.
        assertNull(G.getThumbnailOfVideo(G.DIR_VIDEO_SOURCE + "unknown.mp4"));
    }

    @Test
    public void bitmapToBase64AndBack() {
        // Two pixels in opposite corners of a 3x2 image catch swapped axes, and their exact
        // colours catch a lossy encoding.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(2, 1, Color.BLUE);
        Bitmap back = G.StringToBitMap(G.BitMapToString(bitmap));
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(0, 0));
        assertEquals(Color.BLUE, back.getPixel(2, 1));
        // null encodes to an empty string, and text that is not Base64 decodes to null.
        assertEquals("", G.BitMapToString(null));
        assertNull(G.StringToBitMap("not base64 *"));
    }

    /** Stands in for the media store: each row's DATA is a path under DIR_EXPORT named by the Uri. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The single column is whatever projection the caller asks for; the row's one value
            // goes into column 0.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{G.DIR_EXPORT + uri.getLastPathSegment() + ".mp4"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContentUrisFilePath() {
        // Registers the provider under the authority "media.test", so the Uri below resolves to
        // it.
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
        assertEquals(G.DIR_EXPORT + "clip.mp4", G.getPathFromURI(Uri.parse("content://media.test/video/clip")));
    }

    @Test
    public void pickingAVideo() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        G.selectVideoFile();
        // Picking must go through startActivityForResult, and the result comes back under
        // RESULT_LOAD_VIDEO.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals("video/*", started.intent.getType());
        assertEquals(G.RESULT_LOAD_VIDEO, started.requestCode);
    }

    /**
     * The Uri the shadowed scanner hands back, which the share intent must carry as its stream.
     */
    static final Uri SCANNED = Uri.parse("content://media/external/video/media/7");

    /** Stands in for the host's media scanner, which Robolectric never has call back. */
    @Implements(MediaScannerConnection.class)
    public static class ShadowScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Calls back at once on the calling thread with the first path, so the whole share
            // flow finishes inside shareVideo.
            callback.onScanCompleted(paths[0], SCANNED);
        }
    }

    @Test
    @Config(shadows = ShadowScanner.class)
    public void sharingAVideo() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        G.shareVideo("My Clip", G.DIR_EXPORT + "My_Clip.mp4");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The stream is the Uri reported by the scan, not a file Uri built from the path.
        assertEquals(SCANNED, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("My Clip", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My Clip", send.getStringExtra(Intent.EXTRA_TITLE));
        // A dialog must have been shown, or getLatestDialog would be null, and it must be closed
        // again by the time shareVideo returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whichActivityIsCurrent() {
        Robolectric.setupActivity(MainActivity.class);
        // Expects the fully qualified class name of the activity that was started last.
        assertEquals("app.negar.com.negar.MainActivity", G.strCurrentActivity());
        assertTrue(G.isCurrentActivity("app.negar.com.negar.MainActivity"));
        assertFalse(G.isCurrentActivity("app.negar.com.negar.G"));
    }

    @Test
    public void aRandomNumberInARange() {
        Set<Integer> seen = new HashSet<>();
        // Both ends are inclusive; with three values, missing one end in 1000 draws has a chance
        // of (2/3)^1000, which is negligible.
        for (int i = 0; i < 1000; i++) {
            int n = G.random(1, 3);
            assertTrue(n >= 1 && n <= 3);
            seen.add(n);
        }
        assertTrue(seen.contains(1) && seen.contains(3));
    }

    @Test
    public void aStreamAsText() {
        // Lines are joined with no separator, both "\n" and "\r\n" are dropped, and the final
        // newline adds nothing.
        assertEquals("abc", G.inputStreamToString(new ByteArrayInputStream("a\nb\r\nc\n".getBytes())));
    }

    @Test
    public void settingsFlags() {
        // Robolectric gives each test fresh preferences, so all defaults apply: the flags are true
        // and the vote count is 1.
        assertTrue(G.isFirstRun());
        assertTrue(G.isShowVote());
        assertTrue(G.showGalleryWarning());
        assertEquals(1, G.showVoteCounted());
        // The test writes straight to the "Setting" file in private mode; commit is synchronous,
        // so the reads below see the new values.
        G.context.getSharedPreferences("Setting", 0).edit()
                .putBoolean("show_help", false).putInt("show_vote", 0).putBoolean("show_gallery", false).commit();
        assertFalse(G.isFirstRun());
        assertFalse(G.isShowVote());
        assertFalse(G.showGalleryWarning());
        assertEquals(0, G.showVoteCounted());
    }
}
