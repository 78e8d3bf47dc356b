/*
 * Application subclass that, once onCreate runs, holds the app context, vibrator and layout
 * inflater in static fields so that static helpers can reach them anywhere. The helpers copy files
 * and raw resources, build video thumbnails, and convert bitmaps to and from Base64 PNG strings.
 * Others resolve a content URI to a file path, launch a video picker and a share chooser through
 * currentActivity, and read flags from the "Setting" preferences. Anything that touches context
 * works only after onCreate. Anything that touches currentActivity needs it assigned first, since
 * this class never sets it.
 */
package app.negar.com.negar;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Random;

/**
 * Main Application class. Use this for application wide variables.
 */
public class G extends Application {
    /**
     * Read, never assigned, by selectVideoFile, shareVideo, isCurrentActivity and
     * strCurrentActivity, so it must point at a live activity before any of them runs.
     */
    public static Activity currentActivity;
    /**
     * Set in onCreate; raw-resource copying, URI lookup, package queries and every preference read
     * dereference it.
     */
    public static Context context;

    public static final int RESULT_FILTER = 80;
    /**
     * Request code that selectVideoFile passes to startActivityForResult, so the picking activity
     * can recognise the reply in onActivityResult.
     */
    public static final int RESULT_LOAD_VIDEO = 81;

    public static Vibrator vibrator;
    public static LayoutInflater inflater;
    /**
     * The no-argument Handler binds to the Looper of whichever thread first initialises this
     * class.
     */
    public static final Handler HANDLER = new Handler();

    public static final String FONT = "DroidNaskh.ttf";
    public static final String FONT_DAST_NEVIS = "DastNevis.otf";
    public static final String FONT_MITRA = "BMitraBd.ttf";

    public static final String MY_SERVICE = "http://api.video-service.example/video/get_all_videos";
    public static final String FILE_NAME = "file_name";
    public static final String FILE_ADDRESS = "file_address";

    public static final String CATEGORY = "category";
    public static final String ID = "id";
    public static final String AUTO_PLAY = "auto_play";

    /**
     * Built once at class initialisation from the external storage root; each path ends in "/" so
     * a file name can be appended directly.
     */
    public static final String DIR_DOBLE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/doble/";
    public static final String DIR_AUDIO_RECORDED = DIR_DOBLE + "audio_recorded/";
    public static final String DIR_VIDEO_SOURCE = DIR_DOBLE + "video_source/";
    public static final String DIR_EXPORT = DIR_DOBLE + "export/";

    /**
     * Default for KEY_VOTE while nothing is stored, so isShowVote starts true and showVoteCounted
     * starts at 1.
     */
    static final Integer defaultShowVote = 1;
    static final String KEY_HELP = "show_help";
    static final String KEY_VOTE = "show_vote";
    static final String KEY_GALLERY = "show_gallery";
    static final String PREFS_NAME = "Setting";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    //FILE
    public static String getNameOfFile(String fullAddressFile) {
        // Takes the last "/" segment: "/x/y/clip.mp4" gives "clip.mp4". Because split drops
        // trailing empty strings, "/x/y/" gives "y".
        String[] str = fullAddressFile.split("/");
        return str[str.length - 1];
    }

    public static String clearMp4(String fileName) {
        // The suffix check ignores case, and exactly four characters are cut off, so "Clip.MP4"
        // becomes "Clip".
        if (fileName.toLowerCase().endsWith(".mp4")) {
            return fileName.substring(0, fileName.length() - 4);
        }
        return fileName;
    }

