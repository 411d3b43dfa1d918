/*
 * Checks FileUriUtil.getFileUri on a file in the wx_share_image folder under the app's external
 * files directory. An existing file maps to a content URI of the app's FileProvider whose path
 * keeps both the folder and the file name. A file that was never created gives null.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** The share image handed to WeChat: a content URI of the app's FileProvider, none for a missing file. */
@RunWith(RobolectricTestRunner.class)
public class FileUriUtilTest {

    @Test
    public void aShareImageGetsAContentUri() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getExternalFilesDir(null), "wx_share_image");
        dir.mkdirs();
        File image = new File(dir, "share.png");
        image.createNewFile();
        assertEquals("content://com.nordevex.xlylyytest.fileprovider/wx_share_image/share.png", FileUriUtil.getFileUri(context, image));
        // Same folder but the file was never created, so only the file's existence changes the
        // result.
        assertNull(FileUriUtil.getFileUri(context, new File(dir, "missing.png")));
    }
}
