/*
 * Downloads an image from a URL and decodes it into a Bitmap, as a Callable that can run on an
 * executor. create checks the URL string first, and call then runs the steps in order: open the
 * connection, read at most MAX_IMAGE_SIZE bytes, then decode. Any failure along the way surfaces
 * from call as an IOException.
 */
package com.amazon.A3L.messaging.ADM.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class ImageDownload implements Callable<Bitmap> {
  /**
   * Limit of 1,048,576 bytes, checked against the declared Content-Length and again against the
   * bytes actually read.
   */
  private static final int MAX_IMAGE_SIZE = 1024 * 1024;
  private final URL mUrl;

  private ImageDownload(URL url) {
    mUrl = url;
  }

  public Bitmap call() throws Exception {
    return getDecodedBitmap();
  }

  /**
   * Returns null for a null or empty string or a malformed URL, so callers must null-check before
   * running the download.
   */
  public static ImageDownload create(String urlString) {
    if(TextUtils.isEmpty(urlString)) {
      return null;
    }

    try {
      return new ImageDownload(new URL(urlString));
    } catch (MalformedURLException e) {
      Log.d("ADM", "Not downloading image bad URL" + urlString);
      return null;
    }
  }

  /**
   * decodeByteArray returns null for data it cannot decode, which is turned into an IOException so
   * call never yields null.
   */
  private Bitmap getDecodedBitmap() throws IOException {
    byte[] imageBytes = downloadImageBytes();

    Bitmap bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    if (bm == null) {
      throw new IOException("Failed to decode image" + mUrl);
    }

    return bm;
  }

  private byte[] downloadImageBytes() throws IOException {
    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(mUrl.openConnection());

    // getContentLength gives -1 when the length is unknown, which passes this check; the read loop
    // still enforces the limit.
    if (connection.getContentLength() > MAX_IMAGE_SIZE) {
      throw new IOException("Image exceeded max size of " + MAX_IMAGE_SIZE);
    }
    try (InputStream inputStream = connection.getInputStream()) {
      return this.getBytesFromInputStream(inputStream);
    }
  }

  private byte[] getBytesFromInputStream(InputStream inputStream) throws IOException {
    // One byte past the limit lets the loop tell an oversized body apart: a 1,048,577-byte body
    // fills the buffer exactly.
    byte[] imageBuf = new byte[MAX_IMAGE_SIZE + 1];
    int totalRead = 0;
    int remaining = imageBuf.length;
    // read may return fewer bytes than asked for, so the offset and remaining count move by each
    // count until end of stream or a full buffer.
    for (int read; remaining > 0 && ((read = inputStream.read(imageBuf, totalRead, remaining)) != -1); ) {
      totalRead += read;
      remaining -= read;

    }
    // A full buffer means the body reached MAX_IMAGE_SIZE + 1 bytes and is rejected. A partly
    // filled buffer is trimmed, so 500 bytes read gives a 500-byte array.
    if (remaining == 0) {
      throw new IOException("Image exceeded max size of " + MAX_IMAGE_SIZE);
    }
    return Arrays.copyOf(imageBuf, totalRead);
  }
}
