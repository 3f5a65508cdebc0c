/*
 * Hands files to other apps through content URIs from the app's FileProvider, and sorts paths into
 * kinds by the MIME type their extension maps to. openFile and shareFile build the URI with
 * getUri, take the type from getMimeType and grant read access on the URI. The is* checks use
 * getMimeType alone.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.valvira.statussaver.R;

import java.io.File;
import java.util.Locale;

/**
 * Opens and shares files through the app's FileProvider, and tells their kinds apart by MIME type.
 */
public class FileUtils {

    public static void openFile(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(path, activity), getMimeType(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // No chooser: startActivity throws ActivityNotFoundException when no app handles the type.
        activity.startActivity(intent);
    }

    public static void shareFile(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, getUri(path, activity));
        intent.setType(getMimeType(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public static boolean isVideo(String path) {
        return getMimeType(path).startsWith("video/");
    }

    public static boolean isAudio(String path) {
        return getMimeType(path).startsWith("audio/");
    }

    public static boolean isImage(String path) {
        return getMimeType(path).startsWith("image/");
    }

    public static boolean isPdf(String path) {
        return getMimeType(path).equals("application/pdf");
    }

    private static Uri getUri(String path, Activity activity) {
        // The authority, the package name plus ".provider", must match the app's declared
        // provider; a file outside its configured roots makes getUriForFile throw
        // IllegalArgumentException.
        return FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() + ".provider", new File(path));
    }

    // The type that the extension names, or any type when it names none.
    private static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
