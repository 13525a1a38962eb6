package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the image type and orientation from an {@link InputStream} by asking each
 * {@link ImageHeaderParser} in turn.
 */
public final class a_2 {

  /**
   * Attempts to get the type from a list of {@link ImageHeaderParser}s.
   *
   * @param imageHeaderParsers A list of {@link ImageHeaderParser} implementations to use to
   *     attempt to obtain the type.
   * @param inputStream An InputStream by which to attempt to determine the
   *     {@link ImageHeaderParser.ImageType}.
   * @param byteArrayPool A pool for the byte arrays used when buffering InputStream data.
   * @return The type of the image data if it is determined successfully, or
   *     {@link ImageHeaderParser.ImageType#UNKNOWN} otherwise.
   */
  public static ImageHeaderParser.ImageType b(
      ArrayList imageHeaderParsers,
      InputStream inputStream,
      ArrayPool byteArrayPool)
      throws IOException {
    // A null stream yields UNKNOWN without consulting any parser.
    if (inputStream == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // mark/reset is required so every parser sees the stream from the start; streams without it
    // are wrapped in a buffering stream backed by the pool.
    if (!inputStream.markSupported()) {
      inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    }
    // Parsers may read up to 5242880 bytes (5 MiB) before reset; reading further can invalidate
    // the mark and make reset fail.
    inputStream.mark(5242880);
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = imageHeaderParsers.size(); i < size; i++) {
      ImageHeaderParser parser = (ImageHeaderParser) imageHeaderParsers.get(i);
      try {
        ImageHeaderParser.ImageType type = parser.getType(inputStream);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Reset runs even when a parser throws or returns a type, so the caller gets the stream
        // back at the marked position.
        inputStream.reset();
      }
    }
    // An empty parser list, or every parser answering UNKNOWN, ends here.
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Attempts to get the orientation from a list of {@link ImageHeaderParser}s.
   *
   * @param imageHeaderParsers A list of {@link ImageHeaderParser}s to use to look for the
   *     orientation.
   * @param inputStream An InputStream that may wrap image data with EXIF data
   * @param byteArrayPool A pool that will return byte arrays used when buffering InputStream data
   *     during parsing.
   * @return The EXIF orientation if present or -1 if no orientation can be found.
   */
  public static int a(
      ArrayList imageHeaderParsers,
      InputStream inputStream,
      ArrayPool byteArrayPool)
      throws IOException {
    if (inputStream == null) {
      return -1;
    }

    if (!inputStream.markSupported()) {
      inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    }
    // Same 5 MiB mark limit as for type detection; each parser starts from the marked position.
    inputStream.mark(5242880);
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = imageHeaderParsers.size(); i < size; i++) {
      ImageHeaderParser parser = (ImageHeaderParser) imageHeaderParsers.get(i);
      try {
        int orientation = parser.getOrientation(inputStream, byteArrayPool);
        if (orientation != -1) {
          return orientation;
        }
      } finally {
        inputStream.reset();
      }
    }
    // -1 means no parser found an orientation, including when the list is empty.
    return -1;
  }
}