    public static void copy(File src, File dst) throws IOException {
        // The input is opened before the try, so if creating the output throws, finally still
        // closes it; out stays null in that case, hence the check.
        InputStream in = new FileInputStream(src);
        OutputStream out = null;

        try {
            out = new FileOutputStream(dst);
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // Copies in chunks of up to 1024 bytes until read reports end of stream.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Copies raw resource idMedia to the path in url. A read or write error is logged under
     * "TEST" and thrown.
     */
    public static void copy(int idMedia, String url) throws IOException {
        InputStream in = context.getResources().openRawResource(idMedia);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(url);
            byte buff[] = new byte[1024];
            int read;
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } catch (Exception ex) {
            Log.i("TEST", ex.toString());
            // After logging, the exception is rethrown so the caller still sees the failure, and
            // finally still closes both streams.
            throw ex;
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    public static Bitmap getThumbnailOfVideo(String pathOfVideo) {
        // MICRO_KIND yields the smallest thumbnail size; the result can be null when no frame can
        // be extracted.
        return ThumbnailUtils.createVideoThumbnail(pathOfVideo, MediaStore.Video.Thumbnails.MICRO_KIND);
    }

    public static Bitmap StringToBitMap(String encodedString) {
        try {
            // Malformed Base64 throws and is caught, returning null; decodeByteArray also returns
            // null when the bytes are not an image.
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public static String BitMapToString(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality value, so StringToBitMap gets back the same
            // pixels. A null bitmap gives an empty string instead.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            return Base64.encodeToString(b, Base64.DEFAULT);
        }
        return ("");
    }

    public static String getPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Reads the DATA column of the first row, and finally closes the cursor whether it
            // returns or throws.
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void selectVideoFile() {
        // The picked video comes back to currentActivity's onActivityResult under
        // RESULT_LOAD_VIDEO.
        Intent videoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        videoPickerIntent.setType("video/*");
        currentActivity.startActivityForResult(videoPickerIntent, G.RESULT_LOAD_VIDEO);
    }

    public static void shareVideo(final String title, String path) {
        // The dialog stays up until the media scan finishes. The scan indexes the file at path and
        // hands back the content URI that the share intent sends as EXTRA_STREAM.
        final ProgressDialog progressDialog = ProgressDialog.show(currentActivity, "Share File", "Please wait...", true);
        MediaScannerConnection.scanFile(currentActivity, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TITLE, title);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // The chooser is started first and the progress dialog is dismissed after it.
                G.currentActivity.startActivity(Intent.createChooser(shareIntent, "Share"));
                progressDialog.dismiss();
            }
        });
    }

    public static String clearUnderline(String name) {
        // Turns each underscore into a space: "my_clip_2" becomes "my clip 2".
        return name.replace("_", " ");
    }


    public static Boolean isCurrentActivity(String activityName) {
        PackageManager packageManager = context.getPackageManager();
        ActivityInfo activityInfo;
        try {
            // ActivityInfo.name is the fully qualified class name, so activityName must be fully
            // qualified to match. A failed lookup is logged and returns false.
            activityInfo = packageManager.getActivityInfo(currentActivity.getComponentName(), 0);
            if (activityInfo.name.equals(activityName)) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String strCurrentActivity() {
        // Stays empty when the current activity's info cannot be found.
        String str = "";
        PackageManager packageManager = context.getPackageManager();
        ActivityInfo activityInfo;
        try {
            activityInfo = packageManager.getActivityInfo(currentActivity.getComponentName(), 0);
            str = activityInfo.name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static int random(int min, int max) {
        Random rand = new Random();
        // Both bounds are inclusive. For min=1 and max=6, nextInt(6) gives 0..5, and adding 1
        // gives 1..6. When max equals min the result is min, and when max is below min nextInt
        // throws.
        return rand.nextInt((max - min) + 1) + min;
    }

    public static String inputStreamToString(InputStream is) {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder response = new StringBuilder();
        try {
            while ((line = rd.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator ("a\nb"
                // becomes "ab"). Any read error discards the partial text and returns "".
                response.append(line);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return response.toString();
    }

    public static Boolean isFirstRun() {
        Boolean r = false;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Missing key counts as true, so this reports a first run until false is stored under
        // KEY_HELP.
        if (settings.getBoolean(KEY_HELP,true)){
            r=true;
        }
        return r;
    }

    public static Boolean isShowVote() {
        Boolean r = false;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Any positive stored value, or no value at all, gives true; zero or a negative value
        // gives false.
        if (settings.getInt(KEY_VOTE,defaultShowVote)>0){
            r=true;
        }
        return r;
    }

    public static int showVoteCounted() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Returns the raw stored count, or 1 when nothing has been stored.
        return settings.getInt(KEY_VOTE,defaultShowVote);
    }

    public static Boolean showGalleryWarning() {
        Boolean r = false;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Missing key counts as true, so the warning shows until false is stored under
        // KEY_GALLERY.
        if (settings.getBoolean(KEY_GALLERY,true)){
            r=true;
        }
        return r;
    }

}
