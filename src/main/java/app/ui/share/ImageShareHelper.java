/*
 * Moves downloaded image files into shared image storage and builds share intents for them.
 * buildShareIntent turns each file into a content Uri through getImageContentUri on Android N and
 * above, or into a file Uri below N. getImageContentUri looks the path up in MediaStore and
 * inserts a copy of the file when no row matches. saveImageToGallery copies a file into MediaStore
 * under a display name on Android Q and above, or into SHARE_DIR on external storage below Q, and
 * skips the copy when an image of that name already exists. deleteShareTempImage removes
 * MediaStore images whose display name contains outdoor_share_temp, on Q and above only.
 */
package app.ui.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageShareHelper {
    /**
     * Directory, relative to the external storage root, that receives saved images below Android
     * Q.
     */
    public static final String SHARE_DIR =
            "OutdoorEXP" + File.separator +
                    "downLoadImage" + File.separator;

    /**
     * 删除分享用的临时图片
     */
    public void deleteShareTempImage(Context context) {
        int rows;
        // Below Android Q nothing is deleted, and rows is assigned only in this branch.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = context.getContentResolver();
            // The LIKE pattern matches any display name containing outdoor_share_temp, such as
            // outdoor_share_temp_1.jpg; rows is the number of entries removed.
            rows = contentResolver.delete(external, MediaStore.Images.Media.DISPLAY_NAME+" like ?", new String[]{"%outdoor_share_temp%"});
            Log.d("ImageTool", "deleteShateTempImage: 删除的分享临时文件:" + rows);
        }
    }

    public Intent buildShareIntent(Context context,ArrayList<File> files) {
        Intent intent=new Intent();
        ArrayList<Uri> fileUris = new ArrayList<Uri>();
        if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (File file : files) {
                Uri fileUri=getImageContentUri(context,file.getAbsolutePath());
                // getImageContentUri returns null when the file does not exist, and that null goes
                // into the list as it is.
                fileUris.add(fileUri);

            }
        }
        else  {
                for (File file : files) {
                    fileUris.add(Uri.fromFile(file));
                }
        }
        // One file uses ACTION_SEND with a single stream; any other count, including zero, uses
        // ACTION_SEND_MULTIPLE with the whole list.
        if (files.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, fileUris.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        }
        intent.setType("image/jpeg");
        // Lets the receiving app open the content Uris carried in EXTRA_STREAM.
        intent. addFlags(Intent. FLAG_GRANT_READ_URI_PERMISSION );
        intent. addFlags(Intent. FLAG_GRANT_WRITE_URI_PERMISSION );
        return intent;
    }

    /**
     * Returns the content Uri of the MediaStore row whose DATA column equals filePath, or a newly
     * inserted row holding a copy of the file, or null when the file is absent.
     */
    private Uri getImageContentUri(Context context, String filePath) {
        Log.d("ImageTool", "getImageContentUri: filepath:" + filePath);
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row's _ID is used; any further matches are ignored.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (new File(filePath).exists()) {
                // Not in the media store yet: insert a new entry and copy the file into it
                Uri uri = null;
                OutputStream os = null;
                FileInputStream is = null;
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // Only the MIME type is supplied, with no display name or path.
                    uri = context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri!=null) {
                        os = context.getContentResolver().openOutputStream(uri);
                        is = new FileInputStream(new File(filePath));
                        if (os != null) {
                            byte[] buffer = new byte[1024];
                            // Copies in 1024-byte chunks until read() returns -1 at the end of the
                            // file.
                            int len = is.read(buffer);
                            while (len != -1) {
                                os.write(buffer, 0, len);
                                len = is.read(buffer);
                            }
                            os.close();
                            is.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (os != null) {
                            os.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // After an exception, uri still holds whatever insert returned, so a row is
                // returned even if the copy stopped partway.
                return uri;
            } else {
                return null;
            }
        }
    }

    //保存到图库
    public void saveImageToGallery(Context context,String title, File file) {
        // The existence check runs first, and the copy happens only when no image of this title is
        // found.
        boolean hasExist = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = context.getContentResolver();
            String selection = MediaStore.Images.ImageColumns.DISPLAY_NAME + " in (?, ?)";
            String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED;
            // Matches the display name title, or title with the ".jpg" the media store adds to it.
            Cursor cursor = contentResolver.query(external,null,selection,new String[]{title, title + ".jpg"},sortOrder);
            // Any matching row counts as already saved; its content is not compared with the
            // source file.
            if (cursor.getCount()>0) hasExist=true;
            cursor.close();
        } else {
            //android 10以下存储逻辑
            File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile().getAbsolutePath() + File.separator +SHARE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Below Q the target is SHARE_DIR plus title.jpg, so title IMG_1 gives
            // OutdoorEXP/downLoadImage/IMG_1.jpg under external storage.
            String fileName = title + ".jpg";
            File saveFile = new File(dir, fileName);
            hasExist=saveFile.exists();

        }
        // Returning here means a title already present is never written again, even if the source
        // file differs.
        if (hasExist) {
            Log.d("ImageTool", "saveImageToGallery: 已经包含图片");
            return;
        }
        Log.d("ImageTool", "saveImageToGallery: 不包含图片");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //android 10及以上逻辑
                OutputStream os = null;
                FileInputStream is = null;

                try {
                    ContentValues values = new ContentValues();
                    // The row is saved under the bare title, which is the first name the existence
                    // check looks for.
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // A null insert result ends the method with nothing copied.
                    if (uri == null) {
                        return;
                    }
                    os = context.getContentResolver().openOutputStream(uri);
                    is = new FileInputStream(file);
                    // If no output stream opens, nothing is copied and the inserted row stays in
                    // place.
                    if (os != null) {
                        byte[] buffer = new byte[1024];
                        int len = is.read(buffer);
                        while (len != -1) {
                            os.write(buffer, 0, len);
                            len = is.read(buffer);
                        }
                        os.close();
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // These close() calls can throw IOException, which the outer catch handles.
                    if (os != null) os.close();
                    if (is != null) is.close();

                }

            } else {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile().getAbsolutePath() + File.separator +SHARE_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String fileName = title + ".jpg";
                File saveFile = new File(dir, fileName);
                FileOutputStream os = null;
                FileInputStream is = null;
                try {
                    os = new FileOutputStream(saveFile);
                    is = new FileInputStream(file);
                    byte[] buffer = new byte[1024];
                    int len = is.read(buffer);
                    while (len != -1) {
                        os.write(buffer, 0, len);
                        len = is.read(buffer);
                    }
                    os.close();
                    is.close();
                    //通知系统刷新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // ACTION_MEDIA_SCANNER_SCAN_FILE with the saved file's Uri asks the media
                    // scanner to index the new image so that galleries list it.
                    Uri uri = Uri.fromFile(saveFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (os != null) os.close();
                    if (is != null) is.close();
                }
            }
        } catch (Exception e) {
            // Receives IOException from the close() calls in the inner catch blocks; errors are
            // only printed, never rethrown.
            e.printStackTrace();
        }
    }
}
