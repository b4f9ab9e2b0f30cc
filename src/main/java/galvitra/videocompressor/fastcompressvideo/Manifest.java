/*
 * Exposes the package's custom permission name as one string constant.
 */
package galvitra.videocompressor.fastcompressvideo;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "galvitra.videocompressor.fastcompressvideo.permission.C2D_MESSAGE";
    }
}
