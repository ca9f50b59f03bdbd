/*
 * Empty FileProvider subclass that adds no behaviour beyond its parent.
 */
package it.isplus.isplus.utility;

import android.support.v4.content.FileProvider;

public class FileProviderDownload extends FileProvider {
}
