/*
 * Turns a local file into a content URI string served by the app's own FileProvider and grants
 * another app read access to it. It returns null when the file does not exist, and rethrows
 * checked failures unchanged.
 */
package ad;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public abstract class FileUriUtil {
    public static String getFileUri(android.content.Context context, File file) {
        try {
            if (!file.exists()) {
                return null;
            }
            android.content.pm.PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo.packageName, "packageName");
            // The authority is the package name plus ".fileprovider", so package p gives
            // p.fileprovider. It must match a provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            android.net.Uri uriForFile = FileProvider.getUriForFile(context, packageInfo.packageName.concat(".fileprovider"), file);
            Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(...)");
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the named package may read the
            // file through this URI but not write it.
            context.grantUriPermission("com.tencent.mm", uriForFile, 1);
            return uriForFile.toString();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
