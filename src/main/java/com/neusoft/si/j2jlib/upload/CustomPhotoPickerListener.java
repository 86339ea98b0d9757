/*
 * Lets the page swap the picked image Uris for the ones returned.
 */
package com.neusoft.si.j2jlib.upload;

import android.net.Uri;

/**
 * 选图后，由页面自行转换返回给网页的Uri
 */
public interface CustomPhotoPickerListener {
    Uri[] makeCustomUri(Uri[] uris);
}
