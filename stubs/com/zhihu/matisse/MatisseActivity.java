// Stand-in for Matisse (com.zhihu.matisse, a crop-capable fork), not served on Maven Central:
// the picker screen. It draws no gallery grid of its own: the system's picker (ACTION_GET_CONTENT)
// chooses, and this screen applies the settings to what comes back: the filters, the count, the
// crop box of a single picture. The listener hears the choice and the caller gets the result extras.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * onCreate launches the system picker from the settings held in SelectionCreator.sCurrent.
 * onActivityResult then copies each pick into the cache, checks it against the filters, crops it
 * when asked and builds the result lists. A missing sCurrent ends the screen at once.
 */
public class MatisseActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionCreator spec = SelectionCreator.sCurrent;
        if (spec == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) return;
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : spec.getMimeTypes()) types.add(type.toString());
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.getMaxSelectable() > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectionCreator spec = SelectionCreator.sCurrent;
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || spec == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> chosen = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) chosen.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            chosen.add(data.getData());
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : chosen) {
            // Matisse's own grid refuses picks past the limit with a message, but here surplus
            // picks are dropped silently; refused or uncopyable picks don't count toward the
            // limit.
            if (uris.size() == spec.getMaxSelectable()) break;
            // Matisse returns the picked media's own file paths, but this stub returns paths of
            // copies in the app's cache, so each path points to a new file.
            File file = copy(uri);
            if (file == null) continue;
            Item item = new Item(-1, mimeType(uri), uri, file.length(), 0);
            IncapableCause refused = refusal(spec, item);
            if (refused != null) {
                if (refused.getForm() != IncapableCause.NONE) {
                    Toast.makeText(this, refused.getMessage(), Toast.LENGTH_SHORT).show();
                }
                file.delete();
                continue;
            }
            if (spec.getMaxSelectable() == 1 && spec.mCropWidth > 0 && spec.mCropHeight > 0) {
                file = crop(file, spec.mCropWidth, spec.mCropHeight);
                if (file == null) continue;
            }
            uris.add(uri);
            paths.add(file.getAbsolutePath());
        }
        if (!uris.isEmpty() && spec.mOnSelectedListener != null) {
            spec.mOnSelectedListener.onSelected(uris, paths);
        }
        setResult(RESULT_OK, new Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths)
                .putExtra(Matisse.EXTRA_RESULT_ORIGINAL_ENABLE, spec.mOriginalEnable));
        finish();
    }

    private String mimeType(Uri uri) {
        String type = getContentResolver().getType(uri);
        if (type != null) return type;
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    private IncapableCause refusal(SelectionCreator spec, Item item) {
        for (Filter filter : spec.mFilters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) return cause;
        }
        return null;
    }

    /** The picked item as a file of this app, so callers get a path they can read. */
    private File copy(Uri uri) {
        File dir = new File(getCacheDir(), "matisse");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + "_" + new File(String.valueOf(uri.getLastPathSegment())).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    /** The middle of the picture in the crop box's proportions, scaled to the box. */
    private static File crop(File file, int width, int height) {
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (source == null) return null;
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        int cutWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cutHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - cutWidth) / 2, (source.getHeight() - cutHeight) / 2, cutWidth, cutHeight);
        Bitmap box = Bitmap.createScaledBitmap(cut, width, height, true);
        File cropped = new File(file.getParent(), "crop_" + file.getName() + ".jpg");
        try (OutputStream out = new FileOutputStream(cropped)) {
            box.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return cropped;
        } catch (Exception e) {
            return null;
        }
    }
}
